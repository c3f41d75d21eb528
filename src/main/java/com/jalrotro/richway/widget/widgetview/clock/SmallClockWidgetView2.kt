/*
 * Shows a square clock widget in two ways: as a live preview view inside the app, and as a
 * RemoteViews update for the home screen. The styling calls bgSel, setBgAlpha and setTextColor
 * change the inflated child views and also record each choice in one WidgetAttribute. getAttribute
 * returns that same instance rather than a copy. updateWidget does not read that attribute; it
 * rebuilds the layout only from the WidgetModel it is given and pushes the result through
 * AppWidgetManager. The binding is created lazily and depends on the constructor having already
 * inflated the layout into this view.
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
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType
import app.ui.binding.WidgetSmallClock2Binding
import device.info.WidgetHelper
class SmallClockWidgetView2 : RelativeLayout, WidgetView, WidgetViewAdjust {
    /**
     * Set by initView. inflate is given this view as its root and attaches to it, so the returned
     * view is this layout itself and lookups on it search the clock's children.
     */
    private lateinit var widgetView: View
    /**
     * The binding is lazy, so it runs on first use, after the constructor has inflated the layout
     * into this view; binding any earlier would find no child views.
     */
    private val widgetBind: WidgetSmallClock2Binding by lazy { WidgetSmallClock2Binding.bind(this) }
    /**
     * Nothing shown here adds entries to this map. getEditControlMap returns this same instance,
     * so any changes callers make to it are kept.
     */
    private val editViewMap = hashMapOf<String, View>()
    /**
     * These defaults are the same colors that bgSel and setTextColor fall back to when they are
     * given 0.
     */
    private val mWidgetAttribute = WidgetAttribute(
        bgColor = ColorUtils.getColor(R.color.col_eaebed),
        bgImgPath = "",
        bgImgAlpha = 1f,
        textColor = ColorUtils.getColor(R.color.col_61758f)
    )

    /**
     * This value is only stored and returned. updateWidget never reads it and always targets the
     * TwoToTwoWidget provider.
     */
    private var widgetType = WidgetType.TWO_TWO
    override fun getWidgetType() = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }

    /**
     * Delegates to the two-argument constructor, so initView runs exactly once on every
     * construction path.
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

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    private fun initView() {
        widgetView = View.inflate(context, R.layout.widget_small_clock2, this)
    }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // The size comes from the system display metrics, not from this view's resources; for
        // example, 158 dp at density 2.75 gives 434.5, which truncates to 434 px.
        val sideLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics)
        return FrameLayout.LayoutParams(sideLength.toInt(), sideLength.toInt()).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getCropRatio(): Float {
        return 1f
    }

    override fun bgSel(path: String, bgColor: Int) {
        if (path.isBlank()) {
            // A color of 0 is treated as unset and replaced by the default background color.
            val color = if (bgColor == 0) ColorUtils.getColor(R.color.col_eaebed) else bgColor
            mWidgetAttribute.bgColor = color

            // The chosen color is made into a rounded drawable and drawn into a bitmap that is 158
            // dp on each side, the same size as the preview.
            val bitmap = WidgetHelper.drawToBitmap(WidgetHelper.createRoundedDrawable(color),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt())
            widgetBind.imgBg.apply {
                visibility = VISIBLE
                setImageBitmap(bitmap)
            }
            // An empty path records that the background now comes from the color and not from a
            // file.
            mWidgetAttribute.bgImgPath = ""
        } else {
            widgetBind.imgBg.apply {
                setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
            }
            // In the image branch the passed bgColor is ignored, and the stored color becomes
            // black from another module's resources.
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun setBgAlpha(alpha: Float) {
        // The alpha is stored as a View alpha between 0 and 1; updateWidget later scales the
        // model's alpha to the 0–255 range.
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(textColor: Int) {
        // Uses the same rule as bgSel: 0 means unset and falls back to the default text color.
        val color = if (textColor == 0) ColorUtils.getColor(R.color.col_61758f) else textColor
        mWidgetAttribute.textColor = color
        widgetBind.apply {
            tvHour.setTextColor(color)
            tvMin.setTextColor(color)
            tvHourUnit.setTextColor(color)
            tvMinUnit.setTextColor(color)
            tvCalendar.setTextColor(color)
        }
    }

    // Shrinks the text sizes to a third
    override fun adjustLayout() {
        // widgetView is this layout, so each lookup finds the inflated child, and ?. skips any id
        // the layout lacks. setTextSize takes sp, so 28 becomes about 9.33 sp, 12 becomes 4 sp and
        // 8 becomes about 2.67 sp.
        widgetView.apply {
            findViewById<TextView>(R.id.tv_calendar)?.apply {
                setTextSize(12 * 0.33333334f)
            }
            findViewById<TextView>(R.id.tv_hour)?.apply {
                setTextSize(28 * 0.33333334f)
            }
            findViewById<TextView>(R.id.tv_hour_unit)?.apply {
                setTextSize(8 * 0.33333334f)
            }
            findViewById<TextView>(R.id.tv_min)?.apply {
                setTextSize(28 * 0.33333334f)
            }
            findViewById<TextView>(R.id.tv_min_unit)?.apply {
                setTextSize(8 * 0.33333334f)
            }

        }

    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // This PendingIntent is built from the model, its viewFullName and the widget id, and is
        // attached to rel_content below.
        val ini = WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, appWidgetId)
        // A fresh RemoteViews is built from the same layout as the preview, so every id used below
        // must exist in that layout.
        RemoteViews(context.packageName, R.layout.widget_small_clock2).apply {
            setOnClickPendingIntent(R.id.rel_content, ini)

            // Text colors are set only when the model has one; otherwise the layout's own colors
            // remain.
            widgetModel.textColor?.let { textColor ->
                textColor.toInt().apply {
                    setTextColor(R.id.tv_hour, this)
                    setTextColor(R.id.tv_min, this)
                    setTextColor(R.id.tv_calendar, this)
                    setTextColor(R.id.tv_hour_unit, this)
                    setTextColor(R.id.tv_min_unit, this)
                }
            }

            // A null path is treated as blank, so the color branch runs.
            val bgImgPath = widgetModel.backgroundImgPath ?: ""
            if (!bgImgPath.isBlank()) {
                setImageViewBitmap(R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(bgImgPath))
            } else {
                // Mirrors bgSel: a null or 0 background color falls back to the default and is
                // drawn as a rounded bitmap 158 dp square.
                setImageViewBitmap(R.id.img_bg, WidgetHelper.drawToBitmap(WidgetHelper.createRoundedDrawable((widgetModel.backgroundColor ?: 0)
                    .let { bg -> if (bg == 0) ColorUtils.getColor(R.color.col_eaebed) else bg }),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()))
            }

            // Scales the 0–1 alpha to 0–255 and treats a missing alpha as fully opaque; for
            // example, 0.5 gives 127.5, which truncates to 127.
            setInt(R.id.img_bg, "setImageAlpha", ((widgetModel.backgroundAlpha ?: 1f) * 255).toInt())

            // Without a widget id, every widget of this provider is updated
            if (appWidgetId != 0) {
                // TwoToTwoWidget is the only provider this view updates when no id is given.
                AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, this)
            } else AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, TwoToTwoWidget::class.java), this
            )
        }
    }
}
