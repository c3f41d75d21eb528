/*
 * Renders a square clock widget whose background fill is drawn behind the clock and repeated on
 * six extra image views: a left, a right and a line piece for both hour and minute. The preview
 * methods restyle the inflated view and store each choice in one shared WidgetAttribute.
 * updateWidget rebuilds the same look as RemoteViews from a saved WidgetModel, choosing a 4x4 or
 * 2x2 layout from the model id and hooking a tap back to the settings screen. A background picture
 * hides the six pieces so that only the picture shows; a plain color shows the pieces and tints
 * them. A constructor must inflate the layout before the lazy binding is first used.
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
import databinding.ClockWidget4Binding

class SmallClockWidgetView4 : RelativeLayout, WidgetView {
    /**
     * Built on first access; bind(this) only finds the children once initView has inflated the
     * layout into this view.
     */
    private val widgetBind: ClockWidget4Binding by lazy {
        ClockWidget4Binding.bind(this)
    }
    /**
     * Defaults are a dark background, no picture path, full opacity and white text; they are also
     * the fallbacks when bgSel or setTextColor receive -1.
     */
    private val mWidgetAttribute =
        WidgetAttribute(
            R.color.col_000000, "", 1f, R.color.col_ffffff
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
        inflate(context, R.layout.widget_small_clock4, this)
    }

    /**
     * In the color branch, -1 falls back to the default. The main image is cleared, and then the
     * mapped drawable is set on it and on the four left and right pieces, while the two line
     * pieces take the color id itself. If colorMap has no entry, the main image stays empty and
     * the side pieces keep whatever they showed before.
     */
    override fun bgSel(path: String, color: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor = if (color == -1) {
                R.color.col_000000
            } else color
            val bgColor = WidgetConfig.WidgetColors.colorMap()[mWidgetAttribute.bgColor]
            widgetBind.imgBg.setImageBitmap(null)
            widgetBind.imgBg.visibility = View.VISIBLE
            bgColor?.let {
                widgetBind.imgBg.setImageResource(
                    it
                )
            }

            widgetBind.vHourLeft.visibility = View.VISIBLE
            bgColor?.let {
                widgetBind.vHourLeft.setImageResource(it)
            }
            widgetBind.vHourRight.visibility = View.VISIBLE
            bgColor?.let {
                widgetBind.vHourRight.setImageResource(it)
            }
            widgetBind.vHourLine.visibility = View.VISIBLE
            widgetBind.vHourLine.setImageResource(mWidgetAttribute.bgColor!!)

            widgetBind.vMinLeft.visibility = View.VISIBLE
            bgColor?.let {
                widgetBind.vMinLeft.setImageResource(it)
            }
            widgetBind.vMinRight.visibility = View.VISIBLE
            bgColor?.let {
                widgetBind.vMinRight.setImageResource(it)
            }
            widgetBind.vMinLine.visibility = View.VISIBLE
            widgetBind.vMinLine.setImageResource(mWidgetAttribute.bgColor!!)

            mWidgetAttribute.bgPath = ""
        } else {
            // 圆角
            val bitmap = BitmapLoader.BitmapHelperInstance.load(path)
            // Radius is 10dp truncated to whole pixels; the six pieces are then hidden so they do
            // not cover the picture.
            val roundBitmap = ImageUtils.toRoundCorner(
                bitmap, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
            widgetBind.imgBg.setImageBitmap(roundBitmap)
            widgetBind.vHourLeft.visibility = View.GONE
            widgetBind.vHourRight.visibility = View.GONE
            widgetBind.vHourLine.visibility = View.GONE
            widgetBind.vMinLeft.visibility = View.GONE
            widgetBind.vMinRight.visibility = View.GONE
            widgetBind.vMinLine.visibility = View.GONE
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
        // The background and all six pieces get the same alpha so they fade together; the text is
        // unaffected.
        mWidgetAttribute.bgAlpha = alpha
        widgetBind.imgBg.alpha = alpha

        widgetBind.vHourLeft.alpha = alpha
        widgetBind.vHourRight.alpha = alpha
        widgetBind.vHourLine.alpha = alpha
        widgetBind.vMinLeft.alpha = alpha
        widgetBind.vMinRight.alpha = alpha
        widgetBind.vMinLine.alpha = alpha
    }

    // 设置文字颜色
    override fun setTextColor(textColor: Int) {
        // -1 means the white default; any other value is treated as a color resource id.
        mWidgetAttribute.textColor = if (textColor == -1) {
            R.color.col_ffffff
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
                R.layout.widget_small_clock4_44
            )
        } else {
            RemoteViews(
                context.packageName, R.layout.widget_small_clock4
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
            // As in the preview, a picture hides all six pieces in the remote layout.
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
            rv.setViewVisibility(R.id.v_hour_left, View.GONE)
            rv.setViewVisibility(R.id.v_hour_right, View.GONE)
            rv.setViewVisibility(R.id.v_hour_line, View.GONE)
            rv.setViewVisibility(R.id.v_min_left, View.GONE)
            rv.setViewVisibility(R.id.v_min_right, View.GONE)
            rv.setViewVisibility(R.id.v_min_line, View.GONE)
        } else {
            // Without a picture, the pieces are shown and tinted as in the preview: the background
            // and side pieces take the drawable mapped from backgroundColor, and the two lines
            // take the stored color id itself, whenever it is non-null.
            rv.setViewVisibility(R.id.v_hour_left, View.VISIBLE)
            rv.setViewVisibility(R.id.v_hour_right, View.VISIBLE)
            rv.setViewVisibility(R.id.v_hour_line, View.VISIBLE)
            rv.setViewVisibility(R.id.v_min_left, View.VISIBLE)
            rv.setViewVisibility(R.id.v_min_right, View.VISIBLE)
            rv.setViewVisibility(R.id.v_min_line, View.VISIBLE)
            val bgColor = WidgetConfig.WidgetColors.colorMap()[widgetModel.backgroundColor]
            bgColor?.let {
                rv.setInt(R.id.img_bg, "setImageResource", it)
                rv.setInt(R.id.v_hour_left, "setImageResource", it)
                rv.setInt(R.id.v_hour_right, "setImageResource", it)
                rv.setInt(R.id.v_min_left, "setImageResource", it)
                rv.setInt(R.id.v_min_right, "setImageResource", it)
            }
            widgetModel.backgroundColor?.let {
                rv.setInt(R.id.v_hour_line, "setImageResource", it)
                rv.setInt(R.id.v_min_line, "setImageResource", it)
            }
        }
        // Throws if the model has no alpha. In range, one value goes to all seven image views,
        // e.g. 0.2 gives 51; values outside 0 to 1 leave the layout's own alpha.
        val alpha = widgetModel.backgroundAlpha!!
        if (alpha.toDouble() in 0.0..1.0) {
            val a = (255 * alpha).roundToInt()
            rv.setInt(R.id.img_bg, "setImageAlpha", a)
            rv.setInt(R.id.v_hour_left, "setImageAlpha", a)
            rv.setInt(R.id.v_hour_right, "setImageAlpha", a)
            rv.setInt(R.id.v_min_left, "setImageAlpha", a)
            rv.setInt(R.id.v_min_right, "setImageAlpha", a)
            rv.setInt(R.id.v_hour_line, "setImageAlpha", a)
            rv.setInt(R.id.v_min_line, "setImageAlpha", a)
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
