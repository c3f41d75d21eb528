/*
 * Shows a clock widget in two forms: a live preview inside the settings screen, and a RemoteViews
 * copy pushed to the home screen. The preview setters change the shown views and record each
 * choice in one shared WidgetAttribute. updateWidget does not read that preview state; it rebuilds
 * the home-screen widget only from a saved WidgetModel. The calendar texts are filled once when
 * the preview is constructed, and again on every updateWidget call.
 */
package com.jalrotro.richway.widget.setting.clock

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToFourWidget
import com.jalrotro.richway.widget.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetcore.WidgetAttribute
import widgetcore.WidgetConfig
import widgetcore.WidgetView

import calendar.CalendarInfo

import bitmaputil.BitmapLoader

import databinding.SmallClockWidget5Binding

import kotlin.math.roundToInt

class SmallClockWidgetView5 : RelativeLayout, WidgetView {

    /**
     * Lazy, so binding first happens inside initView after the layout is inflated; binding earlier
     * would not find the child views.
     */
    private val widgetBind by lazy {
        SmallClockWidget5Binding.bind(this)
    }
    
    /**
     * Holds the background color, image path, alpha and text color choices. getAttribute returns
     * this same instance, so later setter calls show up in any reference already handed out.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_1c1d1f,
        "",
        1f,
        R.color.col_000000
    )

    private var mWidgetType = WidgetConfig.WidgetType.ZERO_ZERO

    /**
     * Runs after the super call of either constructor and after the properties declared above it,
     * so the attribute already exists when initView runs.
     */
    init {
        initView()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The calendar texts are computed once here and stay as they are while the preview remains
     * open.
     */
    private fun initView() {
        View.inflate(context, R.layout.widget_small_clock5, this)
        widgetBind.run {
            tvLunar.text = CalendarInfo.lunarDate()
            tvWeek.text = CalendarInfo.weekText()
            tvMonth.text = CalendarInfo.monthText()
            tvCalendarWeek.text = CalendarInfo.calendarWeekText()
        }
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        // -1 selects the default black. Any other value is stored unchanged and then passed to
        // getColor below as a color resource id.
        mWidgetAttribute.textColor = if (color == -1) R.color.col_000000 else color

        widgetBind.run {
            tvHour.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvMin.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvSecond.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvLunar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvCalendar.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvWeek.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvMonth.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvDay.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
            tvCalendarWeek.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        }
    }

    override fun getCropRatio() = 1f

    /**
     * An empty path means a solid-color background, and a non-empty path loads that image file
     * with rounded corners. Both branches update the attribute to match what is shown.
     */
    override fun bgSel(path: String, color: Int) {
        widgetBind.run {
            if (TextUtils.isEmpty(path)) {
                mWidgetAttribute.bgColor = if (color == -1) R.color.col_1c1d1f else color
                // The chosen color is a key into the WidgetColors map. If no entry exists, the
                // background is left cleared and visible but empty.
                val colorRes = WidgetConfig.WidgetColors.map()[mWidgetAttribute.bgColor]
                imgBg.setImageBitmap(null)
                imgBg.visibility = View.VISIBLE
                colorRes?.let {
                    imgBg.setImageResource(it)
                }
                mWidgetAttribute.imagePath = ""
            } else {
                // Converts 10 dp to pixels with the system density and truncates; at density 3
                // this gives 30 px.
                val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, Resources.getSystem().displayMetrics).toInt()
                imgBg.setImageBitmap(
                    ImageUtils.toRoundCorner(BitmapLoader.loadBitmap(path), radius.toFloat())
                )
                // With an image, the stored color becomes a fixed black instead of keeping an
                // earlier solid choice.
                mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
                mWidgetAttribute.imagePath = path
            }
        }
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // A square half the screen width, matching the crop ratio of 1; a 1080 px wide screen
        // gives 540 by 540.
        val screenWidth = BitmapLoader.screenWidth() / 2
        val lp = FrameLayout.LayoutParams(
            screenWidth,
            screenWidth
        )
        lp.gravity = Gravity.CENTER
        return lp
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getWidgetType(): WidgetConfig.WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetConfig.WidgetType) {
        mWidgetType = widgetType
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun updateWidget(widgetModel: WidgetModel, id: Int) {
        val intent = WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // Android 12 and later require a mutability flag on every PendingIntent. UPDATE_CURRENT
        // swaps in new extras, and the widget id as request code keeps one PendingIntent per
        // widget instance.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(context, id, intent, pendingIntentFlag)

        // Models whose id contains the FOUR_FOUR text get the larger layout; every other id uses
        // the preview's layout.
        val remoteViews = if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) {
            RemoteViews(
                context.packageName,
                R.layout.widget_small_clock5_44
            )
        } else {
            RemoteViews(
                context.packageName,
                R.layout.widget_small_clock5
            )
        }

        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        remoteViews.run {
            // 设置文本
            setTextViewText(R.id.tv_lunar, CalendarInfo.lunarDate())
            setTextViewText(R.id.tv_week, CalendarInfo.weekText())
            setTextViewText(R.id.tv_month, CalendarInfo.monthText())
            setTextViewText(R.id.tv_calendar_week, CalendarInfo.calendarWeekText())

            // Applied only when the model has a text color; otherwise the layout's own colors
            // remain.
            widgetModel.textColor?.let {
                val textColor = context.resources.getColor(it)
                setTextColor(R.id.tv_hour, textColor)
                setTextColor(R.id.tv_min, textColor)
                setTextColor(R.id.tv_second, textColor)
                setTextColor(R.id.tv_lunar, textColor)
                setTextColor(R.id.tv_calendar_week, textColor)
                setTextColor(R.id.tv_calendar, textColor)
                setTextColor(R.id.tv_week, textColor)
                setTextColor(R.id.tv_month, textColor)
                setTextColor(R.id.tv_day, textColor)
            }

            // 设置背景
            if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
                // Uses the same 10 dp corners as the preview. Without an image, an unknown saved
                // color leaves the layout's default background.
                val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, Resources.getSystem().displayMetrics).toInt()
                setImageViewBitmap(
                    R.id.img_bg,
                    ImageUtils.toRoundCorner(BitmapLoader.loadBitmap(widgetModel.backgroundImgPath), radius.toFloat())
                )
            } else {
                WidgetConfig.WidgetColors.map()[widgetModel.backgroundColor]?.let {
                    setImageViewResource(R.id.img_bg, it)
                }
            }

            // Throws if the model has no alpha. A value from 0 to 1 becomes an image alpha from 0
            // to 255; for example, 0.5 gives 127.5, which rounds to 128. Values outside that range
            // keep the layout's alpha.
            if (widgetModel.backgroundAlpha!!.toDouble() in 0.0..1.0) {
                // 设置图片透明度
                setInt(R.id.img_bg, "setImageAlpha", (255 * widgetModel.backgroundAlpha!!).roundToInt())
            }
        }

        // A nonzero id updates only that instance. 0, which AppWidgetManager uses as
        // INVALID_APPWIDGET_ID, updates every instance of the provider that matches the model's
        // size.
        if (id != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(id, remoteViews)
        } else {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) FourToFourWidget::class.java else TwoToTwoWidget::class.java)
            appWidgetManager.updateAppWidget(componentName, remoteViews)
        }
    }

}
