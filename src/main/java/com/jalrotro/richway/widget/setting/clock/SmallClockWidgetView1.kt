/*
 * Shows a square clock widget in two places: as a view inside the app for previewing settings, and
 * as a home-screen widget built with RemoteViews. The preview setters store each choice in one
 * WidgetAttribute and update the bound views straight away. Text and background colors are kept as
 * color resource ids and turned into colors with getColor only when they are applied. updateWidget
 * reads the same kinds of settings from a WidgetModel, picks the 4x4 or 2x2 layout by checking
 * whether the model id contains the FOUR_FOUR type name, and sends the views to AppWidgetManager.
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
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToFourWidget
import com.jalrotro.richway.widget.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import calendar.CalendarInfo
import databinding.SmallClock1Binding
import imaging.BitmapLoader
import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetConfig.WidgetType
import widgetbase.WidgetView
import kotlin.math.roundToInt

class SmallClockWidgetView1 : RelativeLayout, WidgetView {

    /**
     * Delegates to the two-argument constructor, so initView runs exactly once for every
     * constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView()
    }

    /**
     * The binding looks up the children added by inflate, so it must not be read before initView
     * has inflated the layout.
     */
    private val widgetBind: SmallClock1Binding by lazy {
        SmallClock1Binding.bind(this)
    }
    /**
     * Property initializers run before a secondary constructor's body, so this exists by the time
     * initView reads its text color. Colors here are resource ids, not ARGB values.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_ffffff, "", 1.0f,
        R.color.col_000000
    )
    /**
     * Stays ZERO_ZERO until a caller sets the real size with setWidgetType.
     */
    private var mWidgetType: WidgetType = WidgetType.ZERO_ZERO

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetType) {
        mWidgetType = widgetType
    }

    private fun initView() {
        inflate(context, R.layout.widget_small_clock1, this)
        // Gives the highlighted weekday label the default text color as soon as the view is built.
        setWeekColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * Takes an already resolved color, not a resource id. It turns all seven labels gray, then
     * colors only the label picked by weekStart. A weekStart outside 0..6 leaves all seven gray.
     */
    private fun setWeekColor(color: Int) {
        val bind = widgetBind
        bind.run {
            weekDay1.setTextColor(resources.getColor(R.color.col_9e9e9e))
            weekDay2.setTextColor(resources.getColor(R.color.col_9e9e9e))
            weekDay3.setTextColor(resources.getColor(R.color.col_9e9e9e))
            weekDay4.setTextColor(resources.getColor(R.color.col_9e9e9e))
            weekDay5.setTextColor(resources.getColor(R.color.col_9e9e9e))
            weekDay6.setTextColor(resources.getColor(R.color.col_9e9e9e))
            weekDay7.setTextColor(resources.getColor(R.color.col_9e9e9e))
        }
        // Index 0 maps to the seventh label
        when (CalendarInfo.WeekStartSetting.weekStart) {
            0 -> bind.run { weekDay7.setTextColor(color) }
            1 -> bind.weekDay1.setTextColor(color)
            2 -> bind.weekDay2.setTextColor(color)
            3 -> bind.weekDay3.setTextColor(color)
            4 -> bind.weekDay4.setTextColor(color)
            5 -> bind.weekDay5.setTextColor(color)
            6 -> bind.weekDay6.setTextColor(color)
        }
    }

    override fun setTextColor(color: Int) {
        val bindLet = widgetBind
        // -1 means "use the default", so the stored id becomes col_000000. Any other value is
        // stored as given and must be a valid color resource id, or getColor below fails.
        mWidgetAttribute.textColor = if (color == -1) {
            R.color.col_000000
        } else {
            color
        }
        bindLet.run {
            tvTime.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            setWeekColor(resources.getColor(mWidgetAttribute.textColor!!))
        }
    }

    override fun setBgAlpha(alpha: Float) {
        val bindLet = widgetBind
        // The value is not range-checked here. updateWidget applies a stored alpha only when it
        // lies in 0..1.
        mWidgetAttribute.alpha = alpha
        bindLet.run {
            imgBg.alpha = alpha
        }
    }

    override fun bgSel(path: String, color: Int) {
        val bindLet = widgetBind
        // An empty path selects color mode. A color of -1 falls back to col_ffffff. If bgColorMap
        // has no drawable for the id, the bitmap cleared just before is left empty. Setting bgPath
        // to "" is what later marks the background as a color and not an image.
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor = if (color == -1) R.color.col_ffffff else color
            val bgRes = WidgetConfig.bgColorMap()[mWidgetAttribute.bgColor]
            bindLet.run {
                imgBg.setImageBitmap(null)
                imgBg.isVisible = true
                bgRes?.let { imgBg.setImageResource(it) }
            }
            mWidgetAttribute.bgPath = ""
        } else {
            // The corner radius is 10dp in pixels from the system display metrics, cut to a whole
            // pixel. For example, density 2.75 gives 27.5, which becomes 27.
            bindLet.imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader
                        .load(path), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            // In image mode bgColor is replaced with a fixed black resource id, so the earlier
            // color choice is not kept.
            mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
            mWidgetAttribute.bgPath = path
        }
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // The preview is a centered square, half of BitmapLoader.screenSize() on each side, which
        // matches the crop ratio of 1 below.
        val width = BitmapLoader.screenSize() / 2
        return FrameLayout.LayoutParams(
            width, width
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getCropRatio(): Float {
        return 1f
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(
            context, widgetModel, widgetModel.getViewFullName()
        ).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // From Android 12 (S) a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE
        // is added there. Older versions only update the extras of an existing intent.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent.
        // Without it, FLAG_UPDATE_CURRENT would overwrite one shared intent's widget id extra.
        val mainPendingIntent =
            PendingIntent.getActivity(
                context,
                appWidgetId,
                intent,
                flag
            )
        // The size is found from the model id text, not from mWidgetType. Any id containing the
        // FOUR_FOUR name gets the 4x4 layout.
        val remoteViewMain = if (widgetModel.id.contains(WidgetType.FOUR_FOUR.toString())) {
            // 4x4
            RemoteViews(context.packageName, R.layout.widget_small_clock1_44)
        } else {
            // 2x2
            RemoteViews(context.packageName, R.layout.widget_small_clock1)
        }
        remoteViewMain.apply {
            setOnClickPendingIntent(
                R.id.rel_content, mainPendingIntent
            )

            // All seven labels are set gray first so that only one can end up in the text color.
            val grayColor = context.resources.getColor(R.color.col_9e9e9e)
            var weekTextIds = R.id.tv_week_1
            setTextColor(R.id.tv_week_1, grayColor)
            setTextColor(R.id.tv_week_2, grayColor)
            setTextColor(R.id.tv_week_3, grayColor)
            setTextColor(R.id.tv_week_4, grayColor)
            setTextColor(R.id.tv_week_5, grayColor)
            setTextColor(R.id.tv_week_6, grayColor)
            setTextColor(R.id.tv_week_7, grayColor)
            // When the model has no text color, time and calendar keep the layout's colors and
            // every weekday label stays gray.
            widgetModel.textColor?.let {
                val color = context.resources.getColor(it)
                setTextColor(R.id.tv_time, color)
                setTextColor(R.id.tv_calendar, color)
                when (CalendarInfo.WeekStartSetting.weekStart) {
                    0 -> weekTextIds = R.id.tv_week_7
                    1 -> weekTextIds = R.id.tv_week_1
                    2 -> weekTextIds = R.id.tv_week_2
                    3 -> weekTextIds = R.id.tv_week_3
                    4 -> weekTextIds = R.id.tv_week_4
                    5 -> weekTextIds = R.id.tv_week_5
                    6 -> weekTextIds = R.id.tv_week_6
                    else -> weekTextIds = -1
                }
                setTextColor(weekTextIds, color)
            }

            // A background image path takes priority over backgroundColor, and it is rounded the
            // same way as in bgSel.
            if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
                setImageViewBitmap(
                    R.id.img_bg, ImageUtils.toRoundCorner(
                        BitmapLoader.load(
                            widgetModel.backgroundImgPath
                        ), TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10F,
                            Resources.getSystem().displayMetrics
                        ).toInt().toFloat()
                    )
                )
            } else {
                // If the color id has no entry in bgColorMap, img_bg keeps whatever the layout
                // defines.
                val bgRes = WidgetConfig.bgColorMap()[widgetModel.backgroundColor]
                bgRes?.let {
                    setImageViewResource(
                        R.id.img_bg, it
                    )
                }
            }
            // backgroundAlpha must not be null here. A value in 0..1 is scaled to 0..255, so 0.5
            // gives 127.5, which rounds to 128. Values outside the range leave the layout's alpha.
            if (widgetModel.backgroundAlpha!!.toDouble() in 0.0..1.0) {
                setInt(
                    R.id.img_bg, "setImageAlpha", (
                        255 * widgetModel.backgroundAlpha!!
                    ).roundToInt()
                )
            }
        }

        // Widget id 0 is treated as "no specific instance": every widget of the provider class
        // matching the layout choice is updated.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViewMain)
        } else {
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, if(widgetModel.id.contains(WidgetType.FOUR_FOUR.toString()))FourToFourWidget::class.java else TwoToTwoWidget::class.java),
                remoteViewMain
            )
        }
    }
}
