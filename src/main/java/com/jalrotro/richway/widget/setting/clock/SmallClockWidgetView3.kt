/*
 * Renders a square clock widget in two ways: as a live preview view inside the settings screen,
 * and as RemoteViews pushed to the home screen. The preview methods bgSel, setBgAlpha and
 * setTextColor restyle the inflated children and record each choice in one shared WidgetAttribute,
 * which callers read back through getAttribute. updateWidget works from a saved WidgetModel
 * instead. It picks a 4x4 or 2x2 layout from the model id, applies the text color, background
 * picture or color, and alpha, and attaches a tap that reopens the settings screen for that
 * widget. A constructor must inflate the layout before the lazy binding is first touched.
 */
package com.jalrotro.richway.widget.setting.clock

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToFourWidget
import com.jalrotro.richway.widget.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R
import widgetcore.WidgetAttribute
import widgetcore.WidgetConfig
import widgetcore.WidgetView
import kotlin.math.roundToInt
import bitmaputil.BitmapLoader
import databinding.ClockWidget3Binding

class SmallClockWidgetView3 : RelativeLayout, WidgetView {
    /**
     * Built on first access; bind(this) only finds the children once initView has inflated the
     * layout into this view.
     */
    private val widgetBind: ClockWidget3Binding by lazy {
        ClockWidget3Binding.bind(this)
    }
    /**
     * Current preview styling, starting from a light background, no picture path, full opacity and
     * black text; the same two colors are the fallbacks when a setter receives -1.
     */
    private val mWidgetAttribute =
        WidgetAttribute(
            R.color.col_f0f0f0, "", 1f, R.color.col_000000
        )

    private var mWidgetType = WidgetConfig.WidgetType.ZERO_ZERO
    /**
     * Delegates to the two-argument constructor, so every construction path inflates the layout.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.widget_small_clock3, this)
    }


    /**
     * A non-empty path wins over the color: the picture is loaded, rounded, shown, and its path
     * recorded. Otherwise a color of -1 falls back to the default, the image view is cleared, and
     * then the drawable mapped from the color id is set, so an id missing from colorMap leaves an
     * empty background.
     */
    override fun bgSel(path: String, color: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor = if (color == -1) {
                R.color.col_f0f0f0
            } else color
            val bgColor = WidgetConfig.WidgetColors.colorMap()[mWidgetAttribute.bgColor]
            widgetBind.imgBg.setImageBitmap(null)
            widgetBind.imgBg.visibility = View.VISIBLE
            bgColor?.let {
                widgetBind.imgBg.setImageResource(
                    it
                )
            }
            mWidgetAttribute.bgPath = ""
        } else {
            // 圆角
            val bitmap = BitmapLoader.BitmapHelperInstance.load(path)
            // Corner radius is 10dp converted with the system display metrics and truncated to
            // whole pixels, e.g. density 2.75 gives 27.5, so 27px.
            val roundBitmap = ImageUtils.toRoundCorner(
                bitmap, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
            widgetBind.imgBg.setImageBitmap(roundBitmap)
            mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
            mWidgetAttribute.bgPath = path
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }


    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // Square preview half the screen wide, e.g. 540x540 on a 1080px-wide screen.
        val width = BitmapLoader.BitmapHelperInstance.screenWidth() / 2
        return FrameLayout.LayoutParams(
            width,
            width,
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getWidgetType(): WidgetConfig.WidgetType {
        return mWidgetType
    }

    // 设置透明度
    override fun setBgAlpha(alpha: Float) {
        // Only the background image fades; the text keeps full opacity.
        mWidgetAttribute.bgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    // 设置文字颜色
    override fun setTextColor(textColor: Int) {
        // -1 means the black default; any other value is treated as a color resource id and passed
        // to getColor.
        mWidgetAttribute.textColor = if (textColor == -1) {
            R.color.col_000000
        } else textColor
        widgetBind.tvTime.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvMin.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvHour.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    override fun setWidgetType(type: WidgetConfig.WidgetType) {
        mWidgetType = type
    }

    @SuppressLint("WrongConstant")
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // The request code is appWidgetId, so each placed widget gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one; Android 12 and later require
        // an explicit mutability flag.
        val intent = WidgetSettingActivity.creatIntent(
            context,
            widgetModel,
            widgetModel.viewFullName
        )
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent, pendingIntentFlag
        )
        // Ids containing the FOUR_FOUR name get the 4x4 layout and all others the 2x2 one; the
        // same test later picks the provider class.
        val rv = if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) {
            RemoteViews(
                context.packageName,
                R.layout.widget_small_clock3_44
            )
        } else {
            RemoteViews(
                context.packageName, R.layout.widget_small_clock3
            )
        }
        rv.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        if (widgetModel.textColor != null) {
            val color = context.resources.getColor(widgetModel.textColor!!.toInt())
            rv.setTextColor(R.id.tv_hour, color)
            rv.setTextColor(R.id.tv_min, color)
            rv.setTextColor(R.id.tv_calendar, color)
        }
        // 圆角
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            val bitmap = BitmapLoader.BitmapHelperInstance.load(widgetModel.backgroundImgPath)
            val roundBitmap = ImageUtils.toRoundCorner(
                bitmap, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
            rv.setImageViewBitmap(
                R.id.img_bg,
                roundBitmap
            )
        } else {
            val bgColor = WidgetConfig.WidgetColors.colorMap()[widgetModel.backgroundColor]
            bgColor?.let { rv.setImageViewResource(R.id.img_bg, it) }
        }
        // Throws if the model has no alpha. Values outside 0 to 1 are skipped, leaving the
        // layout's own alpha; 0.5 gives 127.5, which rounds to 128.
        val alpha = widgetModel.backgroundAlpha!!
        if (alpha.toDouble() in 0.0..1.0) {
            rv.setInt(R.id.img_bg, "setImageAlpha", (255 * alpha).roundToInt())
        }
        // Without a specific id, every instance of the matching provider class receives these
        // views.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID)
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, rv)
        else
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(
                    context,
                    if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) FourToFourWidget::class.java else TwoToTwoWidget::class.java
                ), rv
            )

    }

    /**
     * Background pictures are cropped to a 1:1 square.
     */
    override fun getCropRatio(): Float {
        return 1.0f
    }
}
