/*
 * Renders a square calendar card with year and month, the day number and the weekday name, taken
 * from the date when the view is built. Styling calls from the host change the child views and
 * write the same choices into a WidgetAttribute, which getAttribute returns by reference.
 * updateWidget replays a WidgetModel through those setters, captures the view as a rounded bitmap
 * and sends it in a two-two home-screen layout.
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
import widget.guide.WidgetConfigs.WidgetType
import device.info.WidgetHelper
import java.util.Date

class CalendarWidget6View : ConstraintLayout, WidgetView {

    /**
     * Starts as TWO_TWO. The stored type does not affect updateWidget, which always uses the
     * two-two host layout.
     */
    private var widgetType: WidgetType = WidgetType.TWO_TWO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }

    /**
     * getEditControlMap returns this same instance, so edits a caller makes persist here.
     */
    private val editViewMap = HashMap<String, View>()

    /**
     * The initial values are white and black colors, an empty path and 1f, the same defaults the
     * setters substitute for a zero input.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        ColorUtils.getColor(R.color.col_ffffff), "", 1f,
        ColorUtils.getColor(R.color.col_000000)
    )

    /**
     * Both dates are fixed at construction, and updateWidget never recomputes them.
     */
    private var todaySolar: Solar = Solar.fromDate(Date())
    private var todayLunar: Lunar = Lunar.fromDate(Date())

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
     * Called from the constructor bodies, which Kotlin runs after every property initializer, so
     * todaySolar, todayLunar and the lazy delegates below are ready. Inflating first is what lets
     * those lazy lookups find their views.
     */
    private fun initView() {
        View.inflate(context, R.layout.widget_calendar6, this)
        tvMonth.text = resources.getString(
            R.string.date_year_month,
            todaySolar.getYear(), todaySolar.getMonth()
        )
        tvDay.text = todaySolar.getDay().toString()
        tvChWeek.text = resources.getString(
            R.string.date_chinese_week,
            todayLunar.getWeekInChinese()
        )
    }

    /**
     * findViewById runs once per property, on first access, and the result is cached.
     */
    private val imgBg by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val tvMonth by lazy { findViewById<TextView>(R.id.tv_month) }
    private val tvDay by lazy { findViewById<TextView>(R.id.tv_day) }
    private val tvChWeek by lazy { findViewById<TextView>(R.id.tv_ch_week) }

    /**
     * Blank path: a bgColor of 0 is replaced by white. The color is painted as a rounded drawable
     * into a 158 dp square bitmap (316×316 px at density 2.0), and the view is made visible.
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
            // Resetting the path records that a color, not an image, is the current background.
            mWidgetAttribute.bgImgPath = ""
        } else {
            // Non-blank path: the file is loaded as a rounded bitmap, and black is stored as the
            // color alongside the path. Visibility is not touched.
            imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(bgImgPath))
            mWidgetAttribute.bgColor = ColorUtils.getColor(AlexR.color.black)
            mWidgetAttribute.bgImgPath = bgImgPath
        }
    }

    /**
     * bindData and createDbModel just delegate to the WidgetView defaults.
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
     * A centered square of 158 dp per side in system metrics, matching the bgSel bitmap and the 1f
     * crop ratio.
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

    /**
     * Alpha is both saved in the attribute and applied to img_bg, so it shows in the next
     * snapshot.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * The shadowing local maps 0 to black, so an all-zero color is never stored. The three text
     * views and the attribute all get the same value.
     */
    override fun setTextColor(color: Int) {
        val color = if (color != 0) color else ColorUtils.getColor(R.color.col_000000)
        mWidgetAttribute.textColor = color
        tvMonth.setTextColor(color)
        tvDay.setTextColor(color)
        tvChWeek.setTextColor(color)
    }

    /**
     * Styles this view from the model, then converts it to a bitmap. Moving the snapshot before
     * the styling calls would send the previous styling.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent: PendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel, widgetModel.viewFullName, appWidgetId
        )

        // The two-two layout is used regardless of the model's widgetType.
        val remoteViews: RemoteViews = RemoteViews(
            context.packageName,
            R.layout.widget_two_two_layout
        )

        // 注册控件的点击事件
        remoteViews.setOnClickPendingIntent(R.id.rel_content, intent)

        // 文字颜色
        setTextColor(widgetModel.textColor ?: 0)
        // 背景图
        bgSel(widgetModel.backgroundImgPath ?: "", widgetModel.backgroundColor ?: 0)
        // 背景透明度
        val a = widgetModel.backgroundAlpha
        // A null backgroundAlpha or a value outside 0..1 leaves the current alpha
        // unchanged.
        if (a != null && a in 0.0..1.0) setBgAlpha(a)

        // The 10 dp radius is truncated to whole pixels; for example, 26.25 px at density 2.625
        // becomes 26f.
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
            // An invalid id means only the local view is restyled, and no update reaches the host.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }

    override fun getCropRatio(): Float {
        return 1f
    }
}
