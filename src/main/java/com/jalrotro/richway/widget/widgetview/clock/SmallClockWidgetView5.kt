/*
 * Provides a square clock-widget preview that is edited in the app and builds the RemoteViews that
 * put the same clock on the home screen. Construction inflates the layout into this view and fills
 * the date labels, and adjustLayout shrinks the text for a smaller preview. setTextColor, bgSel
 * and setBgAlpha restyle the preview and record each choice in mWidgetAttribute, which
 * getAttribute hands out. updateWidget does not read that record: it works only from a
 * WidgetModel, picks the layouts by widget type, applies colour, background and alpha, and pushes
 * the result through AppWidgetManager.
 */
package com.jalrotro.richway.widget.widgetview.clock

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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
import app.ui.binding.SmallClockBinding
import device.info.DeviceInfo
import device.info.WidgetHelper
class SmallClockWidgetView5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), WidgetView, WidgetViewAdjust {

    /**
     * Binds lazily to this view's own children, so the first access must come after initView has
     * inflated the layout; initView inflates before touching any binding field.
     */
    private val widgetBind by lazy { SmallClockBinding.bind(this) }

    private lateinit var widgetView: View

    /**
     * getEditControlMap returns this same map instance rather than a copy.
     */
    private val editViewMap = HashMap<String, View>()

    /**
     * Its two colour arguments are the same resources that bgSel and setTextColor use in place of
     * a transparent input, so an untouched preview matches this record.
     */
    private val mWidgetAttribute =
        WidgetAttribute(ColorUtils.getColor(R.color.col_1c1d1f), "", 1f, ColorUtils.getColor(R.color.col_000000))

    /**
     * Stays ZERO_ZERO until setWidgetType is called; nothing else in this class changes it.
     */
    private var mWidgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.ZERO_ZERO

    init {
        initView()
    }

    private fun initView() {
        // Because a root is passed, the layout is attached as children and the call returns this
        // view itself, so every widgetView.findViewById below searches this view's own children.
        widgetView = View.inflate(context, R.layout.widget_small_clock5, this)
        val deviceInfo = DeviceInfo
        // These date labels are filled only once, at construction. adjustLayout sets them again,
        // and so does each widget update.
        widgetBind.lunar.text = deviceInfo.getLunarMonthDay()
        widgetBind.week.text = deviceInfo.getWeekdayAbbr()
        widgetBind.month.text = deviceInfo.getMonthAbbr()
        widgetBind.calendarWeek.text = deviceInfo.getWeekdayChinese()
    }

    override fun getTitle(): String = resources.getString(R.string.clock)

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // A fixed 158dp square, converted with the system display metrics; at density 3.0 that is
        // 474px for both sides.
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
        ).toInt()
        val param = FrameLayout.LayoutParams(
            width, width
        )
        param.gravity = Gravity.CENTER
        return param
    }

    override fun getCropRatio() = 1f

    override fun adjustLayout() {
        // Every base size below is multiplied by this ratio and passed to TextView.setTextSize,
        // which reads the value as sp. For example, the hour goes from 28 to 14sp and the lunar
        // label from 6 to 3sp.
        val textSizeRatio = .5f

        // Each lookup is null-safe, so a layout that lacks one of these ids simply skips that
        // step.
        widgetView.findViewById<TextView>(R.id.tv_hour)?.let {
            it.textSize = 28 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_colon)?.let {
            it.textSize = 28 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_min)?.let {
            it.textSize = 28 * textSizeRatio
        }

        widgetView.findViewById<TextView>(R.id.tv_second)?.let {
            it.textSize = 20 * textSizeRatio
        }
        // The date labels get their text again here, not only a new size, so calling this method
        // also refreshes them to the current date.
        widgetView.findViewById<TextView>(R.id.tv_lunar)?.let {
            it.text = DeviceInfo.getLunarMonthDay()
            it.textSize = 6 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_calendar_week)?.let {
            it.text = DeviceInfo.getWeekdayChinese()
            it.textSize = 6 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_calendar)?.let {
            it.textSize = 6 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_week)?.let {
            it.text = DeviceInfo.getWeekdayAbbr()
            it.textSize = 14 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_month)?.let {
            it.text = DeviceInfo.getMonthAbbr()
            it.textSize = 14 * textSizeRatio
        }
        widgetView.findViewById<TextView>(R.id.tv_day)?.let {
            it.textSize = 14 * textSizeRatio
        }

        // The 40 and 30 are raw pixels rather than dp, so the image's on-screen size depends on
        // screen density.
        widgetView.findViewById<ImageView>(R.id.img)?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.width = 40
            params.height = 30
            it.layoutParams = params
        }
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        this.mWidgetType = widgetType
    }

    override fun getAttribute() = mWidgetAttribute

    override fun setTextColor(color: Int) {
        // A transparent colour (0) is taken as "no choice" and replaced with the black resource.
        // The stored attribute and all ten labels then get the replacement, not 0.
        val setColor = if (color == Color.TRANSPARENT) {
            ColorUtils.getColor(R.color.col_000000)
        } else color

        mWidgetAttribute.textColor = setColor
        widgetBind.hour.setTextColor(setColor)
        // The colon label is looked up by id; the other nine labels are reached through the
        // binding.
        widgetView.findViewById<TextView>(R.id.tv_colon)?.setTextColor(setColor)
        widgetBind.min.setTextColor(setColor)
        widgetBind.second.setTextColor(setColor)
        widgetBind.lunar.setTextColor(setColor)
        widgetBind.calendarWeek.setTextColor(setColor)
        widgetBind.calendar.setTextColor(setColor)
        widgetBind.week.setTextColor(setColor)
        widgetBind.month.setTextColor(setColor)
        widgetBind.day.setTextColor(setColor)
    }

    override fun bgSel(path: String, color: Int) {
        val bgPath = path
        val bgColor = color
        // No image path: draw a solid colour background
        if (bgPath.isBlank()) {
            val setColor = if (color == Color.TRANSPARENT) {
                ColorUtils.getColor(R.color.col_1c1d1f)
            } else bgColor

            mWidgetAttribute.bgColor = setColor
            val solidDrawable = WidgetHelper.createRoundedDrawable(setColor)
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
            ).toInt()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
            ).toInt()
            val bitmap = WidgetHelper.drawToBitmap(
                solidDrawable, width, height
            )
            widgetBind.imgBg.apply {
                visibility = View.VISIBLE
                setImageBitmap(bitmap)
            }
            mWidgetAttribute.bgImgPath = ""
        } else {
            // In the image branch, the file is loaded as a rounded bitmap and the path is stored.
            // The recorded bgColor becomes black whatever colour was passed in. Only the colour
            // branch also forces imgBg to VISIBLE.
            widgetBind.imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(bgPath))
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = bgPath
        }
    }

    override fun setBgAlpha(alpha: Float) {
        // The same float is stored and applied directly to the preview's background view;
        // updateWidget later converts the model's copy to a 0 to 255 value.
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun getEditControlMap(): Map<String, View> = editViewMap

    override fun updateWidget(widgetModel: WidgetModel, id: Int) {

        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            widgetModel, widgetModel.viewFullName, id
        )

        // Only FOUR_FOUR gets the larger container and clock layouts; every other type, including
        // the ZERO_ZERO default, uses the two-by-two ones.
        val framework4Widget = widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR
        val widgetRemoteViews = if (framework4Widget) {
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
        // Tapping the container opens the settings screen for this model and id. Whatever the
        // container layout declares inside rel_content is cleared first, so only the clock added
        // at the end remains.
        widgetRemoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        widgetRemoteViews.removeAllViews(R.id.rel_content)

        val clockRemoteViews = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
            RemoteViews(
                context.packageName,
                R.layout.widget_small_clock5_44
            )
        } else {
            RemoteViews(
                context.packageName,
                R.layout.widget_small_clock5
            )
        }

        val deviceInfo = DeviceInfo
        // The date text is filled from the device when the update is built, so it stays as of the
        // last updateWidget call until the next one.
        clockRemoteViews.setTextViewText(R.id.tv_lunar, deviceInfo.getLunarMonthDay())
        clockRemoteViews.setTextViewText(R.id.tv_week, deviceInfo.getWeekdayAbbr())
        clockRemoteViews.setTextViewText(R.id.tv_month, deviceInfo.getMonthAbbr())
        clockRemoteViews.setTextViewText(R.id.tv_calendar_week, deviceInfo.getWeekdayChinese())

        val textColor = widgetModel.textColor
        // A null text colour leaves the layout's own colours. Unlike setTextColor, a transparent
        // value here is applied as is.
        if (textColor != null) {
            clockRemoteViews.setTextColor(R.id.tv_hour, textColor)
            clockRemoteViews.setTextColor(R.id.tv_colon, textColor)
            clockRemoteViews.setTextColor(R.id.tv_min, textColor)
            clockRemoteViews.setTextColor(R.id.tv_second, textColor)
            clockRemoteViews.setTextColor(R.id.tv_lunar, textColor)
            clockRemoteViews.setTextColor(R.id.tv_calendar_week, textColor)
            clockRemoteViews.setTextColor(R.id.tv_calendar, textColor)
            clockRemoteViews.setTextColor(R.id.tv_week, textColor)
            clockRemoteViews.setTextColor(R.id.tv_month, textColor)
            clockRemoteViews.setTextColor(R.id.tv_day, textColor)
        }

        // A null image path is treated the same as a blank one and falls through to the
        // solid-colour branch.
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        if (backgroundImgPath.isNotBlank()) {
            clockRemoteViews.setImageViewBitmap(
                R.id.img_bg,
                WidgetHelper.loadRoundedFileBitmap(backgroundImgPath)
            )
        } else {
            // A null colour becomes 0, which equals TRANSPARENT and so falls back to col_eaebed.
            // The preview's bgSel uses col_1c1d1f instead.
            val backgroundColor = widgetModel.backgroundColor ?: 0
            val setColor = if (backgroundColor == Color.TRANSPARENT) {
                ColorUtils.getColor(R.color.col_eaebed)
            } else backgroundColor
            val solidDrawable = WidgetHelper.createRoundedDrawable(setColor)
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
            ).toInt()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
            ).toInt()
            val bgBitmap = WidgetHelper.drawToBitmap(
                solidDrawable, width, height
            )
            clockRemoteViews.setImageViewBitmap(R.id.img_bg, bgBitmap)
        }

        // RemoteViews cannot set a float alpha, so map it to 0..255
        val bgAlpha = widgetModel.backgroundAlpha ?: 1f
        // A null alpha becomes fully opaque, 255. For example, 0.5 gives 127, because toInt
        // truncates 127.5.
        val setImageAlphaAction = (255 * bgAlpha).toInt()
        clockRemoteViews.setInt(R.id.img_bg, "setImageAlpha", setImageAlphaAction)

        widgetRemoteViews.addView(R.id.rel_content, clockRemoteViews)
        // A real id updates only that widget instance. Otherwise the views go to every instance of
        // the provider class chosen by the same FOUR_FOUR test.
        if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val manager = AppWidgetManager.getInstance(context)
            manager.updateAppWidget(id, widgetRemoteViews)
        } else {
            val componentName = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
                ComponentName(context, FourToFourWidget::class.java)
            } else {
                ComponentName(context, TwoToTwoWidget::class.java)
            }
            val manager = AppWidgetManager.getInstance(context)
            manager.updateAppWidget(componentName, widgetRemoteViews)
        }
    }
}
