/*
 * Shows today's date as a calendar page: solar month, day and weekday name, plus two Chinese
 * lunar-date lines built from string resources. The date is read once when the view is created.
 * Every constructor then inflates the layout and fills the text views, so the shown date never
 * rolls over by itself. The text views resolve lazily, which works because setupView first touches
 * them after inflate.
 */
package com.jalrotro.richway.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.xcs.ttwallpaper.R
import java.util.Date
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar

class CalendarBook2View : ConstraintLayout {

    /**
     * Property initializers run before the constructor bodies, so both dates are set by the time
     * setupView reads them.
     */
    private var solarDate: Solar = Solar.fromDate(Date())
    private var lunarDate: Lunar = Lunar.fromDate(Date())

    private val tvDay: TextView by lazy { findViewById(R.id.tv_day) }
    private val tvMonth: TextView by lazy { findViewById(R.id.tv_month) }
    private val tvWeek: TextView by lazy { findViewById(R.id.tv_week) }
    private val tvDayCh: TextView by lazy { findViewById(R.id.tv_day_ch) }
    private val tvDayCh2: TextView by lazy { findViewById(R.id.tv_day_ch2) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupView(context)
    }

    @SuppressLint("SetTextI18n")
    fun setupView(context: Context) {
        inflate(context, R.layout.layout_calendar_book2, this)

        tvMonth.text = solarDate.getMonth().toString()
        tvDay.text = solarDate.getDay().toString()
        // The weekday number from getWeek is used directly as an index into week_e, so the array
        // order must match that numbering.
        tvWeek.text = resources.getStringArray(R.array.week_e)[solarDate.getWeek()]
        tvDayCh.text = resources.getString(
            R.string.date_chinese2,
            lunarDate.getYearInGanZhi(),
            lunarDate.getYearShengXiao(),
            lunarDate.getMonthInChinese(),
            lunarDate.getDayInChinese()
        )
        // A shorter line with only the lunar month and day, without the year fields used in
        // tvDayCh.
        tvDayCh2.text = resources.getString(
            R.string.date_chinese3,
            lunarDate.getMonthInChinese(),
            lunarDate.getDayInChinese()
        )

    }

    /**
     * Applies one color to all five text views.
     */
    fun setTextColor(color: Int) {
        tvMonth.setTextColor(color)
        tvDay.setTextColor(color)
        tvWeek.setTextColor(color)
        tvDayCh.setTextColor(color)
        tvDayCh2.setTextColor(color)
    }

}
