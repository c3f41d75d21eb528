/*
 * Shows a digital clock widget with hour, minute and second texts, their unit labels and a
 * calendar line, both as an in-app editable preview and as a home-screen app widget. The
 * constructors inflate widget_clock2 into this view. After that, bgSel, setBgAlpha and
 * setTextColor restyle the preview and record each choice in widgetAttribute, which getAttribute
 * hands out. updateWidget does not read the preview: it rebuilds the same layout as RemoteViews
 * from a stored WidgetModel and pushes it through AppWidgetManager.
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
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.xcs.ttwallpaper.R
import app.ui.binding.WidgetClock2Binding
import widget.guide.WidgetConfigs
import device.info.WidgetHelper
import app.binding.AppUtil

/**
 * @Description:    数字时钟（时、分、秒及日历）
 */
class ClockWidgetView2 : RelativeLayout, WidgetView, WidgetViewAdjust {

    /**
     * Starts as FOUR_TWO, and setWidgetType only stores the value without touching layout or
     * sizes.
     */
    private var widgetType = WidgetConfigs.WidgetType.FOUR_TWO
    override fun getWidgetType() = widgetType
    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) { this.widgetType = widgetType }

    /**
     * The binding is lazy and looks up the inflated children, so it must not be used before
     * initView has run in a constructor.
     */
    private val widgetBind: WidgetClock2Binding by lazy { WidgetClock2Binding.bind(this) }
    /**
     * Since inflate is given this as its parent, the returned root is this view itself, and
     * adjustLayout searches its children by id.
     */
    private lateinit var widgetView: View

    private val editViewMap = hashMapOf<String, View>()
    /**
     * This is the editing state read by getAttribute. Its starting colours are the same ones that
     * bgSel and setTextColor fall back to when given 0.
     */
    private val widgetAttribute: WidgetAttribute = WidgetAttribute(
        ColorUtils.getColor(R.color.col_eaebed), "", 1F, ColorUtils.getColor(R.color.col_61758f)
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        widgetView = inflate(context, R.layout.widget_clock2, this)
    }

    /**
     * A blank path means a solid background: color 0 picks the default, the colour is drawn as a
     * rounded bitmap and any saved image path is cleared. A non-blank path loads the file as a
     * rounded bitmap and records black as the colour.
     */
    override fun bgSel(path: String, color: Int) {
        if (path.isBlank()) {
            val bgColor = if (color == 0) ColorUtils.getColor(R.color.col_eaebed) else color
            widgetAttribute.bgColor = bgColor
            val colorDrawable = WidgetHelper.createRoundedDrawable(bgColor)
            // The bitmap is fixed at 316 by 158 dp from system display metrics, a 2:1 shape; at
            // density 3 that is 948 by 474 px.
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 316F, Resources.getSystem().displayMetrics
            ).toInt()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 316F / 2, Resources.getSystem().displayMetrics
            ).toInt()
            val bitmap = WidgetHelper.drawToBitmap(colorDrawable, width, height)
            widgetBind.imgBg.run {
                visibility = View.VISIBLE
                setImageBitmap(bitmap)
            }
            widgetAttribute.bgImgPath = ""
        } else {
            widgetBind.imgBg.setImageBitmap(WidgetHelper.loadRoundedFileBitmap(path))
            widgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            widgetAttribute.bgImgPath = path
        }
    }

    override fun getAttribute() = widgetAttribute

    /**
     * The preview width is the screen width less 26 dp per side, and its height is half that. For
     * example, a 1080 px screen at density 3 gives 1080 - 156 = 924 by 462 px.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val width = AppUtil.getScreenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 26F * 2, Resources.getSystem().displayMetrics
        ).toInt()
        return FrameLayout.LayoutParams(width, width / 2).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getCropRatio() = 0.5f

    override fun bindData(widgetModel: WidgetModel) {
        super.bindData(widgetModel)
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    /**
     * Here progress becomes the whole view's alpha, while updateWidget turns the stored value into
     * a 0–255 image alpha.
     */
    override fun setBgAlpha(progress: Float) {
        widgetAttribute.bgImgAlpha = progress
        widgetBind.imgBg.alpha = progress
    }

    /**
     * A colour of 0 is replaced by the default, and that default is what gets stored.
     */
    override fun setTextColor(color: Int) {
        val textColor = if (color == 0) ColorUtils.getColor(R.color.col_61758f) else color
        widgetAttribute.textColor = textColor
        widgetBind.hour.setTextColor(textColor)
        widgetBind.minute.setTextColor(textColor)
        widgetBind.second.setTextColor(textColor)
        widgetBind.hourUnit.setTextColor(textColor)
        widgetBind.minuteUnit.setTextColor(textColor)
        widgetBind.secondUnit.setTextColor(textColor)
        widgetBind.calendar.setTextColor(textColor)
    }

    /**
     * Text sizes are set in sp through setTextSize(float) and scaled by two thirds: 45 becomes 30,
     * 12 becomes 8 and 10 about 6.67. Unit margins are read from the current params and scaled
     * again, so each further call shrinks them more (12 px → 8 → 5), while text sizes do not
     * compound. Any missing id is skipped.
     */
    override fun adjustLayout() {
        val density = 2f / 3f
        widgetView.findViewById<TextView>(R.id.tv_calendar)?.run {
            val textSize = 12f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_hour)?.run {
            val textSize = 45f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_hour_unit)?.run {
            val params = layoutParams as MarginLayoutParams
            params.marginStart = (params.marginStart * density).toInt()
            params.marginEnd = (params.marginEnd * density).toInt()
            layoutParams = params
            val textSize = 10f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_min)?.run {
            val textSize = 45f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_min_unit)?.run {
            val params = layoutParams as MarginLayoutParams
            params.marginStart = (params.marginStart * density).toInt()
            params.marginEnd = (params.marginEnd * density).toInt()
            layoutParams = params
            val textSize = 10f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_second)?.run {
            val textSize = 45f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_second_unit)?.run {
            val params = layoutParams as MarginLayoutParams
            params.marginStart = (params.marginStart * density).toInt()
            layoutParams = params
            val textSize = 10f
            setTextSize(textSize * density)
        }
    }


    override fun createDbModel(oldWidgetId: Int, isAdapt: Boolean): WidgetModel {
        return super.createDbModel(oldWidgetId, isAdapt)
    }


    /**
     * Tapping rel_content fires the pending intent built from the model, its view name and the id.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val pendingIntent =
            WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, widgetId)
        val views = RemoteViews(context.packageName, R.layout.widget_clock2).apply {
            setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        }
        // A null text colour leaves every text at its layout colour; otherwise the value goes
        // through toInt.
        widgetModel.textColor?.run {
            views.setTextColor(R.id.tv_hour, this.toInt())
            views.setTextColor(R.id.tv_min, this.toInt())
            views.setTextColor(R.id.tv_calendar, this.toInt())
            views.setTextColor(R.id.tv_hour_unit, this.toInt())
            views.setTextColor(R.id.tv_min_unit, this.toInt())
            views.setTextColor(R.id.tv_second, this.toInt())
            views.setTextColor(R.id.tv_second_unit, this.toInt())
        }
        // A null path counts as blank. In the colour branch, a null or 0 colour falls back to
        // col_eaebed, the same default that bgSel uses.
        val imgPath = widgetModel.backgroundImgPath ?: ""
        if (!imgPath.isBlank()) {
            views.setImageViewBitmap(R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(imgPath))
        } else {
            val bgColor = widgetModel.backgroundColor?.run {
                if (this == 0) ColorUtils.getColor(R.color.col_eaebed) else this
            } ?: ColorUtils.getColor(R.color.col_eaebed)
            val colorDrawable = WidgetHelper.createRoundedDrawable(bgColor)
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 316F, Resources.getSystem().displayMetrics
            ).toInt()
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 316F / 2, Resources.getSystem().displayMetrics
            ).toInt()
            views.setImageViewBitmap(R.id.img_bg, WidgetHelper.drawToBitmap(colorDrawable, width, height))
        }
        // A missing alpha means fully opaque. The fraction is scaled and truncated, so 0.5 gives
        // 127.
        val imgAlpha = widgetModel.backgroundAlpha?: 1.0f
        views.setInt(R.id.img_bg, "setImageAlpha", (255 * imgAlpha).toInt())
        // Id 0 means no single instance, so the views go to every instance of the FourToTwoWidget
        // provider.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
        } else {
            val cm = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(cm, views)
        }
    }
}
