/*
 * Shows a square clock widget with a row of seven weekday labels, both as an in-app preview and as
 * a home-screen widget. The preview side keeps its edits in mWidgetAttribute: bgSel, setTextColor
 * and setBgAlpha change both the bound views and that object, which getAttribute hands back.
 * updateWidget does not read that object. It rebuilds the look from a stored WidgetModel into
 * RemoteViews and pushes them through AppWidgetManager. Both paths grey out all seven weekday
 * labels first and then colour the one picked by DeviceInfo.getWeekdayIndex().
 */
package com.jalrotro.richway.widget.widgetview.clock

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToFourWidget
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs
import app.ui.binding.SmallClockWidgetBinding
import device.info.DeviceInfo
import device.info.WidgetHelper

/**
 * @Description: 星期日历/时间
 */
class SmallClockWidgetView1 : RelativeLayout, WidgetView, WidgetViewAdjust {

    constructor(context: Context) : this(context, null)
    /**
     * Kotlin runs the property initializers after super() and before this body, so
     * mWidgetAttribute exists by the time initView reads it.
     */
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

    /**
     * Binding is resolved on first access, so it must not be touched before initView has inflated
     * the layout into this view; setWeekColor is the first caller.
     */
    private val widgetBind: SmallClockWidgetBinding by lazy {
        SmallClockWidgetBinding.bind(
            this@SmallClockWidgetView1
        )
    }
    private lateinit var widgetView: View
    private val editViewMap = hashMapOf<String, View>()

    /**
     * Preview-side attribute state, changed by bgSel, setTextColor and setBgAlpha and exposed
     * through getAttribute.
     */
    private val mWidgetAttribute =
        WidgetAttribute(ColorUtils.getColor(R.color.col_ffffff), "", 1f, ColorUtils.getColor(R.color.col_000000))

    /**
     * Stays ZERO_ZERO until setWidgetType is called; this class only stores and returns it.
     */
    private var mWidgetType = WidgetConfigs.WidgetType.ZERO_ZERO

    private fun initView() {
        widgetView = inflate(context, R.layout.widget_small_clock1, this@SmallClockWidgetView1)
        // Colours the current weekday as soon as the layout exists, using the attribute's text
        // colour, or black if that is null.
        setWeekColor(mWidgetAttribute.textColor ?: ColorUtils.getColor(R.color.col_000000))
    }

    /**
     * Paints every weekday grey, then recolours one by index: 0 goes to weekday7 and 1 to 6 go to
     * weekday1 to weekday6. Any other index leaves all seven grey.
     */
    private fun setWeekColor(color: Int) {
        val alColor = resources.getColor(R.color.col_9e9e9e)
        widgetBind.weekday1.setTextColor(alColor)
        widgetBind.weekday2.setTextColor(alColor)
        widgetBind.weekday3.setTextColor(alColor)
        widgetBind.weekday4.setTextColor(alColor)
        widgetBind.weekday5.setTextColor(alColor)
        widgetBind.weekday6.setTextColor(alColor)
        widgetBind.weekday7.setTextColor(alColor)
        when (DeviceInfo.getWeekdayIndex()) {
            0 -> {
                widgetBind.weekday7.setTextColor(color)
            }
            1 -> {
                widgetBind.weekday1.setTextColor(color)
            }
            2 -> {
                widgetBind.weekday2.setTextColor(color)
            }
            3 -> {
                widgetBind.weekday3.setTextColor(color)
            }
            4 -> {
                widgetBind.weekday4.setTextColor(color)
            }
            5 -> {
                widgetBind.weekday5.setTextColor(color)
            }
            6 -> {
                widgetBind.weekday6.setTextColor(color)
            }
        }
    }

    /**
     * Shrinks the preview by multiplying fixed sizes by 0.33333333. For example, the calendar top
     * margin 100 becomes 33 px after toInt truncation, the calendar text 12 becomes about 4, and
     * the time text 28 becomes about 9.3. The text sizes go through TextView.setTextSize, so they
     * are in sp. Views missing from the layout are skipped by the null-safe calls.
     */
    override fun adjustLayout() {
        val txtCalendar = widgetView.findViewById<TextView>(R.id.tv_calendar)
        txtCalendar?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = (100 * 0.33333333f).toInt()
            it.layoutParams = lp
            it.textSize = 12 * 0.33333333f
        }
        var txtTime = widgetView.findViewById<TextView>(R.id.tv_time)
        txtTime?.let {
            var lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = (15 * 0.33333333f).toInt()
            it.layoutParams = lp
            it.textSize = 28 * 0.33333333f
        }
        var txtWeek = widgetView.findViewById<TextView>(R.id.tv_week_1)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        txtWeek = widgetView.findViewById(R.id.tv_week_2)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        txtWeek = widgetView.findViewById(R.id.tv_week_3)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        txtWeek = widgetView.findViewById(R.id.tv_week_4)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        txtWeek = widgetView.findViewById(R.id.tv_week_5)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        txtWeek = widgetView.findViewById(R.id.tv_week_6)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        txtWeek = widgetView.findViewById(R.id.tv_week_7)
        txtWeek?.let {
            it.textSize = 8 * 0.33333333f
        }
        // The highlighted weekday is reset to black here, whatever text colour mWidgetAttribute
        // currently holds.
        setWeekColor(ColorUtils.getColor(R.color.col_000000))
    }

    /**
     * A ratio of 1 matches the square 158 by 158 dp preview returned by getPreviewParam.
     */
    override fun getCropRatio(): Float {
        return 1f
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {

        // 158 dp converted with the system display metrics; at density 2.0 this gives 316 px on
        // each side.
        return FrameLayout.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun bgSel(path: String, color: Int) {
        with(widgetBind) {
            // A blank path means colour mode: a colour of 0 falls back to white, a rounded
            // drawable is rasterised at 158 dp square, and any stored image path is cleared.
            if (path.isBlank()) {
                val bgColor = if (color == 0) ColorUtils.getColor(R.color.col_ffffff) else color
                mWidgetAttribute.bgColor = bgColor
                val drawable = WidgetHelper.createRoundedDrawable(bgColor)
                val backImage = WidgetHelper.drawToBitmap(
                    drawable,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
                )
                backgroundImage.visibility = View.VISIBLE
                backgroundImage.setImageBitmap(backImage)

                mWidgetAttribute.bgImgPath = ""
            } else {
                // Image mode loads the file as a rounded bitmap and records black as the
                // background colour alongside the path.
                backgroundImage.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
                mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
                mWidgetAttribute.bgImgPath = path
            }
        }
    }

    override fun setTextColor(color: Int) {
        // A colour of 0 falls back to black before it is stored and applied to the time, the
        // calendar and the current weekday.
        val textColor = if (color == 0) ColorUtils.getColor(R.color.col_000000) else color
        mWidgetAttribute.textColor = textColor
        with(widgetBind) {
            timeClock.setTextColor(textColor)
            calendarClock.setTextColor(textColor)
            setWeekColor(textColor)
        }
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        mWidgetType = widgetType
    }

    @SuppressLint("RemoteViewLayout")
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val context = context
        val pendingIntent =
            WidgetSettingActivity.createPendingIntent(
                context,
                widgetModel,
                widgetModel.viewFullName,
                appWidgetId
            )
        // FOUR_FOUR picks the larger container and inner layout; every other type uses the
        // two-by-two ones.
        val views: RemoteViews = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        } else {
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }

        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // Clearing the container first keeps repeated updates from stacking a new clock on top of
        // the old one.
        views.removeAllViews(R.id.rel_content)

        val mViews: RemoteViews =
            if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
                RemoteViews(
                    context.packageName,
                    R.layout.widget_small_clock1_44
                )
            } else {
                RemoteViews(context.packageName, R.layout.widget_small_clock1)
            }
        val color = context.resources.getColor(R.color.col_9e9e9e)
        var id = R.id.tv_week_1
        // All seven labels start grey. If textColor is null, no weekday is highlighted and the
        // time and calendar keep their layout colours.
        mViews.setTextColor(R.id.tv_week_1, color)
        mViews.setTextColor(R.id.tv_week_2, color)
        mViews.setTextColor(R.id.tv_week_3, color)
        mViews.setTextColor(R.id.tv_week_4, color)
        mViews.setTextColor(R.id.tv_week_5, color)
        mViews.setTextColor(R.id.tv_week_6, color)
        mViews.setTextColor(R.id.tv_week_7, color)
        widgetModel.textColor?.let {
            mViews.setTextColor(R.id.tv_time, it)
            mViews.setTextColor(R.id.tv_calendar, it)
            // Same index mapping as setWeekColor; an index outside 0 to 6 sets id to -1.
            when (DeviceInfo.getWeekdayIndex()) {
                0 -> {
                    id = R.id.tv_week_7
                }
                1 -> {
                    id = R.id.tv_week_1
                }
                2 -> {
                    id = R.id.tv_week_2
                }
                3 -> {
                    id = R.id.tv_week_3
                }
                4 -> {
                    id = R.id.tv_week_4
                }
                5 -> {
                    id = R.id.tv_week_5
                }
                6 -> {
                    id = R.id.tv_week_6
                }
                else -> {
                    id = -1
                }
            }
            mViews.setTextColor(
                id,
                it
            )
        }

        // A null or blank path uses the background colour. A null or 0 colour falls back to
        // col_eaebed here, not to the white the preview uses.
        val img = widgetModel.backgroundImgPath ?: ""
        if (img.isBlank()) {
            val color = widgetModel.backgroundColor ?: 0
            val bgColor = if (color == 0) ColorUtils.getColor(R.color.col_eaebed) else color
            val drawable = WidgetHelper.createRoundedDrawable(bgColor)
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            mViews.setImageViewBitmap(R.id.img_bg, bitmap)
        } else {
            mViews.setImageViewBitmap(
                R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(
                    img
                )
            )
        }
        // A null alpha counts as 1, giving 255; 0.5 gives 127.5, truncated to 127.
        val alpha = (255 * (widgetModel.backgroundAlpha ?: 1f)).toInt()
        // RemoteViews cannot call ImageView methods directly, so setImageAlpha is applied through
        // setInt with the 0 to 255 value.
        mViews.setInt(
            R.id.img_bg,
            "setImageAlpha",
            alpha
        )

        views.addView(R.id.rel_content, mViews)

        // An id of 0 updates every instance of the provider class that matches the widget type,
        // rather than a single widget.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(
                    ComponentName(
                        context,
                        if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) FourToFourWidget::class.java else TwoToTwoWidget::class.java
                    ),
                    views
                )
        }
    }


    /**
     * View.alpha takes 0 to 1 directly, while updateWidget scales the stored value by 255 for
     * setImageAlpha.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.backgroundImage.alpha = alpha
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }
}
