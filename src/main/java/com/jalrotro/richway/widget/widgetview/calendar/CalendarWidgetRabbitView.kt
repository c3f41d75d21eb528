/*
 * Renders a rabbit-themed calendar as a square 158 by 158 dp Android view and turns it into a home
 * screen widget image. bgSel, setTextColor and setBgAlpha each update the child views and write
 * the same value into one WidgetAttribute. getAttribute returns that same instance, so callers see
 * later changes. updateWidget applies a stored WidgetModel through those setters, captures the
 * view as a rounded bitmap, and places it in a four-by-four or two-by-two RemoteViews layout
 * chosen from the model. The layout is inflated in every constructor, and the lazy child lookups
 * rely on that happening first.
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
import com.jalrotro.richway.widget.view.CalendarRabbitView
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R

import device.info.WidgetHelper
import widget.guide.WidgetConfigs

class CalendarWidgetRabbitView : ConstraintLayout, WidgetView {

    /**
     * Looked up on first use, which must come after initView has inflated the layout; every
     * constructor runs initView, the one-argument one by delegating to the two-argument one.
     */
    private val imgBg by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val calendarRabbitView by lazy { findViewById<CalendarRabbitView>(R.id.v_calendar_rabbit) }
    private val editViewMap = HashMap<String, View>()
    /**
     * Only setWidgetType changes this and only getWidgetType reads it; updateWidget picks its
     * layout from the model's widgetType instead.
     */
    private var mWidgetType = WidgetConfigs.WidgetType.ZERO_ZERO

    /**
     * Defaults match what the setters fall back to: white background, empty image path, full
     * opacity and the rabbit brown text color.
     */
    private val mWidgetAttribute = WidgetAttribute(
        bgColor = ColorUtils.getColor(R.color.col_ffffff),
        bgImgPath = "",
        bgImgAlpha = 1.0f,
        textColor = ColorUtils.getColor(R.color.brown_rabbit)
    )

    constructor(context: Context) :this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.widget_calendar_rabbit, this)
    }

    override fun bgSel(path: String, color: Int) {
        // Without an image path the background is drawn from a solid color
        if (path.isBlank()) {
            var bgColor = color
            // A color of 0 (transparent black as an ARGB int) counts as unset and is replaced with
            // white.
            if (bgColor == 0) {
                bgColor = ColorUtils.getColor(R.color.col_ffffff)
            }
            mWidgetAttribute.bgColor = bgColor
            val bgDrawable = WidgetHelper.createRoundedDrawable(bgColor)
            // Sizes use the system display density; at density 3.0 the 158 dp square becomes a 474
            // by 474 px bitmap, with toInt truncating any fraction.
            val w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            val h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            val bitmap = WidgetHelper.drawToBitmap(bgDrawable, w, h)
            imgBg.visibility = View.VISIBLE
            imgBg.setImageBitmap(bitmap)
            // An empty path marks that the background now comes from the color.
            mWidgetAttribute.bgImgPath = ""
        } else {
            val bitmap = WidgetHelper.loadRoundedFileBitmap(path)
            imgBg.setImageBitmap(bitmap)
            // For an image background the stored color is set to a black resource and the path is
            // saved; imgBg visibility is not touched on this branch.
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // Same 158 dp square as the color background, centered in the parent FrameLayout.
        val w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        val h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        return FrameLayout.LayoutParams(w, h).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getCropRatio(): Float {
        // 1.0 matches the square 158 by 158 dp preview.
        return 1.0f
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType {
        return mWidgetType
    }

    override fun setBgAlpha(float: Float) {
        // Not range-checked here; updateWidget passes only values in 0.0..1.0, and other callers'
        // values reach the view unchanged.
        mWidgetAttribute.bgImgAlpha = float
        imgBg.alpha = float
    }

    override fun setTextColor(color: Int) {
        var textColor = color
        if (textColor == 0) {
            textColor = ColorUtils.getColor(R.color.brown_rabbit)
        }
        mWidgetAttribute.textColor = textColor
        calendarRabbitView.setTextColor(textColor)
    }

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        mWidgetType = widgetType
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )

        // FOUR_FOUR selects the four-by-four layout; any other type, including this view's default
        // ZERO_ZERO, gets the two-by-two layout.
        val remoteViews: RemoteViews = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        } else {
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // Styling is applied before view2Bitmap so the captured image reflects the model; null
        // fields become 0 or an empty string and trigger the setters' defaults.
        setTextColor(widgetModel.textColor ?: 0)
        bgSel(widgetModel.backgroundImgPath ?: "", widgetModel.backgroundColor ?: 0)
        // A null backgroundAlpha or a value outside 0.0..1.0 is skipped, so the alpha from an
        // earlier call stays in place.
        if (widgetModel.backgroundAlpha?.let { it in 0.0..1.0 } == true) {
            setBgAlpha(widgetModel.backgroundAlpha!!)
        }

        // The rendered view is pushed to the home screen widget as a single image
        val bitmap = ImageUtils.view2Bitmap(this)
        // A radius of 10 dp converted to px and truncated, e.g. 26.25 at density 2.625 becomes
        // 26f.
        val bitmapResult = ImageUtils.toRoundCorner(
            bitmap,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt().toFloat()
        )
        remoteViews.setImageViewBitmap(R.id.img_bg, bitmapResult)

        // An id of 0 still restyles and captures the view, but AppWidgetManager is not called.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(appWidgetId, remoteViews)
        }
    }
}
