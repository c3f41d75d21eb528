/*
 * Shows an editable calendar widget preview and also builds the matching home-screen widget. The
 * preview is a month grid added in code to the inflated layout, with time, week and date text over
 * a background image. Background, alpha and text-color edits change the preview and also the
 * shared attribute object, which keeps the chosen colors, image path and alpha. updateWidget does
 * not read that object: it builds RemoteViews from a stored WidgetModel, draws the same month-grid
 * instance to a bitmap, then applies text color, background and alpha. adjustLayout shrinks sizes
 * for a smaller preview.
 */
package com.jalrotro.richway.widget.widgetview.calendar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.CalendarMonthView
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R

import device.info.WidgetHelper

import widget.guide.WidgetConfigs

import app.ui.binding.CalendarWidgetBinding

import kotlin.math.roundToInt

class CalendarWidget2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WidgetView, WidgetViewAdjust {

    private var widgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.FOUR_TWO
    override fun getWidgetType(): WidgetConfigs.WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) { this.widgetType = widgetType }

    /**
     * Starts with a black background, an empty image path, alpha 1.0 and white text; bgSel,
     * setBgAlpha and setTextColor overwrite these fields.
     */
    private val attribute = WidgetAttribute(ColorUtils.getColor(R.color.col_000000), "", 1.0F, ColorUtils.getColor(R.color.col_ffffff))
    override fun getAttribute() = attribute

    lateinit var binding: CalendarWidgetBinding

    private val editViewMap = HashMap<String, View>()

    /**
     * These lazy lookups search this FrameLayout, so they only work because initView inflates the
     * binding with attachToParent set to true before any of them is first read.
     */
    private val imgBg: ImageView by lazy {
        this.findViewById(R.id.img_bg)
    }

    /**
     * One instance serves both the on-screen preview and the bitmap drawn in updateWidget, so size
     * or color changes made for one also affect the other.
     */
    private val calendarMonthView: CalendarMonthView by lazy {
        CalendarMonthView(context)
    }

    private val tvTime: TextView by lazy {
        this.findViewById(R.id.tv_time)
    }

    private val tvWeek: TextView by lazy {
        this.findViewById(R.id.tv_week)
    }

    private val tvDate: TextView by lazy {
        this.findViewById(R.id.tv_date)
    }

    /**
     * 0.5 matches the 158 by 316 dp height-to-width ratio used for the preview and background
     * bitmaps.
     */
    override fun getCropRatio(): Float = 0.5F

    init {
        initView()
    }

    private fun initView() {
        binding = CalendarWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        calendarMonthView.setTextSize(9F)
        calendarMonthView.setItemWidth(19)
        // A 158 dp square grid; at a density of 2.0 this is 316 by 316 pixels.
        val layoutParams = FrameLayout.LayoutParams(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f,Resources.getSystem().displayMetrics).toInt()
        )
        layoutParams.gravity = Gravity.CENTER
        // Clearing the container first leaves the month grid as its only child.
        binding.llContainer.removeAllViews()
        binding.llContainer.addView(calendarMonthView, layoutParams)
    }

    override fun adjustLayout() {
        // 2 sp is converted to pixels and truncated to a whole number, for example 6.0 at a scaled
        // density of 3.0.
        calendarMonthView.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2f, Resources.getSystem().displayMetrics).toInt().toFloat())
        calendarMonthView.setItemWidth(12)
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,26f)
        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,8f)
        // Stretches the root and the background image to fill whatever size the parent gives after
        // the shrink.
        binding.root.apply {
            val lp = layoutParams
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.MATCH_PARENT
            layoutParams = lp
        }
        imgBg.apply {
            val lp = layoutParams
            lp.height = LayoutParams.MATCH_PARENT
            layoutParams = lp
        }
    }

    override fun bgSel(path: String, color: Int) {
        var nColor = color

        // A blank path means a solid color; a color of 0 counts as unset and becomes black.
        if (path.isBlank()) {
            if (nColor == 0)
                nColor = ColorUtils.getColor(R.color.col_000000)
            attribute.bgColor = nColor
            // Same 316 by 316 by 158 dp size as getPreviewParam, so the rounded color fills the
            // preview exactly.
            val bmp = WidgetHelper.drawToBitmap(
                    WidgetHelper.createRoundedDrawable(nColor),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt())
            imgBg.visibility = View.VISIBLE
            imgBg.setImageBitmap(bmp)
            attribute.bgImgPath = ""
        }
        else {
            // With an image, the stored bgColor becomes black whatever color was passed, and imgBg
            // visibility is left as it is.
            imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
            attribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            attribute.bgImgPath = path
        }
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): LayoutParams {
        val layoutParams = LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt())
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    override fun bindData(model: WidgetModel) {
        super.bindData(model)
    }

    override fun createDbModel(appWidgetId: Int, fullView: Boolean): WidgetModel {
        return super.createDbModel(appWidgetId, fullView)
    }

    /**
     * Unlike updateWidget, no 0..1 range check is made here before the alpha is stored and
     * applied.
     */
    override fun setBgAlpha(alpha: Float) {
        attribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        var nColor = color

        // 0 counts as unset and becomes white for the grid and all three text views.
        if (nColor == 0)
            nColor = ColorUtils.getColor(R.color.col_ffffff)
        attribute.textColor = nColor
        calendarMonthView.setTextColor(nColor)
        tvDate.setTextColor(nColor)
        tvTime.setTextColor(nColor)
        tvWeek.setTextColor(nColor)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, appWidgetId)
        val views = RemoteViews(context.packageName, R.layout.widget_calendar2)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // This sets the shared month view to 11, not the 9 used in initView, so the preview also
        // shows 11 afterward.
        calendarMonthView.setTextSize(11F)
        widgetModel.textColor?.let {
            calendarMonthView.setTextColor(it)
        }
        // The month grid is rendered off-screen and pushed into the widget as a bitmap
        val calendarBmp = ImageUtils.view2Bitmap(calendarMonthView)
        // A radius of 0 gives square corners.
        val calendarXmt = ImageUtils.toRoundCorner(calendarBmp, 0F)
        views.setImageViewBitmap(R.id.img_cal,calendarXmt)

        widgetModel.textColor?.let {
            views.setTextColor(R.id.tv_time,it)
            views.setTextColor(R.id.tv_week,it)
            views.setTextColor(R.id.tv_date,it)
        }

        // A null path is handled the same as a blank one, so the color branch runs.
        val path = widgetModel.backgroundImgPath ?: ""
        val isBlank = path.isBlank()
        if (!isBlank) {
            views.setImageViewBitmap(R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(path))
        }
        else {
            // A null or 0 color becomes black, the same default bgSel uses.
            val colorInt = widgetModel.backgroundColor ?: 0
            var nColor = colorInt

            if (colorInt == 0)
                nColor = ColorUtils.getColor(R.color.col_000000)
            val bgBitmap = WidgetHelper.drawToBitmap(WidgetHelper.createRoundedDrawable(nColor),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt())
            views.setImageViewBitmap(R.id.img_bg,bgBitmap)
        }
        // A null backgroundAlpha or a value outside 0..1 leaves the layout's own image alpha
        // untouched.
        val bgAlphaDouble = widgetModel.backgroundAlpha?.toDouble()
        if (bgAlphaDouble != null && bgAlphaDouble in 0.0..1.0) {
            // The alpha is scaled to 0..255 and rounded; for example, 0.5 gives 127.5, which
            // rounds to 128, while 1.0 gives 255.
            views.setInt(R.id.img_bg, "setImageAlpha", (255 * widgetModel.backgroundAlpha!!).roundToInt())
        }
        // AppWidgetManager treats 0 as an invalid widget id; in that case the views are built but
        // not pushed.
        if (appWidgetId != 0 ) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        }
    }
}
