/*
 * Shows a square clock widget both as an in-app preview view and as a home-screen update built
 * from RemoteViews. The styling calls change the inflated views and also record each choice in one
 * shared WidgetAttribute. adjustLayout shrinks the text sizes and the time row's side margins for
 * small previews. updateWidget works by nesting: it picks an outer frame layout and an inner clock
 * layout from the model's widgetType, either FOUR_FOUR or any other type. It then styles the clock
 * layout, puts it into the frame's rel_content and sends the frame either to one widget or to the
 * provider that matches the type.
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
import android.widget.LinearLayout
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
import widget.guide.WidgetConfigs.WidgetType
import app.ui.binding.WidgetSmallClock3Binding
import device.info.WidgetHelper
class SmallClockWidgetView3 : RelativeLayout, WidgetView, WidgetViewAdjust {
    /**
     * inflate attaches to this view and returns it, so this field holds the layout itself.
     */
    private lateinit var widgetView: View
    /**
     * The binding is lazy, so it is created after the constructor's inflate has added the child
     * views it looks up.
     */
    private val widgetBind: WidgetSmallClock3Binding by lazy { WidgetSmallClock3Binding.bind(this) }
    /**
     * Nothing shown here fills this map. getEditControlMap returns this same instance, so callers'
     * changes to it are kept.
     */
    private val editViewMap = hashMapOf<String, View>()
    /**
     * These defaults match the 0 fallbacks in bgSel and setTextColor. The background fallback in
     * updateWidget uses a different color, col_eaebed.
     */
    private val mWidgetAttribute = WidgetAttribute(
        bgColor = ColorUtils.getColor(R.color.col_f0f0f0),
        bgImgPath = "",
        bgImgAlpha = 1f,
        textColor = ColorUtils.getColor(R.color.col_000000)
    )

    /**
     * This value is only stored. updateWidget reads widgetType from the model instead, so this
     * field never chooses a layout or a provider.
     */
    private var widgetType = WidgetType.ZERO_ZERO
    override fun getWidgetType() = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }

    /**
     * Delegates to the two-argument constructor, so initView runs once on every construction path.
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
        widgetView = View.inflate(context, R.layout.widget_small_clock3, this)
    }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // The size comes from the system display metrics; for example, 158 dp at density 2.75
        // gives 434.5, which truncates to 434 px.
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
            // A color of 0 means unset and is replaced by this view's default background color.
            val color = if (bgColor == 0) ColorUtils.getColor(R.color.col_f0f0f0) else bgColor
            mWidgetAttribute.bgColor = color

            // The color is made into a rounded drawable and drawn into a bitmap that is 158 dp on
            // each side, the same size as the preview.
            val bitmap = WidgetHelper.drawToBitmap(WidgetHelper.createRoundedDrawable(color),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt())
            widgetBind.imgBg.apply {
                visibility = VISIBLE
                setImageBitmap(bitmap)
            }
            mWidgetAttribute.bgImgPath = ""
        } else {
            widgetBind.imgBg.apply {
                setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
            }
            // In the image branch bgColor is ignored, and the stored color becomes black from
            // another module's resources.
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    // Shrinks the text sizes and time margins to a third
    override fun adjustLayout() {

        // Each lookup uses ?., so an id missing from the layout is skipped. Text sizes are in sp:
        // 40 becomes about 13.33 sp and 12 becomes 4 sp.
        widgetView.apply {
            findViewById<TextView>(R.id.tv_calendar)?.apply {
                setTextSize(12 * 0.33333334f)
            }
            findViewById<TextView>(R.id.tv_hour)?.apply {
                setTextSize(40 * 0.33333334f)
            }
            findViewById<TextView>(R.id.tv_min)?.apply {
                setTextSize(40 * 0.33333334f)
            }
            findViewById<LinearLayout>(R.id.lin_time)?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = (16 * 0.33333334f).toInt()
                    rightMargin = (16 * 0.33333334f).toInt()
                    // Assigning the params back to the view makes it lay out again with the new
                    // margins.
                    layoutParams = this
                }
            }
        }


    }

    override fun setBgAlpha(alpha: Float) {
        // The alpha is stored as a View alpha between 0 and 1, which updateWidget later scales to
        // 0–255.
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(textColor: Int) {
        // A color of 0 falls back to the default; only the hour, minute and calendar text views
        // are colored.
        val color = if (textColor == 0) ColorUtils.getColor(R.color.col_000000) else textColor
        mWidgetAttribute.textColor = color
        widgetBind.apply {
            tvHour.setTextColor(color)
            tvMin.setTextColor(color)
            tvCalendar.setTextColor(color)
        }
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val ini = WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, appWidgetId)

        // FOUR_FOUR gets the four-four frame, and every other type, including ZERO_ZERO, gets the
        // two-two frame.
        val remoteViews = if (widgetModel.widgetType == WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        } else {
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }.apply { setOnClickPendingIntent(R.id.rel_content, ini) }
        // Clears rel_content so that the frame shows only the clock child added below.
        remoteViews.removeAllViews(R.id.rel_content)

        // The clock layout follows the same type test, so the four-four frame always holds the _44
        // clock layout.
        val remoteViewsChild = if (widgetModel.widgetType == WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_small_clock3_44)
        } else {
            RemoteViews(context.packageName, R.layout.widget_small_clock3)
        }.apply {

            // Text colors are applied only when the model has one; otherwise the layout's colors
            // remain.
            widgetModel.textColor?.let { textColor ->
                textColor.toInt().apply {
                    setTextColor(R.id.tv_hour, this)
                    setTextColor(R.id.tv_min, this)
                    setTextColor(R.id.tv_calendar, this)
                }
            }
            // A null path counts as blank and leads to the color branch.
            val bgImgPath = widgetModel.backgroundImgPath ?: ""
            if (!bgImgPath.isBlank()) {
                setImageViewBitmap(R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(bgImgPath))
            } else {
                // A null or 0 color falls back to col_eaebed, which differs from this view's
                // preview default.
                setImageViewBitmap(R.id.img_bg, WidgetHelper.drawToBitmap(WidgetHelper.createRoundedDrawable((widgetModel.backgroundColor ?: 0)
                    .let { bg -> if (bg == 0) ColorUtils.getColor(R.color.col_eaebed) else bg }),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()))
            }

            // A missing alpha means opaque, giving 255; 0.5 gives 127.5, which truncates to 127.
            setInt(R.id.img_bg, "setImageAlpha", ((widgetModel.backgroundAlpha ?: 1f) * 255).toInt())
        }

        // The child is added only after it is fully styled, while the click intent stays on the
        // outer rel_content.
        remoteViews.addView(R.id.rel_content, remoteViewsChild)

        // Without a widget id, every widget of the matching provider is updated
        if (appWidgetId != 0) {
            // When there is no id, the provider is chosen by the same FOUR_FOUR test as the
            // layouts, so the frame and the provider sizes match.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        } else AppWidgetManager.getInstance(context).updateAppWidget(
            ComponentName(
                context,
                if (widgetModel.widgetType == WidgetType.FOUR_FOUR) FourToFourWidget::class.java
                else TwoToTwoWidget::class.java
            ),
            remoteViews
        )
    }
}
