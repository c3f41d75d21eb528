/*
 * Draws a clock widget in two ways: as a live preview that can be edited inside the app, and as
 * RemoteViews pushed to the home screen through AppWidgetManager. The constructors inflate the
 * layout, and the lazy view fields then find their children in it. bgSel, setBgAlpha and
 * setTextColor change the preview and record each choice in mWidgetAttribute, which getAttribute
 * hands back. updateWidget reads a WidgetModel instead and builds the same look on RemoteViews:
 * either a rounded file image with the six line views hidden, or a rounded color drawn at two
 * sizes with those line views shown.
 */
package com.jalrotro.richway.widget.widgetview.clock

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R
import device.info.WidgetHelper
import app.binding.AppUtil
import widget.guide.WidgetConfigs

class ClockWidgetView : RelativeLayout, WidgetView, WidgetViewAdjust {

    constructor(context: Context) : this(context, null)
    /**
     * The one-argument constructor delegates here, so initView runs exactly once whichever
     * constructor is used. Property initializers and the init block run before this body, so
     * mWidgetAttribute already exists when the layout is inflated.
     */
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
     * Each lazy lookup runs on first access and searches the children inflated by initView, so
     * none may be read before a constructor has finished.
     */
    private val imgBg by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val tvHour by lazy { findViewById<TextView>(R.id.tv_hour) }
    private val tvMin by lazy { findViewById<TextView>(R.id.tv_min) }
    private val vHourLeft by lazy { findViewById<ImageView>(R.id.v_hour_left) }
    private val vHourRight by lazy { findViewById<ImageView>(R.id.v_hour_right) }
    private val vHourLine by lazy { findViewById<ImageView>(R.id.v_hour_line) }
    private val vMinLeft by lazy { findViewById<ImageView>(R.id.v_min_left) }
    private val vMinRight by lazy { findViewById<ImageView>(R.id.v_min_right) }
    private val vMinLine by lazy { findViewById<ImageView>(R.id.v_min_line) }
    private val tvCalendar by lazy { findViewById<TextView>(R.id.tv_calendar) }

    /**
     * Holds what inflate returns. With a non-null root this is this layout itself, with
     * widget_clock's children attached.
     */
    private lateinit var widgetView: View

    private val editViewMap = HashMap<String, View>()

    /**
     * 小部件的配置
     */
    private val mWidgetAttribute: WidgetAttribute

    init {
        // Starts with a black background, no image path, full opacity and white text, which is
        // what getAttribute reports until a setter changes it.
        mWidgetAttribute = WidgetAttribute(
            ColorUtils.getColor(R.color.col_000000),
            "",
            1f,
            ColorUtils.getColor(R.color.col_ffffff)
        )
    }

    //用于样式判断
    private var mWidgetType = WidgetConfigs.WidgetType.FOUR_TWO

    private fun initView() {
        widgetView = inflate(context, R.layout.widget_clock, this)
    }

    override fun adjustLayout() {
        // Sizes are in sp, because TextView.setTextSize(float) uses scaled pixels.
        widgetView.findViewById<TextView>(R.id.tv_hour)?.textSize = 36.666668f
        widgetView.findViewById<TextView>(R.id.tv_min)?.textSize = 36.666668f
        widgetView.findViewById<TextView>(R.id.tv_calendar)?.textSize = 8f
    }

    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {
            //颜色
            var cur = bgColor
            // A color of 0 is treated as unset and replaced with black, so a fully transparent
            // background can't be chosen through this path.
            if (cur == 0) {
                cur = ColorUtils.getColor(R.color.col_000000)
            }
            //背景
            val drawable = WidgetHelper.createRoundedDrawable(cur)
            // Both the 316x158 dp background and the 8x10 dp line piece are drawn from one rounded
            // drawable, so they share the chosen color. The 2:1 background matches getCropRatio's
            // 0.5.
            val bg = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            mWidgetAttribute.bgColor = cur
            //线
            val line = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            )
            imgBg.setImageBitmap(bg)
            imgBg.visibility = View.VISIBLE
            imgBg.setImageBitmap(bg)
            vHourLeft.visibility = View.VISIBLE
            vHourLeft.setImageBitmap(line)
            vHourRight.visibility = View.VISIBLE
            vHourRight.setImageBitmap(line)
            vHourLine.visibility = View.VISIBLE
            // The two divider lines reuse the full background bitmap and the four small pieces use
            // the line bitmap, the same pairing updateWidget sets on RemoteViews.
            vHourLine.setImageBitmap(bg)
            vMinLeft.visibility = View.VISIBLE
            vMinLeft.setImageBitmap(line)
            vMinRight.visibility = View.VISIBLE
            vMinRight.setImageBitmap(line)
            vMinLine.visibility = View.VISIBLE
            vMinLine.setImageBitmap(bg)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // With an image, the line views are hidden and the stored color falls back to black,
            // so the attribute keeps the path and not the last picked color.
            val round = WidgetHelper.loadRoundedFileBitmap(path)
            imgBg.setImageBitmap(round)
            vHourLeft.visibility = View.GONE
            vHourRight.visibility = View.GONE
            vHourLine.visibility = View.GONE
            vMinLeft.visibility = View.GONE
            vMinRight.visibility = View.GONE
            vMinLine.visibility = View.GONE
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    /**
     * Height over width for cropping a picked image, the same 1:2 shape as the background bitmap
     * and the preview size.
     */
    override fun getCropRatio(): Float = 0.5f

    override fun getEditControlMap(): Map<String, View> = editViewMap

    override fun getAttribute(): WidgetAttribute = mWidgetAttribute

    override fun getPreviewParam(): FrameLayout.LayoutParams {
            // Leaves 52 dp of horizontal margin and keeps a 2:1 shape. For example, a 1080 px
            // screen at density 3 gives 1080 - 156 = 924 px wide and 462 px high.
            val width =
                AppUtil.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics).toInt()
            val p = FrameLayout.LayoutParams(
                width,
                width / 2
            )
            p.gravity = Gravity.CENTER
            return p
        }

    override fun getTitle(): String = resources.getString(R.string.clock)

    override fun getWidgetType(): WidgetConfigs.WidgetType = mWidgetType

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        mWidgetType = widgetType
    }

    override fun setBgAlpha(alpha: Float) {
        // The alpha is stored and then applied to the background and all six line views, so they
        // fade together. The text is left unchanged.
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
        vHourLeft.alpha = alpha
        vHourRight.alpha = alpha
        vHourLine.alpha = alpha
        vMinLeft.alpha = alpha
        vMinRight.alpha = alpha
        vMinLine.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        var cur = color
        // As with the background, a color of 0 means unset and becomes white.
        if (cur == 0) {
            cur = ColorUtils.getColor(com.alex.gromore.R.color.white)
        }
        mWidgetAttribute.textColor = cur
        tvHour.setTextColor(cur)
        tvMin.setTextColor(cur)
        tvCalendar.setTextColor(cur)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // A tap on rel_content opens WidgetSettingActivity with this model and widget id.
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel,
            widgetModel.viewFullName, appWidgetId
        )
        val rv = RemoteViews(context.packageName, R.layout.widget_clock)
        rv.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // A null text color leaves the colors defined in the widget_clock layout.
        widgetModel.textColor?.let {
            rv.setTextColor(R.id.tv_hour, it)
            rv.setTextColor(R.id.tv_min, it)
            rv.setTextColor(R.id.tv_calendar, it)
        }
        //背景设置
        val imgPath = widgetModel.backgroundImgPath ?: ""
        // A null path becomes "" and takes the color branch, which mirrors bgSel but sets
        // visibility on RemoteViews because the home-screen widget has no live views.
        if (!imgPath.isBlank()) {
            val round = WidgetHelper.loadRoundedFileBitmap(imgPath)
            rv.setImageViewBitmap(R.id.img_bg, round)
            rv.setViewVisibility(R.id.v_hour_left, View.GONE)
            rv.setViewVisibility(R.id.v_hour_right, View.GONE)
            rv.setViewVisibility(R.id.v_hour_line, View.GONE)
            rv.setViewVisibility(R.id.v_min_left, View.GONE)
            rv.setViewVisibility(R.id.v_min_right, View.GONE)
            rv.setViewVisibility(R.id.v_min_line, View.GONE)
        } else {
            rv.setViewVisibility(R.id.v_hour_left, View.VISIBLE)
            rv.setViewVisibility(R.id.v_hour_right, View.VISIBLE)
            rv.setViewVisibility(R.id.v_hour_line, View.VISIBLE)
            rv.setViewVisibility(R.id.v_min_left, View.VISIBLE)
            rv.setViewVisibility(R.id.v_min_right, View.VISIBLE)
            rv.setViewVisibility(R.id.v_min_line, View.VISIBLE)
            //颜色
            var cur = widgetModel.backgroundColor ?: 0
            if (cur == 0) {
                cur = ColorUtils.getColor(R.color.col_000000)
            }
            //背景
            val drawable = WidgetHelper.createRoundedDrawable(cur)
            val bg = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            rv.setImageViewBitmap(R.id.img_bg, bg)
            rv.setImageViewBitmap(R.id.v_hour_line, bg)
            rv.setImageViewBitmap(R.id.v_min_line, bg)
            //线
            val bmp = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            )
            rv.setImageViewBitmap(R.id.v_hour_left, bmp)
            rv.setImageViewBitmap(R.id.v_hour_right, bmp)
            rv.setImageViewBitmap(R.id.v_min_left, bmp)
            rv.setImageViewBitmap(R.id.v_min_right, bmp)
        }
        // The alpha is turned from 0..1 to 0..255 and truncated. For example, 0.5 gives 127.5,
        // which becomes 127, and a null alpha gives 255. setImageAlpha is called by name on each
        // ImageView, so it covers the background and every line view.
        val alpha = (255 * (widgetModel.backgroundAlpha ?: 1.0f)).toInt()
        rv.setInt(R.id.img_bg, "setImageAlpha", alpha)
        rv.setInt(R.id.v_hour_left, "setImageAlpha", alpha)
        rv.setInt(R.id.v_hour_right, "setImageAlpha", alpha)
        rv.setInt(R.id.v_min_left, "setImageAlpha", alpha)
        rv.setInt(R.id.v_min_right, "setImageAlpha", alpha)
        rv.setInt(R.id.v_hour_line, "setImageAlpha", alpha)
        rv.setInt(R.id.v_min_line, "setImageAlpha", alpha)
        //开始更新
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // A valid id updates only that widget instance.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, rv)
        } else {
            // With no valid id, the RemoteViews go to every instance of the FourToTwoWidget
            // provider.
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, rv)
        }
    }
}
