/*
 * Renders an hours, minutes and seconds clock widget, with no weekday row, both as an in-app
 * preview view and as a home-screen widget. On the preview side, bgSel, setBgAlpha and
 * setTextColor repaint the inflated views and keep background, opacity and text color in one
 * WidgetAttribute. updateWidget builds the home-screen version from a WidgetModel instead: it
 * recreates the same layout as RemoteViews, applies the model's text color, background and
 * opacity, and sends it to one widget id or to all FourToTwoWidget instances.
 */
package com.jalrotro.richway.widget.setting.clock

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetView

import imageutil.BitmapLoader

import databinding.ClockWidget2Binding

import kotlin.math.roundToInt

/**
 * 时分秒时钟
 */
class ClockWidgetView2 : RelativeLayout, WidgetView {
    /**
     * Lazy, so the binding is made only after initView has inflated the layout into this view.
     */
    private val widgetBind by lazy { ClockWidget2Binding.bind(this) }
    override val cropRatio: Float
        get() = 0.5f // 长宽比
    /**
     * Preview state, with defaults that differ from ClockWidgetView1. The setters write here as
     * well as to the views, and they store color resource ids rather than resolved colors.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_eaebed,
        "",
        1f,
        R.color.col_61758f
    ) // 背景颜色，背景图片，不透明度，文字颜色
    private var mWidgetType = WidgetConfig.WidgetType.FOUR_TWO
    override val attribute: WidgetAttribute
        get() = mWidgetAttribute

    override val previewParam: FrameLayout.LayoutParams
        get() {
            // The width is the screen width less 52dp, and the height is half the width to match
            // cropRatio; a 720px screen at density 2 gives 720 - 104 = 616 by 308.
            val textViewWidth: Int =
                BitmapLoader.screenWidth - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    52f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            val layoutParams = FrameLayout.LayoutParams(textViewWidth, textViewWidth / 2)
            layoutParams.gravity = Gravity.CENTER
            return layoutParams
        }

    override val title: String
        get() = resources.getString(R.string.clock)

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
        // Only inflates. No colors are applied here, so the views keep the layout's colors until
        // setTextColor is called.
        inflate(context, R.layout.widget_clock2, this)
    }

    /**
     * With an empty path, -1 picks the default col_eaebed resource, the color is mapped to a
     * drawable through WidgetConfig.getColorMap(), and the stored path is cleared. Otherwise the
     * file is loaded, its corners are rounded by 10dp, and the path is stored with a black color
     * resource.
     */
    override fun bgSel(path: String, bgColor: Int) {
        val img = widgetBind.imgBg
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.backgroundColor = if (bgColor == -1) R.color.col_eaebed else bgColor
            val colorRes = WidgetConfig.getColorMap()[mWidgetAttribute.backgroundColor]
            // Clearing the bitmap first keeps an earlier image from staying visible when the color
            // has no drawable in the map.
            img.setImageBitmap(null)
            img.visibility = VISIBLE
            if (colorRes != null) {
                img.setImageResource(colorRes)
            }
            mWidgetAttribute.backgroundImgPath = ""
        } else {
            val cornerRadius: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt() //Dp换算成Px
            val rawBitmap = BitmapLoader.loadBitmap(path)
            val bitmap = ImageUtils.toRoundCorner(rawBitmap, cornerRadius.toFloat())
            img.setImageBitmap(bitmap)
            mWidgetAttribute.backgroundColor = com.alex.gromore.R.color.black
            mWidgetAttribute.backgroundImgPath = path
        }
    }

    override fun setBgAlpha(alpha: Float) {
        // Only the preview view's alpha changes here; updateWidget reads opacity from its model
        // and converts it to 0..255.
        mWidgetAttribute.backgroundAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(textColor: Int) {
        // -1 restores the default col_61758f resource, and the same color then goes to all seven
        // time, unit and date labels.
        mWidgetAttribute.textColor = if (textColor == -1) R.color.col_61758f else textColor

        widgetBind.tvHour.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvMin.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvSecond.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvHourUnit.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvMinUnit.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvSecondUnit.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    override var widgetType: WidgetConfig.WidgetType
        get() = mWidgetType
        set(widgetType) {
            this.mWidgetType = widgetType
        }

    /**
     * Reads everything from the model, not from mWidgetAttribute. The widget id is both the
     * PendingIntent request code and an extra, so each widget opens settings carrying its own id.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent: Intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // A mutability flag is mandatory from API 31. FLAG_UPDATE_CURRENT replaces the extras of a
        // PendingIntent already created for the same request code.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            pendingIntentFlag
        )
        val remoteViews: RemoteViews =
            RemoteViews(context.packageName, R.layout.widget_clock2)
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // With no text color in the model, the labels keep the layout's colors.
        widgetModel.textColor?.let {
            val textColor = context.resources.getColor(it)
            remoteViews.setTextColor(R.id.tv_hour, textColor)
            remoteViews.setTextColor(R.id.tv_min, textColor)
            remoteViews.setTextColor(R.id.tv_calendar, textColor)
            remoteViews.setTextColor(R.id.tv_hour_unit, textColor)
            remoteViews.setTextColor(R.id.tv_min_unit, textColor)
            remoteViews.setTextColor(R.id.tv_second, textColor)
            remoteViews.setTextColor(R.id.tv_second_unit, textColor)
        }
        // 背景图片
        val bgImg = widgetModel.backgroundImgPath
        // An image path wins over backgroundColor. With neither a path nor a color-map entry,
        // img_bg is left as the layout sets it.
        if (!TextUtils.isEmpty(bgImg)) {
            val cornerRadius: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt() //Dp换算成Px
            val rawBitmap = BitmapLoader.loadBitmap(bgImg)
            val bitmap = ImageUtils.toRoundCorner(rawBitmap, cornerRadius.toFloat())
            remoteViews.setImageViewBitmap(R.id.img_bg, bitmap)
        } else {
            val colorRes = widgetModel.backgroundColor?.let {
                WidgetConfig.getColorMap()[it]
            }
            if (colorRes != null) {
                remoteViews.setImageViewResource(R.id.img_bg, colorRes)
            }
        }
        // 不透明度
        if (widgetModel.backgroundAlpha!!.toDouble() in 0.0..1.0) {
            remoteViews.setInt(
                R.id.img_bg,
                "setImageAlpha",
                (widgetModel.backgroundAlpha!! * 255).roundToInt()
            )
        }

        // Id 0 has no single target, so the views go to every FourToTwoWidget instance.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        } else {
            // 全部更新
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
        }
    }
}
