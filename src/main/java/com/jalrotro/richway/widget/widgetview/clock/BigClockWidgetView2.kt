/*
 * Shows a large digital clock (hour, minute and second with unit labels, date, lunar date and
 * weekday) as an editable in-app preview, and pushes the same look to a home-screen app widget.
 * Each constructor inflates widget_big_clock2 into this view, and the lazy binding then reaches
 * those children for the preview edits. The edit calls setBgAlpha, bgSel and setTextColor update
 * both the preview and the shared mWidgetAttribute. updateWidget reads a stored WidgetModel
 * instead and sends RemoteViews, and adjustLayout shrinks the inflated children by about one
 * sixth.
 */
package com.jalrotro.richway.widget.widgetview.clock

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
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
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R

import widget.guide.WidgetConfigs
import app.ui.binding.BigClock2Binding
import device.info.WidgetHelper
import device.info.DeviceInfo

class BigClockWidgetView2 : RelativeLayout, WidgetView, WidgetViewAdjust {

    private lateinit var widgetView: View
    /**
     * Lazy, so bind only runs on first use, which comes after initView has inflated the layout
     * into this view.
     */
    private val binding: BigClock2Binding by lazy {
        BigClock2Binding.bind(this)
    }

    private val editViewMap = hashMapOf<String, View?>()
    /**
     * Holds the preview's current edit state; the edit methods write into it, and getAttribute
     * hands out this same instance rather than a copy.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        bgColor = ColorUtils.getColor(R.color.col_eaebed),
        bgImgPath = "",
        bgImgAlpha = 1f,
        textColor = ColorUtils.getColor(R.color.col_61758f)
    )
    private var mWidgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.FOUR_FOUR

    /**
     * Returns a centered 158dp square and also halves the preview's text sizes and margins through
     * setZoom.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
            val size =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 158F, Resources.getSystem().displayMetrics
                ).toInt()
            val params = FrameLayout.LayoutParams(size, size).also { it.gravity = Gravity.CENTER }
            // The text sizes are set from fixed bases, but the margins are multiplied from their
            // current values, so each call shrinks the margins again.
            setZoom(0.5F)
            return params
        }

    override fun getWidgetType(): WidgetConfigs.WidgetType = mWidgetType
    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
            mWidgetType = widgetType
        }

    override fun getTitle(): String = resources.getString(R.string.clock)
    override fun getCropRatio(): Float = 1F
    override fun getEditControlMap(): Map<String, View> = editViewMap as Map<String, View>
    override fun getAttribute(): WidgetAttribute = mWidgetAttribute

    /**
     * Builds the home-screen look from the stored model rather than from this view, so preview
     * edits only reach the widget through the model.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val intent =
            WidgetSettingActivity.createPendingIntent(
                context, widgetModel, widgetModel.viewFullName, appWidgetId
            )
        val createRemoteView =
            RemoteViews(context.packageName, R.layout.widget_big_clock2).apply {
                //设置点击事件
                setOnClickPendingIntent(R.id.rel_content, intent)
                // 农历
                setTextViewText(R.id.tv_calendar_lunar, DeviceInfo.getLunarDateText())
                // Colors are applied only when the model has one; with a null textColor the
                // layout's own colors stay.
                widgetModel.textColor?.let {
                    setTextColor(R.id.tv_hour, it)
                    setTextColor(R.id.tv_min, it)
                    setTextColor(R.id.tv_calendar, it)
                    setTextColor(R.id.tv_hour_unit, it)
                    setTextColor(R.id.tv_min_unit, it)
                    setTextColor(R.id.tv_second, it)
                    setTextColor(R.id.tv_second_unit, it)
                    setTextColor(R.id.tv_calendar_lunar, it)
                    setTextColor(R.id.tv_week, it)
                }
                // 背景
                val filePath = widgetModel.backgroundImgPath ?: ""
                // A non-blank image path takes priority over the background color; an empty or
                // blank path falls back to a color fill.
                if (!filePath.isBlank()) {
                    val loadRoundedFileBitmap = WidgetHelper.loadRoundedFileBitmap(filePath)
                    setImageViewBitmap(R.id.img_bg, loadRoundedFileBitmap)
                } else {
                    // A null color falls back to the same default as mWidgetAttribute, drawn as a
                    // rounded 158dp square bitmap so the corners match the image case.
                    val bgColor = widgetModel.backgroundColor ?: ColorUtils.getColor(R.color.col_eaebed)
                    val roundedColorDrawable = WidgetHelper.createRoundedDrawable(bgColor)
                    val drawToBitmap =
                        WidgetHelper.drawToBitmap(
                            roundedColorDrawable,
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 158F, Resources.getSystem().displayMetrics
                            ).toInt(),
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 158F, Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    setImageViewBitmap(R.id.img_bg, drawToBitmap)
                }

                //透明度
                val alpha = widgetModel.backgroundAlpha
                // Maps the 0..1 alpha to 0..255, so 0.5 gives 127 (127.5 truncated), and a null
                // alpha gives fully opaque 255.
                setInt(R.id.img_bg, "setImageAlpha", (255 * (alpha ?: 1F)).toInt())
            }
        // A valid id updates just that widget instance. Otherwise every instance of the
        // FourToFourWidget provider gets the same views.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, createRemoteView)
        } else {
            val componentName = ComponentName(context, FourToFourWidget::class.java)
            appWidgetManager.updateAppWidget(componentName, createRemoteView)
        }
    }

    /**
     * Alpha is applied to the whole background view here, while updateWidget applies it through
     * setImageAlpha.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        binding.background.alpha = alpha
    }

    /**
     * An empty path selects the color branch, and a transparent color is replaced by the default
     * so the background never disappears.
     */
    override fun bgSel(path: String, color: Int) {
        if (TextUtils.isEmpty(path)) {
            val bgColor = if (color == Color.TRANSPARENT) ColorUtils.getColor(R.color.col_eaebed) else color
            mWidgetAttribute.bgColor = bgColor

            val colorDrawable = WidgetHelper.createRoundedDrawable(bgColor)

            val drawToBitmap =
                WidgetHelper.drawToBitmap(
                    colorDrawable,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 158F, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 158F, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            binding.background.setImageBitmap(drawToBitmap)
            // Only this branch forces the background visible. The image branch leaves visibility
            // as it was.
            binding.background.visibility = View.VISIBLE
            // Clearing the path keeps the attribute consistent with a color background.
            mWidgetAttribute.bgImgPath = ""
        } else {
            val loadRoundedFileBitmap = WidgetHelper.loadRoundedFileBitmap(path)
            binding.background.setImageBitmap(loadRoundedFileBitmap)
            // With an image chosen, the stored color is set to black from another module's
            // resources, and the path is kept for later use.
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun setTextColor(color: Int) {
        // Transparent is treated as "no choice" and mapped to the default text color. The
        // following elvis fallback only matters if textColor is nullable.
        mWidgetAttribute.textColor = if (color == Color.TRANSPARENT) ColorUtils.getColor(R.color.col_61758f) else color
        val textColor = mWidgetAttribute.textColor ?: ColorUtils.getColor(R.color.col_61758f)
        binding.apply {
            hour.setTextColor(textColor)
            minute.setTextColor(textColor)
            second.setTextColor(textColor)
            hourUnit.setTextColor(textColor)
            minuteUnit.setTextColor(textColor)
            secondUnit.setTextColor(textColor)
            calendar.setTextColor(textColor)
            calendarLunar.setTextColor(textColor)
            week.setTextColor(textColor)
        }
    }

    private fun setZoom(rate: Float) {
        binding.hour.textSize = 45 * rate
        binding.minute.textSize = 45 * rate
        binding.second.textSize = 45 * rate
        binding.hourUnit.textSize = 10 * rate
        binding.minuteUnit.textSize = 10 * rate
        binding.secondUnit.textSize = 10 * rate
        binding.calendar.textSize = 15 * rate
        binding.calendarLunar.textSize = 15 * rate
        binding.week.textSize = 15 * rate

        // Each cast assumes the parent layout gives MarginLayoutParams; other params would throw
        // ClassCastException.
        val timeLayoutLayoutParams =
            binding.timeLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are truncated to whole pixels, so a 25px margin at rate 0.5 becomes 12px.
        timeLayoutLayoutParams.topMargin = (timeLayoutLayoutParams.topMargin.times(rate)).toInt()
        binding.timeLayout.layoutParams = timeLayoutLayoutParams

        val hourUnitLayoutParams = binding.hourUnit.layoutParams as ViewGroup.MarginLayoutParams
        hourUnitLayoutParams.marginStart =
            ((hourUnitLayoutParams.marginStart.times(rate))).toInt()
        hourUnitLayoutParams.marginEnd = (hourUnitLayoutParams.marginEnd.times(rate)).toInt()
        binding.hourUnit.layoutParams = hourUnitLayoutParams
        val minuteUnitLayoutParams =
            binding.minuteUnit.layoutParams as ViewGroup.MarginLayoutParams
        minuteUnitLayoutParams.marginStart =
            (minuteUnitLayoutParams.marginStart.times(rate)).toInt()
        minuteUnitLayoutParams.marginEnd = (minuteUnitLayoutParams.marginEnd.times(rate)).toInt()
        binding.minuteUnit.layoutParams = minuteUnitLayoutParams
        //second
        val secondUnitLayoutParams =
            binding.secondUnit.layoutParams as ViewGroup.MarginLayoutParams
        // The second unit only has its start margin scaled, unlike the hour and minute units,
        // which scale both sides.
        secondUnitLayoutParams.marginStart =
            (secondUnitLayoutParams.marginStart.times(rate)).toInt()
        binding.secondUnit.layoutParams = secondUnitLayoutParams
    }

    override fun adjustLayout() {
        // widgetView is the root returned by inflate with this as parent, so lookups search this
        // view's own tree.
        val tvCalendar =
            widgetView.findViewById<TextView?>(R.id.tv_calendar)
        tvCalendar?.textSize = 15 * 0.16666667F
        val tvHour = widgetView.findViewById<TextView?>(R.id.tv_hour)
        tvHour?.textSize = 45 * 0.16666667F
        val tvHourUnit = widgetView.findViewById<TextView?>(R.id.tv_hour_unit)
        tvHourUnit?.let {
            it.textSize = 10 * 0.16666667F
            val hourUnitLayoutParams =
                it.layoutParams as ViewGroup.MarginLayoutParams
            hourUnitLayoutParams.marginStart =
                (hourUnitLayoutParams.marginStart * 0.16666667F).toInt()
            hourUnitLayoutParams.marginEnd =
                (hourUnitLayoutParams.marginEnd * 0.16666667F).toInt()
            it.layoutParams = hourUnitLayoutParams
        }
        val tvMin = widgetView.findViewById<TextView?>(R.id.tv_min)
        tvMin?.textSize = 45 * 0.16666667F
        val tvMinUnit = widgetView.findViewById<TextView?>(R.id.tv_min_unit)
        tvMinUnit?.let {
            it.textSize = 10 * 0.16666667F
            val minuteUnitLayoutParams =
                it.layoutParams as ViewGroup.MarginLayoutParams
            minuteUnitLayoutParams.marginStart =
                ((minuteUnitLayoutParams.marginStart) * 0.16666667F).toInt()
            minuteUnitLayoutParams.marginEnd =
                ((minuteUnitLayoutParams.marginEnd) * 0.16666667F).toInt()
            it.layoutParams = minuteUnitLayoutParams
        }

        val tvSecond = widgetView.findViewById<TextView?>(R.id.tv_second)
        tvSecond?.textSize = 45 * 0.16666667F
        //second
        val tvSecondUnit = widgetView.findViewById<TextView?>(R.id.tv_second_unit)
        tvSecondUnit?.let {
            val secondUnitLayoutParams =
                it.layoutParams as ViewGroup.MarginLayoutParams
            secondUnitLayoutParams.marginStart =
                (secondUnitLayoutParams.marginStart * 0.16666667F).toInt()
            it.layoutParams = secondUnitLayoutParams
            it.textSize = 10 * 0.16666667F
        }
        //日历
        val tvCalendarLunar =
            widgetView.findViewById<TextView?>(R.id.tv_calendar_lunar)
        tvCalendarLunar?.let {
            it.textSize = 15 * 0.16666667F
            // Also refreshes the lunar date, so a view created on an earlier day shows the current
            // one.
            it.text = DeviceInfo.getLunarDateText()
        }
        //周
        val tvWeek = widgetView.findViewById<TextView?>(R.id.tv_week)
        tvWeek?.textSize = 15 * 0.16666667F
        // lin_time is the time row's container; its top margin shrinks by the same factor as the
        // text.
        val linTime = widgetView.findViewById<RelativeLayout?>(R.id.lin_time)
        linTime?.let {
            val timeLayoutLayoutParams =
                it.layoutParams as ViewGroup.MarginLayoutParams
            timeLayoutLayoutParams.topMargin =
                (timeLayoutLayoutParams.topMargin * 0.16666667F).toInt()
            it.layoutParams = timeLayoutLayoutParams
        }
    }


    /**
     * Delegates with null attributes, so every constructor path ends in initView.
     */
    constructor(context: Context) : this(context, null)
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


    private fun initView() {
        // Inflation must happen before any binding access, since the binding binds to the children
        // added here.
        widgetView = inflate(context, R.layout.widget_big_clock2, this)
        // This first binding access triggers the lazy bind and fills in the lunar date for the
        // preview.
        binding.calendarLunar.text = DeviceInfo.getLunarDateText()
    }
}
