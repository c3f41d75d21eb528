/*
 * Renders a clock-and-calendar widget as an in-app preview and pushes the same look to a
 * home-screen app widget. Construction inflates widget_clock5 into this layout and fills the date
 * texts from DeviceInfo. The editor calls bgSel, setTextColor and setBgAlpha, which restyle the
 * preview and record each choice in the shared WidgetAttribute. updateWidget instead reads a
 * stored WidgetModel, applies the same text ids, colors, background bitmap and alpha to
 * RemoteViews, and hands them to AppWidgetManager.
 */
package com.jalrotro.richway.widget.widgetview.clock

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

import app.ui.binding.ClockWidgetBinding2
import widget.guide.WidgetConfigs
import app.binding.AppUtil
import device.info.DeviceInfo
import device.info.WidgetHelper

class ClockWidgetView5 : RelativeLayout, WidgetView, WidgetViewAdjust {

    private lateinit var widgetView: View

    /**
     * Its first use is in initView, after the inflate, so the child views already exist under this
     * layout when the binding looks them up.
     */
    private val widgetBind by lazy {
        ClockWidgetBinding2.bind(this)
    }

    private val editViewMap = HashMap<String, View>()

    /**
     * Holds the current editor choices. bgSel, setBgAlpha and setTextColor overwrite its fields,
     * and getAttribute returns this same instance, so callers see later edits.
     */
    private val mWidgetAttribute: WidgetAttribute =
        WidgetAttribute(ColorUtils.getColor(R.color.col_1c1d1f), "", 1f, ColorUtils.getColor(R.color.col_000000))

    /**
     * Stays FOUR_TWO until setWidgetType changes it. updateWidget's fallback path always targets
     * FourToTwoWidget, whatever this holds.
     */
    private var mWidgetType = WidgetConfigs.WidgetType.FOUR_TWO

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        // Because a root is passed, the layout is attached as children of this view, and the
        // returned View is this layout itself.
        widgetView = View.inflate(getContext(), R.layout.widget_clock5, this)
        widgetBind.apply {
            tvLunar.text = DeviceInfo.getLunarMonthDay()
            tvWeek.text = DeviceInfo.getWeekdayAbbr()
            tvMonth.text = DeviceInfo.getMonthAbbr()
            tvCalendarWeek.text = DeviceInfo.getWeekdayChinese()
        }
    }

    override fun adjustLayout() {
        // Multiplies every base text size by about two thirds, and the textSize setter takes sp.
        // For example, the hour text goes from 35 to about 23.3 sp, and the lunar text from 6 to 4
        // sp.
        val scale = 0.6666667f
        widgetView.findViewById<TextView>(R.id.tv_hour)?.let { view ->
            view.textSize = 35 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_colon)?.let { view ->
            view.textSize = 35 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_min)?.let { view ->
            view.textSize = 35 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_second)?.let { view ->
            view.textSize = 25 * scale
        }
        // The date texts are refetched here, so they match the current day even if adjustLayout
        // runs long after construction.
        widgetView.findViewById<TextView>(R.id.tv_lunar)?.let { view ->
            view.text = DeviceInfo.getLunarMonthDay()
            view.textSize = 6 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_calendar_week)?.let { view ->
            view.text = DeviceInfo.getWeekdayChinese()
            view.textSize = 6 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_calendar)?.let { view ->
            view.textSize = 6 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_week)?.let { view ->
            view.text = DeviceInfo.getWeekdayAbbr()
            view.textSize = 14 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_month)?.let { view ->
            view.text = DeviceInfo.getMonthAbbr()
            view.textSize = 14 * scale
        }
        widgetView.findViewById<TextView>(R.id.tv_day)?.let { view ->
            view.textSize = 14 * scale
        }
        // The cast requires the image's params to be MarginLayoutParams, or it throws
        // ClassCastException. The 70 and 54 are raw pixels, with no dp conversion.
        widgetView.findViewById<ImageView>(R.id.img)?.let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = 70
            lp.height = 54
            it.layoutParams = lp
        }
    }

    /**
     * 0.5 matches the two-to-one shape used by the preview size and by the 316 by 158 dp
     * background bitmap.
     */
    override fun getCropRatio(): Float = 0.5f

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * A blank path selects solid-color mode, and a zero color falls back to col_1c1d1f. A
     * non-blank path loads that file as a rounded image and records black as bgColor.
     */
    override fun bgSel(path: String, color: Int) {
        val widget = widgetBind
        if (path.isBlank()) {
            val colorF = if (color != 0) color else ColorUtils.getColor(R.color.col_1c1d1f)
            mWidgetAttribute.bgColor = colorF
            val colorDrawable = WidgetHelper.createRoundedDrawable(colorF)
            // The 316 by 158 dp size is converted with the system display metrics. At density 3
            // this gives a 948 by 474 pixel bitmap.
            val bitmap = WidgetHelper.drawToBitmap(
                colorDrawable,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    316f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            widget.imgBg.run {
                visibility = View.VISIBLE
                setImageBitmap(bitmap)
            }
            // Clearing the path keeps the attribute consistent with color mode, so a stale image
            // path is not kept alongside the new color.
            mWidgetAttribute.bgImgPath = ""
        } else {
            val bitmap = WidgetHelper.loadRoundedFileBitmap(path)
            widget.imgBg.setImageBitmap(bitmap)
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    /**
     * The width is the screen width minus 52 dp, and the height is half of that. For example, a
     * 1080 px screen at density 3 gives 1080 − 156 = 924 by 462.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val width = AppUtil.getScreenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val params = FrameLayout.LayoutParams(width, width / 2)
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType {
        return mWidgetType
    }

    /**
     * Stored as a 0 to 1 fraction. updateWidget later multiplies the model's alpha by 255 for
     * setImageAlpha.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        // Zero counts as "no color" and is replaced with col_000000 before it is stored and
        // applied.
        val textColor = if (color != 0) color else ColorUtils.getColor(R.color.col_000000)
        mWidgetAttribute.textColor = textColor
        widgetBind.apply {
            tvHour.setTextColor(textColor)
            tvMin.setTextColor(textColor)
            tvSecond.setTextColor(textColor)
            tvLunar.setTextColor(textColor)
            tvCalendarWeek.setTextColor(textColor)
            tvCalendar.setTextColor(textColor)
            tvWeek.setTextColor(textColor)
            tvMonth.setTextColor(textColor)
            tvDay.setTextColor(textColor)
        }
    }

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        mWidgetType = widgetType
    }

    /**
     * Reads only from widgetModel, never from mWidgetAttribute, so the editor's choices must be
     * saved into the model first to reach the home screen.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            getContext(),
            widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )
        // A fresh RemoteViews is built on each call and replaces the widget's views. Anything not
        // set below shows the layout's own defaults.
        val remoteViews = RemoteViews(getContext().packageName, R.layout.widget_clock5)
        // Tapping rel_content fires the pending intent for WidgetSettingActivity, built with this
        // model and widget id.
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        remoteViews.setTextViewText(R.id.tv_lunar, DeviceInfo.getLunarMonthDay())
        remoteViews.setTextViewText(R.id.tv_week, DeviceInfo.getWeekdayAbbr())
        remoteViews.setTextViewText(R.id.tv_month, DeviceInfo.getMonthAbbr())
        remoteViews.setTextViewText(R.id.tv_calendar_week, DeviceInfo.getWeekdayChinese())
        // A null color leaves the layout's colors. Otherwise the stored value is converted to an
        // Int color.
        widgetModel.textColor?.let {
            val textColor = it.toInt()
            remoteViews.run {
                setTextColor(R.id.tv_hour, textColor)
                setTextColor(R.id.tv_min, textColor)
                setTextColor(R.id.tv_second, textColor)
                setTextColor(R.id.tv_lunar, textColor)
                setTextColor(R.id.tv_calendar_week, textColor)
                setTextColor(R.id.tv_calendar, textColor)
                setTextColor(R.id.tv_week, textColor)
                setTextColor(R.id.tv_month, textColor)
                setTextColor(R.id.tv_day, textColor)
            }
        }
        // A null path is treated as blank, so it takes the solid-color branch.
        val imgPath = widgetModel.backgroundImgPath ?: ""
        if (!imgPath.isBlank()) {
            remoteViews.setImageViewBitmap(
                R.id.img_bg,
                WidgetHelper.loadRoundedFileBitmap(imgPath)
            )
        } else {
            // A null or zero color falls back to col_eaebed here, while bgSel's fallback is
            // col_1c1d1f.
            val color = (widgetModel.backgroundColor
                ?: 0).let { if (it == 0) ColorUtils.getColor(R.color.col_eaebed) else it }
            val colorDrawable = WidgetHelper.createRoundedDrawable(color)
            val bitmap = WidgetHelper.drawToBitmap(
                colorDrawable,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    316f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            remoteViews.setImageViewBitmap(
                R.id.img_bg,
                bitmap
            )
        }
        // For example, a stored alpha of 0.5 gives 127.5, truncated to 127. A null alpha gives a
        // fully opaque 255.
        val alpha = (widgetModel.backgroundAlpha ?: 1f) * 255
        remoteViews.setInt(R.id.img_bg, "setImageAlpha", alpha.toInt())

        // A nonzero id updates that one widget instance. Zero updates every instance of the
        // FourToTwoWidget provider.
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(getContext())
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        } else {
            val thisWidget = ComponentName(getContext(), FourToTwoWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(getContext())
            appWidgetManager.updateAppWidget(thisWidget, remoteViews)
        }
    }
}
