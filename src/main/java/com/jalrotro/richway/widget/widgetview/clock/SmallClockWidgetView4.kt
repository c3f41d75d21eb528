/*
 * Draws a small digital clock widget in two ways: as a live in-app preview inside this
 * RelativeLayout, and as RemoteViews pushed to home-screen widgets. The preview setters bgSel,
 * setBgAlpha and setTextColor restyle the bound child views and record each choice in a shared
 * WidgetAttribute, which getAttribute hands out. updateWidget does not read that state. It
 * rebuilds the same look from a stored WidgetModel, draws it into a host layout chosen by widget
 * type, and sends it through AppWidgetManager. Both paths render the background at 158dp square
 * and the digit plates at 8x14dp, so the preview and the widget match.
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
import androidx.core.view.isVisible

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
import app.ui.binding.SmallClockWidgetBinding2
import device.info.WidgetHelper
class SmallClockWidgetView4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle), WidgetView, WidgetViewAdjust {

    /**
     * Set once in init; View.inflate with a non-null root attaches the layout and returns that
     * root, so this holds the view itself.
     */
    private lateinit var widgetView: View

    /**
     * Lazy, so the binding is made on first use, after init has inflated the children it looks up.
     */
    private val widgetBind by lazy { SmallClockWidgetBinding2.bind(this) }

    /**
     * getEditControlMap returns this map itself, not a copy; nothing in this class adds entries.
     */
    private val editViewMap = hashMapOf<String, View>()

    /**
     * Starts with the same black and white colour resources that bgSel and setTextColor fall back
     * to, so getAttribute is meaningful before any setter runs.
     */
    private val mWidgetAttribute = WidgetAttribute(ColorUtils.getColor(R.color.col_000000), "",1f ,ColorUtils.getColor(R.color.col_ffffff))

    /**
     * Reported by getWidgetType until setWidgetType is called; updateWidget reads the type from
     * its WidgetModel instead.
     */
    private var mWidgetType = WidgetType.ZERO_ZERO

    init {
        initView()
    }

    private fun initView() {
        widgetView = inflate(context, R.layout.widget_small_clock4, this)
    }

    override fun setWidgetType(widgetType: WidgetType) {
        mWidgetType = widgetType
    }

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun adjustLayout() {//60 -> 20
        // Every size below is scaled by 20/60, a third. For example, 12f becomes 4sp.
        widgetView.findViewById<TextView>(R.id.tv_calendar)?.apply {
            textSize = 12f * (20f / 60f)
        }
        widgetView.findViewById<TextView>(R.id.tv_hour)?.apply {
            // The size is worked out in pixels, so it is set in pixels: 40dp shrunk to a third.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt() * (20f / 60f))
        }
        // Like the hour text: at density 3, 40dp is 120px, and a third of that is 40px.
        widgetView.findViewById<TextView>(R.id.tv_min)?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt() * (20f / 60f))
        }
        widgetView.findViewById<LinearLayout>(R.id.lin_time)?.apply {
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams
            // Scales whatever top margin is currently set, so each further call cuts it by another
            // third.
            marginParams.topMargin = (marginParams.topMargin * (20f / 60f)).toInt()
            // Here 16 is raw pixels, not dp: 16 * 1/3 = 5.33, truncated to 5. The right margin
            // then copies it.
            marginParams.leftMargin = (16 * (20f / 60f)).toInt()
            marginParams.rightMargin = (marginParams.leftMargin).toInt()
            layoutParams = marginParams

        }

    }

    override fun bgSel(path: String, color: Int) {

        // A blank path means a colour background. Any other path loads that image and hides the
        // digit plates, which only suit a flat colour.
        if (path.isBlank()) {
            // A colour of 0 is treated as "not chosen" and replaced by black, so fully transparent
            // black can never be selected.
            val mColor = color.takeIf { it != 0 } ?: ColorUtils.getColor(R.color.col_000000)

            mWidgetAttribute.bgColor = mColor
            val drawable = WidgetHelper.createRoundedDrawable(mColor)
            // One rounded drawable is rendered at two sizes: the 158dp square for the background
            // and dividers, and the 8x14dp plates behind the digits.
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            val digitPlateBitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()
            )

            widgetBind.background.isVisible = true
            widgetBind.background.setImageBitmap(bitmap)
            // Clearing the path keeps the stored attribute consistent with the colour mode, so it
            // no longer points at an earlier image.
            mWidgetAttribute.bgImgPath = ""

            widgetBind.hourLeft.isVisible = true
            widgetBind.hourLeft.setImageBitmap(digitPlateBitmap)
            widgetBind.hourRight.isVisible = true
            widgetBind.hourRight.setImageBitmap(digitPlateBitmap)
            widgetBind.hourLine.isVisible = true
            widgetBind.hourLine.setImageBitmap(bitmap)

            widgetBind.minuteLeft.isVisible = true
            widgetBind.minuteLeft.setImageBitmap(digitPlateBitmap)
            widgetBind.minuteRight.isVisible = true
            widgetBind.minuteRight.setImageBitmap(digitPlateBitmap)
            widgetBind.minuteLine.isVisible = true
            widgetBind.minuteLine.setImageBitmap(bitmap)
        } else {

            // Only the image changes here. The background view stays visible because only the
            // colour branch toggles it.
            val bitmap = WidgetHelper.loadRoundedFileBitmap(path)
            widgetBind.background.setImageBitmap(bitmap)

            widgetBind.hourLeft.isVisible = false
            widgetBind.hourRight.isVisible = false
            widgetBind.hourLine.isVisible = false

            widgetBind.minuteLeft.isVisible = false
            widgetBind.minuteRight.isVisible = false
            widgetBind.minuteLine.isVisible = false

            // In image mode the recorded colour is reset to a fixed black, so a colour chosen
            // earlier is not kept.
            mWidgetAttribute.bgColor = ColorUtils.getColor(com.alex.gromore.R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    /**
     * Applies the same alpha to the background and all six plate and divider views, so they fade
     * together. updateWidget repeats this through setImageAlpha.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha

        widgetBind.background.alpha = alpha

        widgetBind.hourLeft.alpha = alpha
        widgetBind.hourRight.alpha = alpha
        widgetBind.hourLine.alpha = alpha

        widgetBind.minuteLeft.alpha = alpha
        widgetBind.minuteRight.alpha = alpha
        widgetBind.minuteLine.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        // As in bgSel, 0 means unset and falls back to white.
        val mColor = color.takeIf { it != 0 } ?: ColorUtils.getColor(R.color.col_ffffff)
        mWidgetAttribute.textColor = mColor

        widgetBind.hourClock.setTextColor(mColor)
        widgetBind.minuteClock.setTextColor(mColor)
        widgetBind.calendarClock.setTextColor(mColor)
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getCropRatio(): Float {
        return 1f
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    /**
     * Matches the 158dp size of the background bitmap; the square fits getCropRatio's 1f.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        return FrameLayout.LayoutParams(iconSize, iconSize).apply { gravity = Gravity.CENTER }
    }

    /**
     * Builds two RemoteViews: a host layout that carries the tap action, and the clock layout
     * nested inside it at rel_content.
     */
    override fun updateWidget(widgetBean: WidgetModel, widgetId: Int) {
        val intent =
            WidgetSettingActivity.createPendingIntent(
                context,
                widgetBean,
                widgetBean.viewFullName,
                widgetId
            )

        // FOUR_FOUR picks the larger host and clock layouts. Every other type uses the two-by-two
        // pair.
        val content = if (widgetBean.widgetType == WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        } else {
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }
        content.setOnClickPendingIntent(R.id.rel_content, intent)
        // Clears rel_content before the clock is added below, so the host holds only this one
        // clock view.
        content.removeAllViews(R.id.rel_content)

        val remoteViews = if (widgetBean.widgetType == WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_small_clock4_44)
        } else {
            RemoteViews(context.packageName, R.layout.widget_small_clock4)
        }

        //文字颜色
        widgetBean.textColor?.let {
            // These run only when textColor is non-null; otherwise the layout's own text colours
            // stay.
            remoteViews.setTextColor(R.id.tv_hour, it)
            remoteViews.setTextColor(R.id.tv_min, it)
            remoteViews.setTextColor(R.id.tv_calendar, it)
        }

        val bgImgPath = widgetBean.backgroundImgPath ?: ""
        // Mirrors bgSel: an image path hides the plates and dividers, while a colour shows them
        // and paints them with bitmaps.
        if (!bgImgPath.isBlank()) {
            val bitmap = WidgetHelper.loadRoundedFileBitmap(bgImgPath)
            remoteViews.setImageViewBitmap(R.id.img_bg, bitmap)

            remoteViews.setViewVisibility(R.id.v_hour_left, View.GONE)
            remoteViews.setViewVisibility(R.id.v_hour_right, View.GONE)
            remoteViews.setViewVisibility(R.id.v_hour_line, View.GONE)

            remoteViews.setViewVisibility(R.id.v_min_left, View.GONE)
            remoteViews.setViewVisibility(R.id.v_min_right, View.GONE)
            remoteViews.setViewVisibility(R.id.v_min_line, View.GONE)
        } else {

            remoteViews.setViewVisibility(R.id.v_hour_left, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.v_hour_right, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.v_hour_line, View.VISIBLE)

            remoteViews.setViewVisibility(R.id.v_min_left, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.v_min_right, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.v_min_line, View.VISIBLE)

            // A null or 0 colour falls back to black, the same rule bgSel applies.
            val colorInt = (widgetBean.backgroundColor ?: 0)
            val bgColor = (if (colorInt == 0) ColorUtils.getColor(R.color.col_000000)
            else colorInt)

            //背景
            val colorDrawable = WidgetHelper.createRoundedDrawable(bgColor)
            val bitmap = WidgetHelper.drawToBitmap(
                colorDrawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            )
            remoteViews.setImageViewBitmap(R.id.img_bg, bitmap)
            // The dividers reuse the full 158dp bitmap, so they show the background colour
            // wherever their view bounds are.
            remoteViews.setImageViewBitmap(R.id.v_hour_line, bitmap)
            remoteViews.setImageViewBitmap(R.id.v_min_line, bitmap)

            //数字背景
            val digitPlateBitmap = WidgetHelper.drawToBitmap(
                colorDrawable,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, Resources.getSystem().displayMetrics).toInt()
            )
            remoteViews.setImageViewBitmap(R.id.v_hour_left, digitPlateBitmap)
            remoteViews.setImageViewBitmap(R.id.v_hour_right, digitPlateBitmap)

            remoteViews.setImageViewBitmap(R.id.v_min_left, digitPlateBitmap)
            remoteViews.setImageViewBitmap(R.id.v_min_right, digitPlateBitmap)
        }

        //透明度
        val bgAlpha = ((widgetBean.backgroundAlpha ?: 1f) * 255).toInt()
        // Alpha becomes 0–255 for setImageAlpha. 0.5f gives 127.5, truncated to 127, and a null
        // alpha gives 255.
        remoteViews.setInt(R.id.img_bg, "setImageAlpha", bgAlpha)

        remoteViews.setInt(R.id.v_hour_left, "setImageAlpha", bgAlpha)
        remoteViews.setInt(R.id.v_hour_right, "setImageAlpha", bgAlpha)
        remoteViews.setInt(R.id.v_min_left, "setImageAlpha", bgAlpha)
        remoteViews.setInt(R.id.v_min_right, "setImageAlpha", bgAlpha)

        remoteViews.setInt(R.id.v_hour_line, "setImageAlpha", bgAlpha)
        remoteViews.setInt(R.id.v_min_line, "setImageAlpha", bgAlpha)

        content.addView(R.id.rel_content, remoteViews)

        // A non-zero id refreshes just that widget. Id 0 updates every instance of the provider
        // class that matches the type.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, content) //小组件的刷新方法
        } else {
            val name = if (widgetBean.widgetType == WidgetType.FOUR_FOUR) {
                ComponentName(context, FourToFourWidget::class.java)
            } else {
                ComponentName(context, TwoToTwoWidget::class.java)
            }
            AppWidgetManager.getInstance(context)
                .updateAppWidget(name, content) //更新所有小时间组件
        }
    }

}
