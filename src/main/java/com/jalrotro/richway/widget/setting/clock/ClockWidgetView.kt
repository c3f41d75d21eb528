/*
 * Shows an editable preview of a digital clock widget and pushes the same look to the home-screen
 * app widget. The setters change the on-screen children and also record each choice in one shared
 * WidgetAttribute, which callers read through attribute. updateWidget works separately: it
 * rebuilds the look from a stored WidgetModel into RemoteViews and hands them to AppWidgetManager.
 * Both paths follow one rule: an image path shows a rounded bitmap and hides the six hour and
 * minute decoration views, while no path fills those views with a color resource.
 */
package com.jalrotro.richway.widget.setting.clock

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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetkit.WidgetAttribute
import widgetkit.WidgetConfig
import widgetkit.WidgetView

import imaging.BitmapLoader

import kotlin.math.roundToInt

/**
 * 描述 : 数字时钟
 */
class ClockWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), WidgetView {


    /**
     * Each child is found lazily on first use, because the children exist only after init has
     * inflated widget_clock into this layout.
     */
    private val imgBg: ImageView by lazy {
        findViewById(R.id.img_bg)
    }

    private val tvHour: TextView by lazy {
        findViewById(R.id.tv_hour)
    }
    private val tvMin: TextView by lazy {
        findViewById(R.id.tv_min)
    }

    /**
     * This view and the five after it are decoration pieces, shown only for color backgrounds and
     * hidden whenever an image path is set.
     */
    private val vHourLeft: ImageView by lazy {
        findViewById(R.id.v_hour_left)
    }
    private val vHourRight: ImageView by lazy {
        findViewById(R.id.v_hour_right)
    }
    private val vHourLine: ImageView by lazy {
        findViewById(R.id.v_hour_line)
    }
    private val vMinLeft: ImageView by lazy {
        findViewById(R.id.v_min_left)
    }
    private val vMinRight: ImageView by lazy {
        findViewById(R.id.v_min_right)
    }
    private val vMinLine: ImageView by lazy {
        findViewById(R.id.v_min_line)
    }
    private val tvCalendar: TextView by lazy {
        findViewById(R.id.tv_calendar)
    }
    /**
     * Holds the user's current choices and starts with two color resources, an empty path and
     * alpha 1f; attribute returns this same object, so every setter's change shows up there.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        R.color.col_000000,
        "",
        1f,
        R.color.col_ffffff
    )

    /**
     * Only stored and returned through widgetType; nothing else in this view reads it.
     */
    private var mWidgetType: WidgetConfig.WidgetType = WidgetConfig.WidgetType.FOUR_TWO

    /**
     * Inflation must happen at construction so the lazy child lookups can resolve.
     */
    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.widget_clock, this)
    }

    /**
     * An empty path selects the color branch, and a bgColor of -1 falls back to col_000000. The
     * image views get the resource that WidgetConfig.colorMap maps that color to; the two line
     * views get the color id itself.
     */
    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor = if (bgColor == -1) R.color.col_000000 else bgColor
            val colorResId = WidgetConfig.colorMap()[mWidgetAttribute.bgColor]
            // Clearing the bitmap first means a color with no colorMap entry leaves the background
            // empty instead of showing an earlier photo.
            imgBg.setImageBitmap(null)
            imgBg.visibility = View.VISIBLE
            colorResId?.let {
                imgBg.setImageResource(it)
            }
            vHourLeft.visibility = View.VISIBLE
            colorResId?.let {
                vHourLeft.setImageResource(it)
            }
            vHourRight.visibility = View.VISIBLE
            colorResId?.let {
                vHourRight.setImageResource(it)
            }
            vHourLine.visibility = View.VISIBLE
            // bgColor was assigned just above in this branch, so the !! here and on the minute
            // line always finds a value.
            vHourLine.setImageResource(mWidgetAttribute.bgColor!!)
            vMinLeft.visibility = View.VISIBLE
            colorResId?.let {
                vMinLeft.setImageResource(it)
            }
            vMinRight.visibility = View.VISIBLE
            colorResId?.let {
                vMinRight.setImageResource(it)
            }
            vMinLine.visibility = View.VISIBLE
            vMinLine.setImageResource(mWidgetAttribute.bgColor!!)
            // An empty bgPath marks the stored background as color-based.
            mWidgetAttribute.bgPath = ""
        } else {
            // A 10dp corner radius is converted with the system display metrics; at density 3.0
            // this gives 30px, and toInt truncates any fraction.
            val corners = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).toInt()
            imgBg.setImageBitmap(ImageUtils.toRoundCorner(BitmapLoader.loadBitmap(path), corners.toFloat()))
            vHourLeft.visibility = View.GONE
            vHourRight.visibility = View.GONE
            vHourLine.visibility = View.GONE
            vMinLeft.visibility = View.GONE
            vMinRight.visibility = View.GONE
            vMinLine.visibility = View.GONE
            // While an image is in use, the stored color is set to a fixed black resource taken
            // from another package's R.
            mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
            mWidgetAttribute.bgPath = path
        }
    }

    override val attribute: WidgetAttribute
        get() = mWidgetAttribute

    /**
     * The preview is the screen width minus 52dp, with half that as its height. For example, a
     * 1080px screen at density 3.0 gives 1080 − 156 = 924px wide and 462px high.
     */
    override val previewParam: FrameLayout.LayoutParams
        get() {
            val width = BitmapLoader.screenWidth() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics
            ).toInt()
            val layoutParams = FrameLayout.LayoutParams(width, width / 2)
            layoutParams.gravity = Gravity.CENTER
            return layoutParams
        }

    override val title: String
        get() = resources.getString(R.string.clock)

    override var widgetType: WidgetConfig.WidgetType
        get() = mWidgetType
        set(widgetType) {
            this.mWidgetType = widgetType
        }

    /**
     * One alpha value goes to the background and all six decoration views and is stored for later;
     * the text views keep full opacity.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        imgBg.alpha = alpha
        vHourLeft.alpha = alpha
        vHourRight.alpha = alpha
        vHourLine.alpha = alpha
        vMinLeft.alpha = alpha
        vMinRight.alpha = alpha
        vMinLine.alpha = alpha
    }

    /**
     * textColor is a color resource id, not an ARGB value, and -1 falls back to white; the id is
     * resolved through resources for all three text views.
     */
    override fun setTextColor(textColor: Int) {
        mWidgetAttribute.textColor = if (textColor == -1) com.alex.gromore.R.color.white else textColor
        tvHour.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvMin.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    /**
     * Returns 0.5, the same one-to-two proportion that previewParam uses.
     */
    override val cropRatio: Float
        get() = 1f / 2

    /**
     * Clicking the widget opens WidgetSettingActivity with this model and widget id, so the user
     * can edit that instance.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        }
        // From Android 12 (S), a PendingIntent must state whether it is mutable, so FLAG_MUTABLE
        // is added only on those versions.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using widgetId as the request code gives each widget instance its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite another instance's extras.
        val pending = PendingIntent.getActivity(context, widgetId, intent, pendingFlags)
        val views = RemoteViews(context.packageName, R.layout.widget_clock)
        views.setOnClickPendingIntent(R.id.rel_content, pending)
        // When no text color is stored, the layout's own text colors stay.
        val textColorId = widgetModel.textColor
        if (textColorId != null) {
            val textColor = context.resources.getColor(textColorId)
            views.setTextColor(R.id.tv_hour, textColor)
            views.setTextColor(R.id.tv_min, textColor)
            views.setTextColor(R.id.tv_calendar, textColor)
        }
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            val corners = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).toInt()
            views.setImageViewBitmap(R.id.img_bg,
                ImageUtils.toRoundCorner(BitmapLoader.loadBitmap(widgetModel.backgroundImgPath), corners.toFloat()))
            views.setViewVisibility(R.id.v_hour_left, View.GONE)
            views.setViewVisibility(R.id.v_hour_right, View.GONE)
            views.setViewVisibility(R.id.v_hour_line, View.GONE)
            views.setViewVisibility(R.id.v_min_left, View.GONE)
            views.setViewVisibility(R.id.v_min_right, View.GONE)
            views.setViewVisibility(R.id.v_min_line, View.GONE)
        } else {
            views.setViewVisibility(R.id.v_hour_left, View.VISIBLE)
            views.setViewVisibility(R.id.v_hour_right, View.VISIBLE)
            views.setViewVisibility(R.id.v_hour_line, View.VISIBLE)
            views.setViewVisibility(R.id.v_min_left, View.VISIBLE)
            views.setViewVisibility(R.id.v_min_right, View.VISIBLE)
            views.setViewVisibility(R.id.v_min_line, View.VISIBLE)
            //设置背景
            WidgetConfig.colorMap()[widgetModel.backgroundColor]?.let {
                views.setInt(R.id.img_bg, "setImageResource", it)
                views.setInt(R.id.v_hour_left, "setImageResource", it)
                views.setInt(R.id.v_hour_right, "setImageResource", it)
                views.setInt(R.id.v_min_left, "setImageResource", it)
                views.setInt(R.id.v_min_right, "setImageResource", it)
            }
            // As in bgSel, the line views receive the raw backgroundColor id rather than the
            // mapped resource.
            widgetModel.backgroundColor?.let {
                views.setInt(R.id.v_hour_line, "setImageResource", it)
                views.setInt(R.id.v_min_line, "setImageResource", it)
            }

        }
        // Alphas outside 0 to 1 are skipped, which leaves the layout's own opacity. For example,
        // 0.5 becomes 255 × 0.5 = 127.5 and rounds to 128 on the 0 to 255 scale that setImageAlpha
        // uses.
        if (widgetModel.backgroundAlpha!!.toDouble() in 0.0..1.0) {
            val alpha = (255 * widgetModel.backgroundAlpha!!).roundToInt()
            views.setInt(R.id.img_bg, "setImageAlpha", alpha)
            views.setInt(R.id.v_hour_left, "setImageAlpha", alpha)
            views.setInt(R.id.v_hour_right, "setImageAlpha", alpha)
            views.setInt(R.id.v_min_left, "setImageAlpha", alpha)
            views.setInt(R.id.v_min_right, "setImageAlpha", alpha)
            views.setInt(R.id.v_hour_line, "setImageAlpha", alpha)
            views.setInt(R.id.v_min_line, "setImageAlpha", alpha)
        }
        // 0 is AppWidgetManager's invalid widget id, so in that case these views are applied to
        // every FourToTwoWidget instance instead of a single one.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
        } else {
            val name = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(name, views)
        }
    }
}
