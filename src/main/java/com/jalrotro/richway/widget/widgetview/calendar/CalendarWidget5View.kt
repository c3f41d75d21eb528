/*
 * Renders a square calendar card showing year and month, the day number, a lunar date with
 * weekday, and a day-count line, all taken from the date when the view is built. The host calls
 * the WidgetView setters for colors, background and alpha. Each setter restyles the child views
 * and records the choice in a shared WidgetAttribute. updateWidget replays a stored WidgetModel
 * through those same setters, snapshots the whole view into a rounded bitmap and pushes it as the
 * image of a generic home-screen layout.
 */
package com.jalrotro.richway.widget.widgetview.calendar

import android.app.PendingIntent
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
import com.alex.gromore.R as AlexR
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.SolarWeek
import widget.guide.WidgetConfigs.WidgetType
import com.nlf.calendar.util.SolarUtil
import device.info.WidgetHelper
import java.util.Date

class CalendarWidget5View : ConstraintLayout, WidgetView {

    /**
     * getEditControlMap returns this same instance, so any entries a caller puts in it are held by
     * this view.
     */
    private val editViewMap = HashMap<String, View>()

    /**
     * Starts with white and black colors, an empty path and 1f; the colors match the fallbacks
     * bgSel and setTextColor use for a zero input. getAttribute hands out this object itself, so
     * later setter calls change what callers already hold.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        ColorUtils.getColor(R.color.col_ffffff), "", 1f,
        ColorUtils.getColor(R.color.col_000000)
    )

    /**
     * The solar, lunar and week values are read from the clock once, at construction. Nothing
     * later refreshes them, so a view kept past midnight still shows the earlier date.
     */
    private var todaySolar = Solar.fromDate(Date())

    private var todayLunar = Lunar.fromDate(Date())

    private var week = SolarWeek.fromDate(Date(), 0)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Runs from the constructor bodies, after all property initializers, so the date fields and
     * the lazy view delegates already exist. The lazy lookups resolve only after the inflate call
     * below has added the children. days_num is filled with SolarUtil.getDaysInYear for today and
     * the week's index within the year.
     */
    private fun initView() {
        View.inflate(context, R.layout.widget_calendar5, this)
        tvMonth.text = resources.getString(
            R.string.date_year_month,
            todaySolar.getYear(), todaySolar.getMonth()
        );
        tvDay.text = todaySolar.getDay().toString()
        tvDayChWeek.text = resources.getString(
            R.string.date_chinese4,
            todayLunar.getMonthInChinese(), todayLunar.getDayInChinese(), todayLunar.getWeekInChinese()
        )
        tvNumDay.text = resources.getString(
            R.string.days_num,
            SolarUtil.getDaysInYear(todaySolar.getYear(), todaySolar.getMonth(), todaySolar.getDay()),
            week.getIndexInYear()
        )
    }

    /**
     * Each lookup runs on first access and its result is cached, so touching one before the layout
     * is inflated would cache null.
     */
    private val imgBg by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val tvMonth by lazy { findViewById<TextView>(R.id.tv_month) }
    private val tvDay by lazy { findViewById<TextView>(R.id.tv_day) }
    private val tvDayChWeek by lazy { findViewById<TextView>(R.id.tv_day_ch_week) }
    private val tvNumDay by lazy { findViewById<TextView>(R.id.tv_num_day) }

    /**
     * A blank path selects the solid-color branch, and a bgColor of 0 is treated as unset and
     * becomes white. The color is drawn into a rounded drawable rendered to a 158×158 dp bitmap,
     * about 474×474 px at density 3.0.
     */
    override fun bgSel(bgImgPath: String, bgColor: Int) {
        if (bgImgPath.isBlank()) {
            // 设置背景色
            val color = if (bgColor != 0) bgColor else ColorUtils.getColor(R.color.col_ffffff)
            mWidgetAttribute.bgColor = color
            val drawable = WidgetHelper.createRoundedDrawable(color)

            val desiredWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                )
            val desiredHeight =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                )
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                desiredWidth.toInt(),
                desiredHeight.toInt()
            )
            imgBg.visibility = VISIBLE
            imgBg.setImageBitmap(bitmap)
            // Clearing the path keeps the attribute from naming an image that is no longer shown.
            mWidgetAttribute.bgImgPath = ""
        } else {
            // Image branch: only the bitmap changes here and visibility is left as it was. The
            // attribute records black as its color along with the path.
            imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(bgImgPath))
            mWidgetAttribute.bgColor = ColorUtils.getColor(AlexR.color.black)
            mWidgetAttribute.bgImgPath = bgImgPath
        }
    }

    /**
     * bindData and createDbModel only forward to the WidgetView defaults.
     */
    override fun bindData(model: WidgetModel) {
        super.bindData(model)
    }

    override fun createDbModel(nowAppWidgetId: Int, isPreset: Boolean): WidgetModel {
        return super.createDbModel(nowAppWidgetId, isPreset)
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): MutableMap<String, View> = editViewMap

    /**
     * The preview is a centered 158 dp square sized from system display metrics, the same box
     * bgSel draws into, which fits the 1f crop ratio.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                158f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                158f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )

        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * The parameter is shadowed: an input of 0 falls back to black before it is stored and applied
     * to all four text views.
     */
    override fun setTextColor(color: Int) {
        val color = if (color != 0) color else ColorUtils.getColor(R.color.col_000000)
        mWidgetAttribute.textColor = color
        tvMonth.setTextColor(color)
        tvDay.setTextColor(color)
        tvDayChWeek.setTextColor(color)
        tvNumDay.setTextColor(color)
    }

    /**
     * Order matters here. The model's text color, background and alpha are applied to this live
     * view first, because the bitmap sent below is a snapshot of the view as it then looks.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent: PendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel, widgetModel.viewFullName, appWidgetId
        )

        // FOUR_FOUR models get the four-four host layout, and every other type, including
        // ZERO_ZERO, uses the two-two layout. Both are addressed through img_bg and rel_content.
        val remoteViews: RemoteViews = if (widgetModel.widgetType == WidgetType.FOUR_FOUR) {
            RemoteViews(
                context.packageName,
                R.layout.widget_four_four_layout
            )
        } else {
            RemoteViews(
                context.packageName,
                R.layout.widget_two_two_layout
            )
        }

        // 注册控件的点击事件
        remoteViews.setOnClickPendingIntent(R.id.rel_content, intent)

        // 文字颜色
        setTextColor(widgetModel.textColor ?: 0)
        // 背景图
        bgSel(widgetModel.backgroundImgPath ?: "", widgetModel.backgroundColor ?: 0)
        // 背景透明度
        val a = widgetModel.backgroundAlpha
        // A null backgroundAlpha or a value outside 0..1 is ignored and the current alpha stays.
        if (a != null && a in 0.0..1.0) setBgAlpha(a)

        // The corner radius is 10 dp converted to whole pixels before becoming a float; for
        // example, 27.5 px at density 2.75 becomes 27f.
        remoteViews.setImageViewBitmap(
            R.id.img_bg, ImageUtils.toRoundCorner(
                ImageUtils.view2Bitmap(this),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
        )

        // 更新一个小部件
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
            // With INVALID_APPWIDGET_ID the view is still restyled and snapshotted, but nothing is
            // sent to the widget host.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    override fun getCropRatio(): Float {
        return 1f
    }

    /**
     * Defaults to ZERO_ZERO until setWidgetType is called. updateWidget reads the type from the
     * model, not from this field.
     */
    private var widgetType: WidgetType = WidgetType.ZERO_ZERO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }
}
