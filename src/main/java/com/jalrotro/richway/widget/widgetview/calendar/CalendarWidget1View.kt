/*
 * A calendar home-screen widget that shows an in-app preview as a 158dp square and then turns
 * itself into a RemoteViews image. The editing calls bgSel, setBgAlpha and setTextColor change
 * both the preview and the WidgetAttribute instance that getAttribute returns. updateWidget
 * instead reads a stored WidgetModel and restyles the same inflated views. It then draws
 * currentView into a bitmap with rounded corners and pushes that image to the app widget. initView
 * runs from every constructor, and every other member depends on the layout it adds.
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

class CalendarWidget1View : FrameLayout, WidgetView, WidgetViewAdjust {
    /**
     * Returned as-is by getEditControlMap, so callers get this live map rather than a copy.
     */
    private val editViewMap = HashMap<String, View>()
    /**
     * The single style record that getAttribute hands out; bgSel, setBgAlpha and setTextColor
     * write into this same instance.
     */
    private val mWidgetAttribute =
        WidgetAttribute(ColorUtils.getColor(R.color.col_000000), "", 1f, ColorUtils.getColor(R.color.col_ffffff))
    private var widgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.ZERO_ZERO
    override fun getWidgetType(): WidgetConfigs.WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetConfigs.WidgetType) { this.widgetType = widgetType }
    /**
     * Resolved on first use by searching this view's children, so the first access has to come
     * after initView has added currentView.
     */
    private val imgBg: ImageView by lazy { findViewById<ImageView>(R.id.img_bg) }
    private val calendarMonthView: CalendarMonthView by lazy { findViewById<CalendarMonthView>(R.id.v_calendarmonth) }
    lateinit var currentView: View

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Delegates to the two-argument constructor, so initView runs once on every construction path.
     */
    constructor(context: Context) : this(context, null)

    private fun initView() {
        // Inflated without a parent, then added with the fixed 158dp square preview params; the
        // calendar tuning below works only because the lazy lookup now finds the inflated view.
        currentView = View.inflate(context, R.layout.widget_calendar1, null)
        addView(currentView, getPreviewParam())
        calendarMonthView.setTextSize(9f)
        calendarMonthView.setItemWidth(17)
    }

    /**
     * The cast requires root's parent to be a FrameLayout; stretching root to match its parent
     * overrides its size from the inflated layout.
     */
    override fun adjustLayout() {
        val rootView = currentView.findViewById<FrameLayout>(R.id.root)
        val layoutParams = rootView.layoutParams as LayoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        rootView.layoutParams = layoutParams
    }

    /**
     * A blank path selects colour mode, and colour 0 falls back to black. The rounded drawable is
     * rasterised at 158dp square, e.g. 474 px at density 3.0, and the stored path is cleared so
     * the attribute matches colour mode.
     */
    override fun bgSel(path: String, color: Int) {
        if (path.isBlank()) {//无图片路径 使用颜色
            val newColor = if (color == 0) ColorUtils.getColor(R.color.col_000000) else color
            mWidgetAttribute.bgColor = newColor
            val roundedDrawable = WidgetHelper.createRoundedDrawable(newColor)
            val bitmap = WidgetHelper.drawToBitmap(
                roundedDrawable,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt()

            )
            imgBg.visibility = VISIBLE
            imgBg.setImageBitmap(bitmap)
            mWidgetAttribute.bgImgPath = ""
        } else {
            imgBg.setImageBitmap(
                WidgetHelper.loadRoundedFileBitmap(path)
            )

            mWidgetAttribute.bgColor = ColorUtils.getColor(R.color.black)
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute

    }

    /**
     * Both sides are 158dp converted with the system display metrics rather than this view's
     * context, then truncated to Int.
     */
    override fun getPreviewParam(): LayoutParams {
        return LayoutParams(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                158f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                158f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            Gravity.CENTER
        )
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    /**
     * A square crop, matching the 158 by 158 preview.
     */
    override fun getCropRatio(): Float {
        return 1f
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        var newColor = color
        // Zero counts as unset and is replaced with the brown_rabbit colour, so a colour value of
        // 0 can never be stored.
        if (newColor == 0) newColor = ColorUtils.getColor(R.color.brown_rabbit)
        mWidgetAttribute.textColor = newColor
        calendarMonthView.setTextColor(newColor)
    }

    /**
     * FOUR_FOUR picks the four-by-four remote layout and every other type the two-by-two one;
     * tapping rel_content fires the settings PendingIntent.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val pendingIntent =
            WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, widgetId)
        val remoteViews =
            if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR
            ) {
                RemoteViews(context.packageName, R.layout.widget_four_four_layout)
            } else {
                RemoteViews(context.packageName, R.layout.widget_two_two_layout)
            }
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        val textColor = widgetModel.textColor
        // A null textColor keeps the preview's current text colour; unlike setTextColor,
        // mWidgetAttribute is not updated here.
        textColor?.let {
            currentView.findViewById<CalendarMonthView>(R.id.v_calendarmonth)
                .setTextColor(it)
        }
        // Looked up directly in currentView, not through the lazy imgBg property.
        val imgBg = currentView.findViewById<ImageView>(R.id.img_bg)
        //背景图片路径
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        // 有图片使用图片 否则使用颜色
        if (!backgroundImgPath.isBlank()) {
            imgBg.setImageBitmap(
                WidgetHelper.loadRoundedFileBitmap(backgroundImgPath)
            )
        } else {
            // A null or zero colour falls back to black, the same rule bgSel uses.
            val backgroundColor = widgetModel.backgroundColor ?: 0
            val newBackgroundColor = if (backgroundColor == 0) {
                ColorUtils.getColor(R.color.col_000000)
            } else {
                backgroundColor

            }
            val createRoundedDrawable =
                WidgetHelper.createRoundedDrawable(newBackgroundColor)


            imgBg.setImageBitmap(
                WidgetHelper.drawToBitmap(
                    createRoundedDrawable,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        158f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        158f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )

        }

        // A null backgroundAlpha or a value outside 0..1 is ignored and the image keeps its
        // previous alpha.
        val backgroundAlpha = widgetModel.backgroundAlpha
        if (backgroundAlpha != null && 0 <= backgroundAlpha && backgroundAlpha <= 1) imgBg.alpha = backgroundAlpha

        // The whole preview, calendar and background together, is captured as one bitmap and
        // rounded with a 10dp radius (e.g. 30 px at density 3.0). That image fills img_bg in the
        // remote layout.
        remoteViews.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(
                ImageUtils.view2Bitmap(currentView),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
        )
        // With widgetId 0 nothing is pushed, so the call only restyles the preview and the built
        // RemoteViews are dropped.
        if (widgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(widgetId, remoteViews)
        }
    }

}
