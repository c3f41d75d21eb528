/*
 * Shows today's solar year and month, day number and Chinese lunar month and day over a month
 * grid, as a square calendar widget. The init block inflates the layout and fills in the date. The
 * text-colour, background and alpha setters restyle the child views and also record each choice in
 * one shared WidgetAttribute, which getAttribute returns. updateWidget builds a fresh instance,
 * applies a saved model's colour, background and alpha in that order, and snapshots it into a
 * rounded bitmap. It then places that bitmap in RemoteViews with a click intent from
 * WidgetSettingActivity.
 */
package com.jalrotro.richway.widget.widgetview.calendar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.CalendarMonthView
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R

import widget.guide.WidgetConfigs.WidgetType

import device.info.WidgetHelper

import java.util.Date

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar

class CalendarWidget3View : ConstraintLayout, WidgetView {
    private val editViewMap = hashMapOf<String, View>()
    /**
     * Starts as a white background, blank image path, alpha 1 and black text, and each setter
     * below overwrites its own part.
     */
    private val mWidgetAttribute = WidgetAttribute(
        ColorUtils.getColor(R.color.col_ffffff),
        "",
        1f,
        ColorUtils.getColor(R.color.col_000000)
    )
    /**
     * The date is read once, when the instance is built, so a long-lived instance keeps the day it
     * was created; updateWidget builds a new instance and so reads the date fresh.
     */
    private var todaySolar = Solar.fromDate(Date())
    private var todayLunar = Lunar.fromDate(Date())

    private val imgBg: ImageView by lazy {
        findViewById(R.id.img_bg)
    }

    private val calendarMonthView: CalendarMonthView by lazy {
        findViewById(R.id.v_calenda_month)
    }

    private val tvMonth: TextView by lazy {
        findViewById(R.id.tv_month)
    }

    private val tvDay: TextView by lazy {
        findViewById(R.id.tv_day)
    }

    private val tvDayCh: TextView by lazy {
        findViewById(R.id.tv_day_ch)
    }

    private var widgetType: WidgetType = WidgetType.ZERO_ZERO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }

    override fun getCropRatio(): Float {
        return 1f
    }

    /**
     * Runs after the property initializers above it, so the lazy view fields already exist when
     * initView uses them.
     */
    init {
        initView()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private fun initView() {
        // Inflation must come first, because each lazy field runs findViewById on first access and
        // would find nothing before the layout is added.
        View.inflate(context, R.layout.widget_calendar3, this)
        calendarMonthView.setTextSize(6f)
        calendarMonthView.setItemWidth(18)
        calendarMonthView.setItemHight(12)
        calendarMonthView.setTextColor(ColorUtils.getColor(R.color.col_000000))
        tvMonth.text = resources.getString(R.string.date_year_month, todaySolar.getYear(), todaySolar.getMonth())
        tvDay.text = todaySolar.getDay().toString()
        tvDayCh.text =
            resources.getString(R.string.date_chinese, todayLunar.getMonthInChinese(), todayLunar.getDayInChinese())
    }

    /**
     * A blank path paints a solid colour, where 0 stands for white; for example, bgSel("", 0)
     * draws white and clears bgImgPath. A non-blank path loads that file as a rounded image and
     * records black as bgColor.
     */
    override fun bgSel(path: String, color: Int) {
        val mColor = color
        if (path.isBlank()) {
            val mBgColor = if (mColor == 0) ColorUtils.getColor(R.color.col_ffffff) else mColor
            mWidgetAttribute.bgColor = mBgColor
            WidgetHelper.run {
                val bgDrawable =
                    createRoundedDrawable(
                        color = mBgColor
                    )
                // The 158dp square matches getPreviewParam, so the drawn colour fills the preview.
                val imageBitmap = drawToBitmap(
                    bgDrawable,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        158f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        158f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )

                // Only this colour branch forces the image visible; the file branch leaves
                // visibility as it was.
                imgBg.visibility = VISIBLE
                imgBg.setImageBitmap(imageBitmap)
            }
            mWidgetAttribute.bgImgPath = ""
        } else {
            imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    /**
     * A 158dp square centred in its parent, which agrees with getCropRatio returning 1.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            158f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val param =
            FrameLayout.LayoutParams(width, width)
        param.gravity = Gravity.CENTER
        return param
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    /**
     * Fades only the background image; the text keeps full opacity.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        val mColor = color
        // 0 means "unset" and falls back to black, so a fully transparent colour whose int value
        // is 0 cannot be chosen.
        val textColor = if (mColor == 0) ColorUtils.getColor(R.color.col_000000) else mColor
        mWidgetAttribute.textColor = textColor
        calendarMonthView.setTextColor(textColor)
        tvMonth.setTextColor(textColor)
        tvDay.setTextColor(textColor)
        tvDayCh.setTextColor(textColor)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val pendingIntent =
            WidgetSettingActivity.createPendingIntent(
                context,
                widgetModel,
                widgetModel.viewFullName,
                appWidgetId
            )
        // Only FOUR_FOUR gets the four-four layout, and every other type falls back to the two-two
        // layout.
        val appWidget =
            if (widgetModel.widgetType == WidgetType.FOUR_FOUR) {
                RemoteViews(context.packageName, R.layout.widget_four_four_layout)
            } else {
                RemoteViews(context.packageName, R.layout.widget_two_two_layout)
            }

        appWidget.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // A separate instance is styled, so the snapshot depends only on the model and this view's
        // own settings stay untouched. The alpha is applied after bgSel so that it acts on the
        // final background image.
        CalendarWidget3View(context).apply {
            setTextColor(widgetModel.textColor ?: 0)
            bgSel(widgetModel.backgroundImgPath ?: "", widgetModel.backgroundColor ?: 0)
            // A null backgroundAlpha or a value outside 0..1 is ignored and the alpha is left
            // unchanged.
            widgetModel.backgroundAlpha?.let {
                if (it.toDouble() in 0.0..1.0)
                    setBgAlpha(it)
            }
            // The radius is 10dp converted to pixels and truncated to a whole number before
            // ImageUtils rounds the corners of the view snapshot.
            appWidget.setImageViewBitmap(
                R.id.img_bg,
                ImageUtils.toRoundCorner(
                    ImageUtils.view2Bitmap(this@apply),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
        }

        // With an id of 0 the RemoteViews are built but never pushed to AppWidgetManager.
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(appWidgetId, appWidget)
        }
    }
}
