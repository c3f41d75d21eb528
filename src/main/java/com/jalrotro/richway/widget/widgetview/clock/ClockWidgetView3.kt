/*
 * Shows a digital clock widget with hour, minute, week and date texts, both as an in-app editable
 * preview and as a home-screen app widget. The constructors inflate widget_clock3 into this view,
 * and the editing calls update both the preview and widgetAttribute. updateWidget rebuilds the
 * layout as RemoteViews from a stored WidgetModel and pushes it through AppWidgetManager,
 * independent of the preview.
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
import app.ui.binding.ClockWidgetBinding
import widget.guide.WidgetConfigs
import device.info.WidgetHelper
import app.binding.AppUtil

/**
 * @Description:    数字时钟
 */
class ClockWidgetView3 : RelativeLayout, WidgetView, WidgetViewAdjust {

    /**
     * setWidgetType only stores the value; nothing else in the class reads it apart from
     * getWidgetType.
     */
    private var widgetType = WidgetConfigs.WidgetType.FOUR_TWO
    override fun getWidgetType() = widgetType
    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) { this.widgetType = widgetType }

    /**
     * The binding is created on first use and needs the children inflated by initView, so it must
     * not be touched before a constructor finishes.
     */
    private val widgetBind: ClockWidgetBinding by lazy { ClockWidgetBinding.bind(this) }
    private lateinit var widgetView: View

    private val editViewMap = hashMapOf<String, View>()
    /**
     * The defaults are col_f0f0f0 for the background and col_000000 for text, which match the
     * fallbacks in bgSel and setTextColor.
     */
    private val widgetAttribute: WidgetAttribute = WidgetAttribute(
        ColorUtils.getColor(R.color.col_f0f0f0), "", 1F, ColorUtils.getColor(R.color.col_000000)
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Both constructors call this, so every construction path attaches widget_clock3 as children
     * of this view.
     */
    private fun initView() {
        widgetView = inflate(context, R.layout.widget_clock3, this)
    }

    /**
     * With a blank path, colour 0 becomes col_f0f0f0, a rounded 316 by 158 dp bitmap is drawn and
     * the image path is cleared. Otherwise the file is loaded as a rounded bitmap and black is
     * recorded alongside the path.
     */
    override fun bgSel(path: String, color: Int) {
        if (path.isBlank()) {
            val bgColor = if (color == 0) ColorUtils.getColor(R.color.col_f0f0f0) else color
            widgetAttribute.bgColor = bgColor
            val colorDrawable = WidgetHelper.createRoundedDrawable(bgColor)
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
     * The preview is as wide as the screen minus 52 dp and half as tall. On a 720 px screen at
     * density 2, that is 616 by 308 px.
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

    /**
     * 0.5 agrees with the 2:1 preview and background bitmap shapes.
     */
    override fun getCropRatio() = 0.5f

    override fun bindData(widgetModel: WidgetModel) {
        super.bindData(widgetModel)
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    /**
     * The value is stored for updateWidget, which maps it to 0–255, and is applied here directly
     * as view alpha.
     */
    override fun setBgAlpha(progress: Float) {
        widgetAttribute.bgImgAlpha = progress
        widgetBind.imgBg.alpha = progress
    }

    /**
     * Colour 0 is replaced by col_000000 before it is stored and applied to the four texts.
     */
    override fun setTextColor(color: Int) {
        val textColor = if (color == 0) ColorUtils.getColor(R.color.col_000000) else color
        widgetAttribute.textColor = textColor
        widgetBind.tvHour.setTextColor(textColor)
        widgetBind.tvMin.setTextColor(textColor)
        widgetBind.tvWeek.setTextColor(textColor)
        widgetBind.tvDate.setTextColor(textColor)
    }

    /**
     * Text sizes are scaled by two thirds in sp, so 40 becomes about 26.67 and 15 becomes 10.
     * Because only absolute sizes are set, repeated calls give the same result. Any missing id is
     * skipped.
     */
    override fun adjustLayout() {
        val density = 2f / 3f
        widgetView.findViewById<TextView>(R.id.tv_hour)?.run {
            val textSize = 40f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_min)?.run {
            val textSize = 40f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_week)?.run {
            val textSize = 15f
            setTextSize(textSize * density)
        }
        widgetView.findViewById<TextView>(R.id.tv_date)?.run {
            val textSize = 15f
            setTextSize(textSize * density)
        }
    }

    override fun createDbModel(oldWidgetId: Int, isAdapt: Boolean): WidgetModel {
        return super.createDbModel(oldWidgetId, isAdapt)
    }

    /**
     * Tapping rel_content fires the pending intent made from the model, its view name and the
     * widget id.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val pendingIntent =
            WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, widgetId)
        val views = RemoteViews(context.packageName, R.layout.widget_clock3).apply {
            setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        }
        // Without a stored text colour, the four texts keep their layout colours.
        widgetModel.textColor?.run {
            views.setTextColor(R.id.tv_hour, this.toInt())
            views.setTextColor(R.id.tv_min, this.toInt())
            views.setTextColor(R.id.tv_week, this.toInt())
            views.setTextColor(R.id.tv_date, this.toInt())
        }
        val imgPath = widgetModel.backgroundImgPath ?: ""
        if (!imgPath.isBlank()) {
            views.setImageViewBitmap(R.id.img_bg, WidgetHelper.loadRoundedFileBitmap(imgPath))
        } else {
            // A null or 0 colour falls back to col_eaebed, while bgSel's default is col_f0f0f0, so
            // the two agree only when a colour is stored.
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
        // A null alpha means opaque, so 1.0 gives 255 and 0.25 gives 63.
        val imgAlpha = widgetModel.backgroundAlpha ?: 1.0f
        views.setInt(R.id.img_bg, "setImageAlpha", (255 * imgAlpha).toInt())
        // Id 0 pushes the views to all instances of the FourToTwoWidget provider rather than to
        // one id.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views)
        } else {
            val cm = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(cm, views)
        }
    }
}
