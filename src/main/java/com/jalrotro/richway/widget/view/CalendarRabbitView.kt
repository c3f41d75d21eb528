/*
 * Builds a calendar card that shows the current year and month, the month's names from two string
 * arrays, and the day numbers of the current week, marking today's cell. All values are taken when
 * the view is constructed and are not updated later. setTextColor applies one color to the week
 * header, the day row and the month labels.
 */
package com.jalrotro.richway.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.xcs.ttwallpaper.R
import java.util.Date
import com.nlf.calendar.Solar
import com.nlf.calendar.SolarWeek

class CalendarRabbitView : ConstraintLayout {

    /**
     * The week around the construction moment, with 0 as the start-day argument; its i-th day
     * fills the i-th cell of linDate.
     */
    var days = SolarWeek.fromDate(Date(), 0).days
    var currentDate = Solar.fromDate(Date())

    lateinit var month: String
    lateinit var monthE: String

    /**
     * Set by the property initializers before initView runs, so the highlight check can use it.
     */
    var todayDay = currentDate.day
    /**
     * Lookups are lazy and cached, so they stay valid only because initView inflates the layout
     * before first use.
     */
    private val tvDate by lazy { findViewById<TextView>(R.id.tv_date) }
    private val tvMonthE by lazy { findViewById<TextView>(R.id.tv_month_e) }
    private val tvMonth by lazy { findViewById<TextView>(R.id.tv_month) }
    private val linWeek by lazy { findViewById<LinearLayout>(R.id.lin_week) }
    private val linDate by lazy { findViewById<LinearLayout>(R.id.lin_date) }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    @SuppressLint("SetTextI18n")
    fun initView(context: Context) {
        // Inflation must come before any lazy view lookup, otherwise a null result would be
        // cached.
        inflate(context, R.layout.layout_calendar_rabbit, this)
        val arrMonthC = resources.getStringArray(R.array.month_c)
        val arrMonthE = resources.getStringArray(R.array.month_e)

        // Month m selects index m - 1 in both arrays; for December (12) that is index 11, so each
        // array needs twelve entries.
        when (currentDate.month) {
            1 -> {
                month = arrMonthC[0]
                monthE = arrMonthE[0]
            }

            2 -> {
                month = arrMonthC[1]
                monthE = arrMonthE[1]
            }

            3 -> {
                month = arrMonthC[2]
                monthE = arrMonthE[2]
            }

            4 -> {
                month = arrMonthC[3]
                monthE = arrMonthE[3]
            }

            5 -> {
                month = arrMonthC[4]
                monthE = arrMonthE[4]
            }

            6 -> {
                month = arrMonthC[5]
                monthE = arrMonthE[5]
            }

            7 -> {
                month = arrMonthC[6]
                monthE = arrMonthE[6]
            }

            8 -> {
                month = arrMonthC[7]
                monthE = arrMonthE[7]
            }

            9 -> {
                month = arrMonthC[8]
                monthE = arrMonthE[8]
            }

            10 -> {
                month = arrMonthC[9]
                monthE = arrMonthE[9]
            }

            11 -> {
                month = arrMonthC[10]
                monthE = arrMonthE[10]
            }

            12 -> {
                month = arrMonthC[11]
                monthE = arrMonthE[11]
            }
        }

        // Shows the year and the unpadded month number, such as /3 for March.
        tvDate.text = "${currentDate.year}/${currentDate.month}"
        tvMonth.text = month
        tvMonthE.text = monthE

        // Assumes lin_date holds at least one TextView per day, in week order; the childCount
        // check skips filling only when the row has one child or none.
        days.indices.forEach { i ->
            if (linDate.childCount > 1) {
                val child=linDate[i]
                (child as TextView).run {
                    this.text = days[i].day.toString()
                    // Seven consecutive days never share a day number, so only today's cell gets
                    // this background.
                    if (days[i].day == todayDay) {
                        this.setBackgroundResource(R.mipmap.bg_tv_sel)
                    }
                }
            }
        }
    }

    /**
     * Casts every child of both rows to TextView, so the rows must contain only text cells.
     */
    fun setTextColor(color: Int) {
        for (i in 0 until linWeek.childCount) {
            val child=linWeek[i]
            (child as TextView).setTextColor(color)
        }
        for (i in 0 until linDate.childCount) {
            val child=linDate[i]
            (child as TextView).setTextColor(color)
        }

        tvMonth.setTextColor(color)
        tvMonthE.setTextColor(color)
        tvDate.setTextColor(color)
    }

}
