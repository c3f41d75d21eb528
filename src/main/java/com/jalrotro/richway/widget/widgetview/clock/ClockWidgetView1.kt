/*
 * Shows a clock widget as an in-app preview and sends the same layout to the home screen as
 * RemoteViews. The constructors inflate widget_clock1 into this view. Edits through setTextColor,
 * bgSel and setBgAlpha update both the visible children and the shared mWidgetAttribute.
 * updateWidget instead reads a saved WidgetModel and applies the same weekday-highlight and
 * background rules to RemoteViews. For the weekday row, all seven labels are first greyed and then
 * today's label gets the chosen color.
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
import android.widget.LinearLayout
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

import app.ui.binding.WidgetClockBinding

import widget.guide.WidgetConfigs

import device.info.DeviceInfo
import device.info.WidgetHelper

import app.binding.AppUtil

/**
 * 桌面小组件
 */
class ClockWidgetView1 : RelativeLayout, WidgetView, WidgetViewAdjust {

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initView()
    }

    /**
     * View.inflate with this as root returns the root, so this reference is the view itself, and
     * findViewById on it searches this view's children.
     */
    private lateinit var widgetView: View
    /**
     * The binding looks up child ids, so it must not be read before initView has inflated the
     * layout. initView inflates first, then calls setWeekColor.
     */
    private val widgetBind by lazy { WidgetClockBinding.bind(this) }
    /**
     * Returned as is by getEditControlMap; callers receive this live map, not a copy.
     */
    private val editViewMap = HashMap<String, View>()
    /**
     * The editing state exposed by getAttribute. The setters change this one instance in place, so
     * a caller holding it sees later edits.
     */
    private val mWidgetAttribute = WidgetAttribute(ColorUtils.getColor(R.color.col_ffffff), "", 1f, ColorUtils.getColor(R.color.col_000000))
    /**
     * Starts as FOUR_TWO and changes only through setWidgetType.
     */
    private var mWidgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.FOUR_TWO

    private fun initView() {
        widgetView = View.inflate(context, R.layout.widget_clock1, this)
        val textColor = mWidgetAttribute.textColor
        // Falls back to black when the attribute holds no text color.
        setWeekColor(textColor?.toInt() ?: ColorUtils.getColor(R.color.col_000000))
    }

    /**
     * Resets all seven labels to grey, then colors only today's label. Index 0 maps to tvWeek7,
     * and 1 to 6 map to tvWeek1 to tvWeek6; for example, index 3 colors tvWeek3. Any other index
     * leaves every label grey.
     */
    private fun setWeekColor(color: Int) {
        widgetBind.tvWeek1.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek2.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek3.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek4.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek5.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek6.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))
        widgetBind.tvWeek7.setTextColor(ColorUtils.getColor(R.color.col_9e9e9e))

        when (DeviceInfo.getWeekdayIndex()) {
            0 -> {
                widgetBind.tvWeek7.setTextColor(color)
            }
            1 -> {
                widgetBind.tvWeek1.setTextColor(color)
            }
            2 -> {
                widgetBind.tvWeek2.setTextColor(color)
            }
            3 -> {
                widgetBind.tvWeek3.setTextColor(color)
            }
            4 -> {
                widgetBind.tvWeek4.setTextColor(color)
            }
            5 -> {
                widgetBind.tvWeek5.setTextColor(color)
            }
            6 -> {
                widgetBind.tvWeek6.setTextColor(color)
            }
            else -> {}
        }
    }

    /**
     * Shrinks the layout to two thirds of its sizes. Text sizes here are in sp, so the time text
     * becomes 45 × 0.6666667 = 30 sp.
     */
    override fun adjustLayout() {
        widgetView.findViewById<TextView>(R.id.tv_calendar)?.apply {
            textSize = 12 * 0.6666667f
        }

        //时钟内容重设参数
        widgetView.findViewById<TextView>(R.id.tv_time)?.apply {
            val param = this.layoutParams as MarginLayoutParams
            // Margins are raw pixels with no dp conversion, truncated by toInt: 15 becomes 10 px
            // and 50 becomes 33 px.
            param.topMargin = (15 * 0.6666667f).toInt()
            param.bottomMargin = (50 * 0.6666667f).toInt()
            this.layoutParams = param
            textSize = 45 * 0.6666667f
        }
        widgetView.findViewById<LinearLayout>(R.id.tv_week_lay)?.apply {
            val param = layoutParams as MarginLayoutParams
            // Converts dp to pixels, truncates, then scales. At density 3, 113 dp gives 339 px and
            // a width of 226, and 23 dp gives 69 px and a height of 46.
            param.width = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 113f, Resources.getSystem().displayMetrics).toInt() * 0.6666667f).toInt()
            param.height = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics).toInt() * 0.6666667f).toInt()
            layoutParams = param
        }
        widgetView.findViewById<TextView>(R.id.tv_week_1)?.apply {
            textSize = 8 * 0.6666667f
        }
        widgetView.findViewById<TextView>(R.id.tv_week_2)?.apply {
            textSize = 8 * 0.6666667f
        }
        widgetView.findViewById<TextView>(R.id.tv_week_3)?.apply {
            textSize = 8 * 0.6666667f
        }
        widgetView.findViewById<TextView>(R.id.tv_week_4)?.apply {
            textSize = 8 * 0.6666667f
        }
        widgetView.findViewById<TextView>(R.id.tv_week_5)?.apply {
            textSize = 8 * 0.6666667f
        }
        widgetView.findViewById<TextView>(R.id.tv_week_6)?.apply {
            textSize = 8 * 0.6666667f
        }
        widgetView.findViewById<TextView>(R.id.tv_week_7)?.apply {
            textSize = 8 * 0.6666667f
        }
        // Re-highlights today in black, which replaces any text color that setTextColor applied
        // earlier to today's label.
        setWeekColor(ColorUtils.getColor(R.color.col_000000))
    }

    /**
     * A blank path selects a solid-color background; a color of 0 is replaced by light grey. The
     * rounded drawable is drawn into a 316 × 158 dp bitmap, whose 2:1 shape matches getCropRatio
     * and the preview size. The color is recorded and the image path cleared.
     */
    override fun bgSel(path: String, color: Int) {
        val binding = widgetBind
        var mColor = color
        if (path.isBlank()) {
            if (mColor == 0) mColor = ColorUtils.getColor(R.color.col_eaebed)
            val drawable = WidgetHelper.createRoundedDrawable(mColor)
            val bitmap = WidgetHelper.drawToBitmap(drawable, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics).toInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt())
            mWidgetAttribute.bgColor = mColor
            binding.imgBg.visibility = VISIBLE
            binding.imgBg.setImageBitmap(bitmap)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // With an image path, the file bitmap is shown, the path is recorded, and bgColor is
            // stored as black.
            val bitmap = WidgetHelper.loadRoundedFileBitmap(path)
            binding.imgBg.setImageBitmap(bitmap)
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

    override fun getPreviewParam(): FrameLayout.LayoutParams? {
        // The preview is the screen width minus 52 dp, at half that height. For example, a 1080 px
        // screen at density 3 gives 1080 − 156 = 924 wide and 462 tall.
        val pre = (AppUtil.getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics).toInt())

        val params = FrameLayout.LayoutParams(pre, pre / 2)
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType {
        return this.mWidgetType
    }

    override fun setBgAlpha(alpha: Float) {
        // The 0..1 alpha is stored so updateWidget can later apply it as backgroundAlpha.
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        var mColor = color
        // Zero counts as "unset" and becomes black, so a fully transparent color (ARGB 0) cannot
        // be chosen here.
        if (mColor == 0) mColor = ColorUtils.getColor(R.color.col_000000)
        mWidgetAttribute.textColor = mColor

        widgetBind.tvTime.setTextColor(mColor)
        widgetBind.tvCalendar.setTextColor(mColor)
        setWeekColor(mColor)
    }

    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) {
        this.mWidgetType = widgetType
    }

    /**
     * Height-to-width ratio of 0.5, the same as the 316 × 158 background and the preview.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }

    /**
     * 更新小组件
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // The click intent is attached to rel_content, so a tap anywhere on the widget content
        // fires it. It carries the model, its view class name and the widget id.
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_clock1)
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // Base grey for the weekday labels, matching the grey used by setWeekColor.
        val color: Int = context.resources.getColor(R.color.col_9e9e9e)


        // This value is only replaced when the model has a text color. Without one, time and
        // calendar keep their layout colors and no weekday is highlighted.
        var curWeekId = R.id.tv_week_1
        remoteViews.setTextColor(R.id.tv_week_1, color)
        remoteViews.setTextColor(R.id.tv_week_2, color)
        remoteViews.setTextColor(R.id.tv_week_3, color)
        remoteViews.setTextColor(R.id.tv_week_4, color)
        remoteViews.setTextColor(R.id.tv_week_5, color)
        remoteViews.setTextColor(R.id.tv_week_6, color)
        remoteViews.setTextColor(R.id.tv_week_7, color)
        val textColor = widgetModel.textColor
        textColor?.let {
            remoteViews.setTextColor(R.id.tv_time, it)
            remoteViews.setTextColor(R.id.tv_calendar, it)
            // Uses the same index-to-label mapping as setWeekColor: 0 selects tv_week_7, and 1 to
            // 6 select tv_week_1 to tv_week_6.
            when (DeviceInfo.getWeekdayIndex()) {
                0 -> {
                    curWeekId = R.id.tv_week_7
                }
                1 -> {
                    curWeekId = R.id.tv_week_1
                }
                2 -> {
                    curWeekId = R.id.tv_week_2
                }
                3 -> {
                    curWeekId = R.id.tv_week_3
                }
                4 -> {
                    curWeekId = R.id.tv_week_4
                }
                5 -> {
                    curWeekId = R.id.tv_week_5
                }
                6 -> {
                    curWeekId = R.id.tv_week_6
                }
                else -> {
                    curWeekId = -1
                }
            }
            remoteViews.setTextColor(curWeekId, it)
        }

        //背景
        val path = widgetModel.backgroundImgPath?: ""
        // Same background rule as bgSel: an image file when a path is set, otherwise a rounded
        // color bitmap.
        if (!path.isBlank()) {
            val bitmap = WidgetHelper.loadRoundedFileBitmap(path)
            remoteViews.setImageViewBitmap(R.id.img_bg, bitmap)
        } else {
            // A missing color and a color of 0 both fall back to light grey.
            var color = widgetModel.backgroundColor?: 0
            if (color == 0) color = ColorUtils.getColor(R.color.col_eaebed)
            val drawable = WidgetHelper.createRoundedDrawable(color)
            val bitmap = WidgetHelper.drawToBitmap(
                drawable,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    316f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            remoteViews.setImageViewBitmap(R.id.img_bg, bitmap)
        }
        val bgAlpha= widgetModel.backgroundAlpha?: 1f
        // Converts the 0..1 alpha to the 0..255 range that setImageAlpha expects; for example, 0.5
        // becomes 127 after truncation. A missing alpha means fully opaque.
        remoteViews.setInt(R.id.img_bg, "setImageAlpha", (bgAlpha * 255).toInt())

        // A non-zero id updates just that widget. An id of 0 updates every instance of the
        // FourToTwoWidget provider through its ComponentName.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
        } else {
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
        }

    }
}
