/*
 * Shows today's date in a layout inflated from widget_calendar4: the Gregorian year, month and
 * day, the Chinese lunar month, day and week, the day-of-year and week-of-year counts, and a
 * CalendarMonthView grid. The editor calls bgSel, setBgAlpha and setTextColor. Each of these
 * updates the visible views and records the value in one shared WidgetAttribute, which
 * getAttribute returns. updateWidget replays a stored WidgetModel through those same setters,
 * renders the view to a rounded bitmap and pushes it into a RemoteViews layout whose tap opens the
 * settings activity. All dates are read once, when the view is built.
 */
package com.jalrotro.richway.widget.widgetview.calendar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.CalendarMonthView
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R

import device.info.WidgetHelper

import java.util.Date

import widget.guide.WidgetConfigs

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.SolarWeek

class CalendarWidget4View : ConstraintLayout, WidgetView {

    /**
     * Property initializers run before a secondary constructor's body, so by the time initView
     * runs, the date fields below already hold today's values.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private val mWidgetAttribute = WidgetAttribute(ColorUtils.getColor(R.color.col_ffffff),
        "",
        1f,
        ColorUtils.getColor(R.color.col_000000))

    /**
     * Returned by getEditControlMap. Nothing in this class adds entries, so it stays empty unless
     * a caller fills it.
     */
    private val editViewMap = HashMap<String, View>()

    /**
     * These three are set only here, so a long-lived instance keeps showing the date it was
     * created on.
     */
    private var todaySolar: Solar = Solar.fromDate(Date())
    private var todayLunar: Lunar = Lunar.fromDate(Date())
    private var week: SolarWeek = SolarWeek.fromDate(Date(), 0)
    /**
     * The lazy lookups only work after initView has inflated the layout into this view. Touching
     * them earlier would find nothing.
     */
    private val imgBg: ImageView by lazy { findViewById(R.id.img_bg) }
    private val calendarMonthView: CalendarMonthView by lazy { findViewById(R.id.v_calenda_month) }
    private val tvMonth: TextView by lazy { findViewById(R.id.tv_month) }
    private val tvDay: TextView by lazy { findViewById(R.id.tv_day) }
    private val tvDayChWeek: TextView by lazy { findViewById(R.id.tv_day_ch_week) }
    private val tvNumDay: TextView by lazy { findViewById(R.id.tv_num_day) }

    /**
     * Inflation must come first, because every line after it resolves a lazy child view from the
     * inflated layout.
     */
    private fun initView() {
        View.inflate(context, R.layout.widget_calendar4, this)
        calendarMonthView.setTextSize(9f)
        calendarMonthView.setItemWidth(20)
        calendarMonthView.setTextColor(ColorUtils.getColor(R.color.col_000000))
        tvMonth.text = resources.getString(R.string.date_year_month, todaySolar.getYear(), todaySolar.getMonth())
        tvDay.text = todaySolar.getDay().toString()
        tvDayChWeek.text = resources.getString(R.string.date_chinese4,
            todayLunar.getMonthInChinese(),
            todayLunar.getDayInChinese(),
            todayLunar.getWeekInChinese())
        // The first placeholder is the day number within the year, from SolarUtil. The second is
        // SolarWeek's index of this week in the year.
        tvNumDay.text = resources.getString(R.string.days_num,
            com.nlf.calendar.util.SolarUtil.getDaysInYear(todaySolar.getYear(), todaySolar.getMonth(), todaySolar.getDay()), week.getIndexInYear())
    }

    /**
     * A blank path selects a solid background and a non-blank path selects an image file. Only the
     * solid branch forces imgBg visible.
     */
    override fun bgSel(path: String, color: Int) {
        if (path.isBlank()) {
            var colorTem = color
            // Zero counts as "no color" and falls back to col_ffffff, so a fully transparent black
            // can't be chosen here.
            if (colorTem == 0) {
                colorTem = ColorUtils.getColor(R.color.col_ffffff)
            }
            mWidgetAttribute.bgColor = colorTem
            val bgDrawable = WidgetHelper.createRoundedDrawable(colorTem)
            // The drawable is drawn at the 316×158 dp preview size in system-density pixels. With
            // density 2 that is 632×316 px.
            val bitmap = WidgetHelper.drawToBitmap(
                gradientDrawable = bgDrawable,
                width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    316f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            imgBg.apply {
                visibility = View.VISIBLE
                setImageBitmap(bitmap)
            }
            // Clearing the path records that the color, not an image, is now the background.
            mWidgetAttribute.bgImgPath = ""
        } else {
            // In the image branch, bgBitmap records the path and a fixed color taken from an
            // external resource, not the color argument.
            imgBg.setImageBitmap(
                WidgetHelper.loadRoundedFileBitmap(
                    path
                )
            )
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    private var widgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.FOUR_TWO
    override fun getWidgetType(): WidgetConfigs.WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) { this.widgetType = widgetType }

    /**
     * Height over width of the 316×158 dp preview: 158 / 316 = 0.5.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            316f,
            Resources.getSystem().displayMetrics
        ).toInt(), TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            158f,
            Resources.getSystem().displayMetrics
        ).toInt()).apply { gravity = Gravity.CENTER }
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    /**
     * The value is stored and applied as is. Only updateWidget checks that it lies in 0..1.
     */
    override fun setBgAlpha(value: Float) {
        mWidgetAttribute.bgImgAlpha = value
        imgBg.alpha = value
    }

    override fun setTextColor(color: Int) {
        var colorTem: Int = color
        // Zero falls back to col_000000, matching the text color initView set on the month grid.
        if (colorTem == 0) {
            colorTem = ColorUtils.getColor(R.color.col_000000)
        }
        mWidgetAttribute.textColor = colorTem
        calendarMonthView.setTextColor(colorTem)
        tvMonth.setTextColor(colorTem)
        tvDay.setTextColor(colorTem)
        tvDayChWeek.setTextColor(colorTem)
        tvNumDay.setTextColor(colorTem)
    }

    override fun updateWidget(
        widgetModel: WidgetModel,
        widgetId: Int,
    ) {
        val pendingIntent =
            WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, widgetId)

        // The click intent is attached to rel_content, so tapping anywhere in that container opens
        // the settings for this widget id.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_four_two_layout).apply {
            setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        }
        // Null model fields become 0 or "", which take the fallback paths in setTextColor and
        // bgSel.
        setTextColor(widgetModel.textColor ?: 0)
        bgSel(
            widgetModel.backgroundImgPath ?: "",
            widgetModel.backgroundColor ?: 0
        )
        // If the alpha is null, the check passes on the 0.0 default, but let skips the call. A
        // stored 1.5 fails the check, and the alpha set earlier on imgBg stays.
        if (0.0 <= (widgetModel.backgroundAlpha ?: 0.0f) && (widgetModel.backgroundAlpha ?: 0.0f) <= 1.0) {
            widgetModel.backgroundAlpha?.let { setBgAlpha(it) }
        }

        // Render this view into a rounded bitmap for the home-screen widget
        val bgBitmap = ImageUtils.toRoundCorner(
            ImageUtils.view2Bitmap(this),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat()
        )
        // The snapshot has to come after the setters above, because view2Bitmap captures whatever
        // this view currently shows.
        remoteViews.setImageViewBitmap(R.id.img_bg,
            bgBitmap)
        // An id of 0 builds the RemoteViews but sends nothing to the AppWidgetManager.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
        }
    }

    /**
     * Adds nothing and passes straight to the WidgetView default.
     */
    override fun bindData(widgetModel: WidgetModel) {
        super<WidgetView>.bindData(widgetModel)
    }

    /**
     * Model creation is left entirely to the WidgetView default.
     */
    override fun createDbModel(widgetId: Int, isUpdate: Boolean): WidgetModel {
        return super<WidgetView>.createDbModel(widgetId, isUpdate)
    }
}
