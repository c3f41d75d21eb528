/*
 * Drives the settings preview of a clock-and-calendar widget and pushes the chosen look to the
 * real home-screen widget. At construction it inflates widget_clock5 and fills four calendar
 * labels from CalendarInfo.WeekStartSetting. Afterwards, bgSel, setBgAlpha and setTextColor change
 * the preview views and record each choice in mWidgetAttribute, which getAttribute returns.
 * updateWidget reads a WidgetModel instead, rebuilds the same layout as RemoteViews, fills the
 * calendar labels again and applies text color, background and alpha before sending the views
 * through AppWidgetManager. Colors are passed as color resource ids, and the preview is sized 2:1,
 * which matches getCropRatio.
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
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetConfig.WidgetType
import g8.WidgetView

import j8.CalendarInfo

import p7.BitmapLoader

import q6.ClockWidget5Binding

import kotlin.math.roundToInt

class ClockWidgetView5 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), WidgetView {
    /**
     * Lazy, so the first bind(this) call happens in initView after inflate has added the child
     * views; binding earlier would not find them.
     */
    private val widgetBind: ClockWidget5Binding by lazy {
        ClockWidget5Binding.bind(this)
    }

    /**
     * Starts from the same defaults that -1 picks in bgSel and setTextColor. The background
     * default here is col_1c1d1f. getAttribute hands out this same instance.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(R.color.col_1c1d1f, "", 1f, R.color.col_000000)

    /**
     * Only stored and returned; updateWidget's fallback target does not read it.
     */
    private var mWidgetType: WidgetType = WidgetType.FOUR_TWO

    init {
        initView()
    }

    private fun initView() {
        // Must come before the first use of widgetBind on the next line, because the binding looks
        // up the views this call inflates.
        inflate(context, R.layout.widget_clock5, this)
        widgetBind.apply {
            // The labels are read once, at construction, so the preview keeps these texts for the
            // life of this view. Only these four labels are set in code; the hour, minute, second,
            // day and calendar labels get no text here.
            val weekSetting = CalendarInfo.WeekStartSetting
            tvLunar.text = weekSetting.lunar
            tvWeek.text = weekSetting.week
            tvMonth.text = weekSetting.month
            tvCalendarWeek.text = weekSetting.calendarWeek
        }
    }

    override fun bgSel(path: String, color: Int) {
        widgetBind.apply {
            if (TextUtils.isEmpty(path)) {
                // -1 selects the default background color
                mWidgetAttribute.backgroundColor =
                    if (color == -1) R.color.col_1c1d1f else color
                // Looks up the drawable for the color. A color with no entry in
                // WidgetConfig.colors leaves imgBg blank, because the previous bitmap is cleared
                // just below.
                val resId: Int? = WidgetConfig.colors[mWidgetAttribute.backgroundColor]
                imgBg.setImageBitmap(null)
                imgBg.visibility = VISIBLE
                resId?.let {
                    imgBg.setImageResource(resId)
                }
                // An empty path marks the color as the active background, the same test
                // updateWidget applies to model.backgroundImgPath.
                mWidgetAttribute.backgroundImgPath = ""
            } else {
                val bitmap = BitmapLoader.BitmapHelperInstance.loadBitmap(
                    path
                )
                // The corner radius is 10 dp in system display pixels, truncated, for example 30f
                // at density 3.0.
                imgBg.setImageBitmap(
                    ImageUtils.toRoundCorner(
                        bitmap,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                        ).toInt().toFloat()
                    )
                )
                // With an image selected, the stored color becomes a black color resource and the
                // earlier color choice is dropped.
                mWidgetAttribute.backgroundColor = com.alex.gromore.R.color.black
                mWidgetAttribute.backgroundImgPath = path
            }
        }

    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // Screen width minus 52 dp, with half of that as the height. For example, 1080 px at
        // density 3.0 gives 924 by 462.
        val w = BitmapLoader.BitmapHelperInstance.screenWidth - TypedValue
            .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics
            ).toInt()
        val params = FrameLayout.LayoutParams(
            w, w / 2
        )
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String {
        return resources.getString(R.string.clock)
    }

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun setBgAlpha(alpha: Float) {
        // Kept for updateWidget and applied to imgBg at once, so the preview reflects the alpha
        // immediately.
        mWidgetAttribute.backgroundAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(color: Int) {
        // -1 selects the default text color
        mWidgetAttribute.textColor =
            if (color == -1) R.color.col_000000 else color
        // All nine labels get the same color from getColor, so any argument other than -1 must be
        // a color resource id, or getColor throws Resources.NotFoundException.
        widgetBind.apply {
            tvHour.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvMin.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvSecond.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvLunar.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvCalendarWeek.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvCalendar.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvWeek.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvMonth.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
            tvDay.setTextColor(
                resources.getColor(
                    mWidgetAttribute.textColor!!
                )
            )
        }
    }

    override fun setWidgetType(widgetType: WidgetType) {
        mWidgetType = widgetType
    }

    override fun updateWidget(model: WidgetModel, id: Int) {
        val context = this.context
        val intent = WidgetSettingActivity.creatIntent(context, model, model.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        var pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT
        // From Android 12 a PendingIntent must state its mutability or creation throws. On those
        // versions FLAG_MUTABLE is added to FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        }
        // The widget id serves as the request code, giving each widget its own PendingIntent.
        // Intents that differ only in extras would otherwise match, and FLAG_UPDATE_CURRENT would
        // replace the other widget's id.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, pendingIntentFlag
        )
        // Same layout as the preview, so the R.id values below refer to the views bound in
        // widgetBind.
        val view = RemoteViews(context.packageName, R.layout.widget_clock5)
        view.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // Read again on every update, so the calendar labels on the home screen take whatever
        // WeekStartSetting holds at that moment.
        val weekSetting = CalendarInfo.WeekStartSetting
        view.setTextViewText(R.id.tv_lunar, weekSetting.lunar)
        view.setTextViewText(R.id.tv_week, weekSetting.week)
        view.setTextViewText(R.id.tv_month, weekSetting.month)
        view.setTextViewText(R.id.tv_calendar_week, weekSetting.calendarWeek)
        // With a null textColor, all nine labels keep their layout colors.
        model.textColor?.let {
            val textColor = context.resources.getColor(it)
            view.setTextColor(R.id.tv_hour, textColor)
            view.setTextColor(R.id.tv_min, textColor)
            view.setTextColor(R.id.tv_second, textColor)
            view.setTextColor(R.id.tv_lunar, textColor)
            view.setTextColor(R.id.tv_calendar_week, textColor)
            view.setTextColor(R.id.tv_calendar, textColor)
            view.setTextColor(R.id.tv_week, textColor)
            view.setTextColor(R.id.tv_month, textColor)
            view.setTextColor(R.id.tv_day, textColor)
        }
        // A non-empty image path takes priority over backgroundColor, as in bgSel.
        if (!TextUtils.isEmpty(model.backgroundImgPath)) {
            view.setImageViewBitmap(
                R.id.img_bg,
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(model.backgroundImgPath),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
        } else {
            val colorResId: Int? = WidgetConfig.colors[model.backgroundColor]
            colorResId?.let {
                view.setImageViewResource(R.id.img_bg, it)
            }
        }
        // backgroundAlpha must not be null, because !! throws. Values outside 0..1 leave the
        // layout's alpha unchanged. Example: 0.3 × 255 = 76.5, which rounds to 77.
        if (model.backgroundAlpha!!.toDouble() in 0.0..1.0) {
            view.setInt(
                R.id.img_bg, "setImageAlpha", (
                    model.backgroundAlpha!! * 255
                ).roundToInt()
            )
        }
        if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(id, view)
        } else {
            // With INVALID_APPWIDGET_ID, every instance of FourToTwoWidget receives these views,
            // whatever mWidgetType holds.
            val name = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(
                name, view
            )
        }
    }

    /**
     * Equals the height-to-width ratio of the preview size from getPreviewParam.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }


}
