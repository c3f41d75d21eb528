/*
 * Renders a digital clock widget with a row of seven weekday labels, both as an in-app preview
 * view and as a home-screen widget. On the preview side, bgSel, setBgAlpha and setTextColor
 * repaint the inflated views and keep the chosen background, opacity and text color in one
 * WidgetAttribute. updateWidget works separately from a WidgetModel: it rebuilds the same layout
 * as RemoteViews, applies the model's colors, background and opacity, and pushes the result to one
 * widget id or to every FourToTwoWidget instance. In both paths every weekday label is first
 * greyed, and then the label chosen by CalendarInfo.getWeekStart() takes the text color.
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

import calendar.CalendarInfo

import imageutil.BitmapLoader

import databinding.ClockWidget1Binding

import kotlin.math.roundToInt

/**
 * 数字时钟
 */
class ClockWidgetView1 : RelativeLayout, WidgetView {
    /**
     * Bound lazily so the binding is made only after initView has inflated the layout into this
     * view; binding earlier would find no child views.
     */
    private val widgetBind by lazy { ClockWidget1Binding.bind(this) }
    override val cropRatio: Float
        get() = 0.5f // 长宽比
    /**
     * Current preview state. Each setter writes here as well as to the views, so attribute reports
     * what is on screen. Colors are stored as resource ids, not resolved color values.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_ffffff,
        "",
        1f,
        R.color.col_000000
    ) // 背景颜色，背景图片，不透明度，文字颜色
    private var mWidgetType = WidgetConfig.WidgetType.FOUR_TWO
    override val attribute: WidgetAttribute
        get() = mWidgetAttribute

    override val previewParam: FrameLayout.LayoutParams
        get() {
            // The width is the screen width less 52dp, and the height is half of it, matching
            // cropRatio; for example, a 1080px screen at density 3 gives 1080 - 156 = 924 by 462.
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

    /**
     * Delegates to the two-argument constructor, so initView runs once.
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
        inflate(context, R.layout.widget_clock1, this)

        // Runs after inflate so widgetBind can find the weekday views; the stored color resource
        // is resolved before it is passed on.
        setWeekColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    /**
     * Takes an already resolved color value. All seven labels are reset to grey first, so a label
     * highlighted by an earlier call does not keep its color. getWeekStart then picks one label: 0
     * maps to tvWeek7 and 1..6 map to tvWeek1..tvWeek6. Any other value leaves every label grey.
     */
    private fun setWeekColor(textColorId: Int) {
        widgetBind.tvWeek1.setTextColor(resources.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek2.setTextColor(resources.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek3.setTextColor(resources.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek4.setTextColor(resources.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek5.setTextColor(resources.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek6.setTextColor(resources.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek7.setTextColor(resources.getColor(R.color.col_9e9e9e))
        when (CalendarInfo.getWeekStart()) {
            0 -> widgetBind.tvWeek7.setTextColor(textColorId)

            1 -> widgetBind.tvWeek1.setTextColor(textColorId)

            2 -> widgetBind.tvWeek2.setTextColor(textColorId)

            3 -> widgetBind.tvWeek3.setTextColor(textColorId)

            4 -> widgetBind.tvWeek4.setTextColor(textColorId)

            5 -> widgetBind.tvWeek5.setTextColor(textColorId)

            6 -> widgetBind.tvWeek6.setTextColor(textColorId)
        }
    }

    /**
     * An empty path means a plain color background. In that case -1 selects the default white
     * resource, the color resource is mapped to a drawable through WidgetConfig.getColorMap(), and
     * the stored path is cleared. A non-empty path loads that file, rounds its corners, and
     * records the path together with a black color resource.
     */
    override fun bgSel(path: String, bgColor: Int) {
        val img = widgetBind.imgBg
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.backgroundColor = if (bgColor == -1) R.color.col_ffffff else bgColor
            val colorRes = WidgetConfig.getColorMap()[mWidgetAttribute.backgroundColor]
            // The old bitmap is cleared first, so a color with no entry in the map leaves the
            // image empty rather than showing the earlier picture.
            img.setImageBitmap(null)
            img.visibility = VISIBLE
            if (colorRes != null) {
                img.setImageResource(colorRes)
            }
            mWidgetAttribute.backgroundImgPath = ""
        } else {
            // This is 10dp in pixels, truncated by toInt; at density 2.75 it is 27.5, which
            // becomes 27.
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
        mWidgetAttribute.backgroundAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(textColor: Int) {
        // -1 restores the default black resource. The stored value is a resource id, so it is
        // resolved with getColor for each view.
        mWidgetAttribute.textColor = if (textColor == -1) R.color.col_000000 else textColor

        widgetBind.tvTime.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        widgetBind.tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        setWeekColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    override var widgetType: WidgetConfig.WidgetType
        get() = mWidgetType
        set(widgetType) {
            this.mWidgetType = widgetType
        }

    /**
     * Builds the home-screen widget from the model rather than from mWidgetAttribute, so preview
     * state set on this view is not used here.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent: Intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // From API 31 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT makes an
        // existing PendingIntent with the same request code take the new extras.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // The widget id is the request code, so each widget gets its own PendingIntent, and its
        // extras carry that id.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            pendingIntentFlag
        )
        val remoteViews: RemoteViews =
            RemoteViews(context.packageName, R.layout.widget_clock1)
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // Every weekday label is set grey before the highlighted one is chosen, mirroring
        // setWeekColor. If the model has no text color, all labels stay grey and the time and date
        // keep the layout's colors.
        val colorDrak = context.resources.getColor(R.color.col_9e9e9e)
        remoteViews.setTextColor(R.id.tv_week_1, colorDrak)
        remoteViews.setTextColor(R.id.tv_week_2, colorDrak)
        remoteViews.setTextColor(R.id.tv_week_3, colorDrak)
        remoteViews.setTextColor(R.id.tv_week_4, colorDrak)
        remoteViews.setTextColor(R.id.tv_week_5, colorDrak)
        remoteViews.setTextColor(R.id.tv_week_6, colorDrak)
        remoteViews.setTextColor(R.id.tv_week_7, colorDrak)
        // 文字颜色
        widgetModel.textColor?.let {
            val textColor = context.resources.getColor(it)
            remoteViews.setTextColor(R.id.tv_time, textColor)
            remoteViews.setTextColor(R.id.tv_calendar, textColor)
            // Uses the same mapping as setWeekColor: 0 picks tv_week_7, and 1..6 pick
            // tv_week_1..tv_week_6.
            val weekStartSetting = CalendarInfo.getWeekStart()
            remoteViews.setTextColor(
                when (weekStartSetting) {
                    1 -> R.id.tv_week_1
                    2 -> R.id.tv_week_2
                    3 -> R.id.tv_week_3
                    4 -> R.id.tv_week_4
                    5 -> R.id.tv_week_5
                    6 -> R.id.tv_week_6
                    0 -> R.id.tv_week_7
                    else -> -1
                }, textColor
            )
        }
        // 背景图片
        val bgImg = widgetModel.backgroundImgPath
        // An image path takes precedence over backgroundColor. With no path and no color-map
        // entry, img_bg keeps whatever the layout defines.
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

        // A non-zero id updates only that widget; 0 pushes the same views to every instance of
        // FourToTwoWidget.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        } else {
            // 全部更新
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
        }
    }
}
