/*
 * Builds a grid for the current month in a seven-column RecyclerView. The grid holds seven weekday
 * headers, then blank cells that shift day 1 into its weekday column, then one cell per day
 * number. The days list becomes the adapter's models. Each bind sizes, colors and labels a cell
 * from itemWidth, itemHeight, textSize and textColor. The setters change those fields and call
 * notifyDataSetChanged, so all cells are rebound with the new values.
 */
package com.jalrotro.richway.widget.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.xcs.ttwallpaper.R
import app.ui.binding.CalendarDayItemBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.Date
import kotlin.reflect.typeOf
import com.nlf.calendar.Solar
import com.nlf.calendar.SolarMonth

class CalendarMonthView : FrameLayout {

    private val recDays: RecyclerView by lazy { findViewById(R.id.rec_days) }

    /**
     * Starts with the seven header labels; setupCalendar appends to it, so positions 0 to 6 hold
     * the headers.
     */
    var days = mutableListOf(
        resources.getString(R.string.week_0),
        resources.getString(R.string.week_1),
        resources.getString(R.string.week_2),
        resources.getString(R.string.week_3),
        resources.getString(R.string.week_4),
        resources.getString(R.string.week_5),
        resources.getString(R.string.week_6)
    )

    /**
     * Only the day of the month is kept, and it is matched against cell text.
     */
    var today = Solar.fromDate(Date()).getDay()
    private var textColor: Int = resources.getColor(R.color.col_ffffff)
    private var itemWidth: Int
    private var itemHeight: Int = 0
    private var textSize: Float = 4f * 4

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setupCalendar(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupCalendar(context)
    }

    init {
        // Runs after textSize is set: 16 * 4.2 = 67.2, truncated to 67. This width goes into
        // layoutParams without a dp conversion.
        itemWidth = (textSize * 4.2).toInt()
    }

    fun setupCalendar(context: Context) {
        inflate(context, R.layout.layout_calendar_month, this)

        val monthCalendar = SolarMonth.fromDate(Date())
        // This local list shadows the days property; this.days refers to the model list.
        val days = monthCalendar.getDays()

        val weekIndex = days[0].getWeek()

        // With a first-day weekday of 3, three blanks are added, so day 1 sits in column 3; a
        // weekday of 0 adds none, because 1..0 is empty.
        for (i in 1..weekIndex) {
            this.days.add("")
        }

        days.forEach {
            this.days.add(it.getDay().toString())
        }

        recDays.grid(7).setup {
            // String is a class, so the typePool branch is taken; either branch maps every String
            // to the same layout.
            if (Modifier.isInterface(String::class.java.modifiers)) {
                interfacePool[typeOf<String>()] = { _: Int -> R.layout.calendar_day_item }
            } else {
                typePool[typeOf<String>()] = { _: Int -> R.layout.calendar_day_item }
            }

            onBind {
                val position = modelPosition
                // Bind the item view reflectively on first use and cache the binding on the holder.
                val binding = if (viewBinding == null) {
                    // Calls the binding's static bind(View) by reflection; an
                    // InvocationTargetException leaves binding null, and the let block then skips
                    // the cell.
                    try {
                        val bound = CalendarDayItemBinding::class.java
                            .getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? CalendarDayItemBinding
                        viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewBinding as? CalendarDayItemBinding
                }
                val item = getModelOrNull<Any>() as? String ?: ""

                binding?.let {

                    if (position < 7) {
                        binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize + 2)
                    } else {
                        binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                    }

                    // Padding cells are empty strings, so they never get the mark.
                    if (today.toString() == item) binding.todayMark.visibility =
                        View.VISIBLE else binding.todayMark.visibility = View.GONE

                    // An itemHeight of 0 means no height was set, giving square cells.
                    binding.itemRoot.layoutParams.height =
                        if (itemHeight == 0) itemWidth else itemHeight
                    binding.itemRoot.layoutParams.width = itemWidth
                    binding.tvDay.text = item
                    binding.tvDay.setTextColor(textColor)
                }
            }

        }.models = this.days
    }

    /**
     * Converts dp to pixels with the system display metrics before rebinding.
     */
    fun setItemHight(dp: Int) {
        itemHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
                .toInt()
        recDays.bindingAdapter.notifyDataSetChanged()
    }

    fun setItemWidth(dp: Int) {
        itemWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
                .toInt()
        recDays.bindingAdapter.notifyDataSetChanged()
    }

    fun setTextColor(color: Int) {
        textColor = color
        recDays.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * Applied in dip units during bind; header cells add 2.
     */
    fun setTextSize(size: Float) {
        textSize = size
        recDays.bindingAdapter.notifyDataSetChanged()
    }

}
