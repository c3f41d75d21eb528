/*
 * Builds a 316 by 158 dp calendar widget from an inflated layout, shows it as an editor preview
 * and renders it into a home-screen widget. setTextColor, bgSel and setBgAlpha each change a child
 * view and record the choice in mWidgetAttribute, which getAttribute returns. updateWidget replays
 * a stored WidgetModel through those same setters and then snapshots the whole view into a bitmap
 * for RemoteViews, so the setters must run before the snapshot.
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
import com.jalrotro.richway.widget.view.CalendarBook2View
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R

import widget.guide.WidgetConfigs

import device.info.WidgetHelper

class CalendarWidgetBook2View : ConstraintLayout, WidgetView {

    /**
     * Looked up lazily on first use. This works because every constructor inflates the layout
     * through initView before returning.
     */
    private val imgBg: ImageView by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val calendarBook2View: CalendarBook2View by lazy { findViewById<CalendarBook2View>(R.id.v_calendar_book2) }
    private val editViewMap = hashMapOf<String, View>()
    /**
     * Starts with white, an empty path, 1f and black. setTextColor and bgSel fall back to the same
     * black and white when given 0.
     */
    private val mWidgetAttribute = WidgetAttribute(ColorUtils.getColor(R.color.col_ffffff), "", 1f, ColorUtils.getColor(com.alex.gromore.R.color.black))
    private var mWidgetType = WidgetConfigs.WidgetType.FOUR_TWO

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // At a density of 2.0 this gives 632 by 316 px. The size comes from the system display
        // metrics, not from this view's context.
        val param = FrameLayout.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        )
        param.gravity = Gravity.CENTER
        return param
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    /**
     * 0.5 is 158 / 316, the height over the width of the box used by the preview and by the color
     * background bitmap.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        // A color of 0 falls back to black. updateWidget relies on this by passing 0 for a null
        // textColor.
        val selectColor = if (color == 0) ColorUtils.getColor(com.alex.gromore.R.color.black) else color
        mWidgetAttribute.textColor = selectColor
        calendarBook2View.setTextColor(selectColor)
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType = mWidgetType
    override fun setWidgetType(value: WidgetConfigs.WidgetType) {
            mWidgetType = value
        }

    override fun bgSel(path: String, color: Int) {
        // A blank path, including one of only spaces, selects a plain color background drawn into
        // a bitmap of the preview size. Any other path is loaded as an image file.
        if (path.isBlank()) {
            val selectColor = if (color == 0) ColorUtils.getColor(R.color.col_ffffff) else color
            mWidgetAttribute.bgColor = selectColor
            val drawable = WidgetHelper.createRoundedDrawable(selectColor)
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(),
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
        // The four_two layout is used whatever mWidgetType holds.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_four_two_layout)
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // Null colors and paths become 0 and the empty string, so they get the setters' defaults
        // and the color branch of bgSel.
        setTextColor(widgetModel.textColor ?: 0)
        val bgImgPath = widgetModel.backgroundImgPath ?: ""
        bgSel(bgImgPath, widgetModel.backgroundColor ?: 0)
        // A null backgroundAlpha or a value outside 0..1 is skipped, and the current alpha stays.
        if (widgetModel.backgroundAlpha?.let { it.toDouble() in 0.0..1.0 } == true) {
            setBgAlpha(widgetModel.backgroundAlpha!!)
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
     * Adds the calendar layout as children of this ConstraintLayout. The lazy views above can only
     * be found after this has run.
     */
    private fun initView() {
        inflate(context, R.layout.widget_calendar_book2, this)
    }

}
