/*
 * Builds a square 158 dp calendar widget from an inflated layout, shows it as an editor preview
 * and renders it into a home-screen widget. setTextColor, bgSel and setBgAlpha change child views
 * and record the choices in mWidgetAttribute. updateWidget chooses a larger or smaller RemoteViews
 * layout from the model's widget type and replays the stored colors and image through the setters.
 * It then sets the stored alpha on the calendar view's own image and snapshots this view into the
 * widget bitmap, so all styling has to finish before that snapshot.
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

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.CalendarBookView
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R

import widget.guide.WidgetConfigs

import device.info.WidgetHelper

class CalendarWidgetBookView : ConstraintLayout, WidgetView {

    /**
     * Looked up lazily on first use. This works because every constructor inflates the layout
     * through initView before returning.
     */
    private val imgBg: ImageView by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val calendarBookView: CalendarBookView by lazy { findViewById<CalendarBookView>(R.id.v_calendar_book) }
    private val editViewMap = hashMapOf<String, View>()
    /**
     * Starts with white, an empty path, 1f and black. setTextColor and bgSel fall back to the same
     * black and white when given 0.
     */
    private val mWidgetAttribute = WidgetAttribute(ColorUtils.getColor(R.color.col_ffffff), "", 1f, ColorUtils.getColor(com.alex.gromore.R.color.black))
    /**
     * Starts as ZERO_ZERO until setWidgetType changes it. updateWidget ignores this field and
     * reads the type from the WidgetModel instead.
     */
    private var mWidgetType = WidgetConfigs.WidgetType.ZERO_ZERO

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // At a density of 3.0 this gives 474 by 474 px. The size comes from the system display
        // metrics, not from this view's context.
        val param = FrameLayout.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        )
        param.gravity = Gravity.CENTER
        return param
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * 1 matches the square 158 by 158 dp box used by the preview and by the color background
     * bitmap.
     */
    override fun getCropRatio(): Float {
        return 1f
    }

    override fun setTextColor(color: Int) {
        // A color of 0 falls back to black. updateWidget relies on this by passing 0 for a null
        // textColor.
        val selectColor = if (color == 0) ColorUtils.getColor(com.alex.gromore.R.color.black) else color
        mWidgetAttribute.textColor = selectColor
        calendarBookView.setTextColor(selectColor)
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType = mWidgetType
    override fun setWidgetType(value: WidgetConfigs.WidgetType) {
            mWidgetType = value
        }

    override fun bgSel(path: String, color: Int) {
        // A blank path, including one of only spaces, selects a plain color background drawn into
        // a square bitmap of the preview size. Any other path is loaded as an image file.
        if (path.isBlank()) {
            val selectColor = if (color == 0) ColorUtils.getColor(R.color.col_ffffff) else color
            mWidgetAttribute.bgColor = selectColor
            val drawable = WidgetHelper.createRoundedDrawable(selectColor)
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            imgBg.visibility = View.VISIBLE
            imgBg.setImageBitmap(bitmap)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // This branch leaves imgBg's visibility unchanged and ignores the color argument,
            // storing black as bgColor next to the path.
            val bitmap = WidgetHelper.loadRoundedFileBitmap(path)
            imgBg.setImageBitmap(bitmap)
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )
        // Only FOUR_FOUR gets the four_four layout. Every other type, including ZERO_ZERO, falls
        // through to two_two.
        val remoteViews = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        } else {
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // Null colors and paths become 0 and the empty string, so they get the setters' defaults
        // and the color branch of bgSel.
        setTextColor(widgetModel.textColor ?: 0)
        val bgImgPath = widgetModel.backgroundImgPath ?: ""
        bgSel(bgImgPath, widgetModel.backgroundColor ?: 0)
        // A null backgroundAlpha and out-of-range values are skipped. Alpha goes
        // to the calendar view's own background image, not through setBgAlpha, so
        // mWidgetAttribute.bgImgAlpha keeps its earlier value.
        if (widgetModel.backgroundAlpha?.let { it.toDouble() in 0.0..1.0 } == true) {
            calendarBookView.imgBg.alpha = widgetModel.backgroundAlpha!!
        }

        // Draw this view into the widget's background image
        remoteViews.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(ImageUtils.view2Bitmap(this), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt().toFloat())
        )
        // An id of 0, AppWidgetManager's invalid id, still styles the view and builds the
        // RemoteViews but pushes nothing to the home screen.
        if (appWidgetId != 0) {
            val app = AppWidgetManager.getInstance(context)
            app.updateAppWidget(appWidgetId, remoteViews)
        }
    }

    /**
     * Delegates to the two-argument constructor, so every constructor ends by calling initView.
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

    /**
     * Adds the calendar layout as children of this ConstraintLayout. The lazy views above, and
     * calendarBookView.imgBg used in updateWidget, can only be reached after this has run.
     */
    private fun initView() {
        inflate(context, R.layout.widget_calendar_book, this)
    }

}
