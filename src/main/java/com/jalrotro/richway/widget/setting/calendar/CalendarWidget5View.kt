/*
 * Renders a square calendar widget showing today's solar year and month, the day number, the
 * Chinese lunar month and day with weekday, and a day-of-year and week-of-year line. The
 * constructor inflates the layout and fills these texts once. bgSel, setTextColor and setBgAlpha
 * change the visible views and record each choice in one shared WidgetAttribute, which
 * getAttribute returns. updateWidget builds a new instance from a stored WidgetModel, applies the
 * same setters, draws it to a bitmap and pushes that bitmap into the home-screen widget.
 */
package com.jalrotro.richway.widget.setting.calendar

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetView

import java.util.Date

import com.nlf.calendar.Solar
import com.nlf.calendar.Lunar
import com.nlf.calendar.SolarWeek

import p7.BitmapLoader

import com.nlf.calendar.util.SolarUtil

class CalendarWidget5View : ConstraintLayout, WidgetView {

    override val cropRatio: Float = 1F
    /**
     * Starts with the same white and black resources that bgSel and setTextColor fall back to when
     * given -1.
     */
    private val mWidgetAttribute = WidgetAttribute(R.color.col_ffffff, "", 1f, R.color.col_000000)

    /**
     * These views resolve lazily and must not be read before initView has inflated
     * widget_calendar5.
     */
    private val imgBg: ImageView by lazy { findViewById(R.id.img_bg) }
    private val tvMonth: TextView by lazy { findViewById(R.id.tv_month) }
    private val tvDay: TextView by lazy { findViewById(R.id.tv_day) }
    private val tvDayChWeek: TextView by lazy { findViewById(R.id.tv_day_ch_week) }
    private val tvNumDay: TextView by lazy { findViewById(R.id.tv_num_day) }

    /**
     * The dates are taken once, when the view is constructed, and are never refreshed.
     * updateWidget gets the current day by building a new instance each time.
     */
    private var todaySolar = Solar.fromDate(Date())
    private var todayLunar = Lunar.fromDate(Date())
    private var week = SolarWeek.fromDate(Date(), 0)

    override var widgetType: WidgetConfig.WidgetType = WidgetConfig.WidgetType.TWO_TWO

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

    constructor(context: Context) : this(context, null)

    private fun initView() {
        View.inflate(context, R.layout.widget_calendar5, this)
        tvMonth.text = resources.getString(R.string.date_year_month,todaySolar.year,todaySolar.month)
        tvDay.text = todaySolar.day.toString()
        tvDayChWeek.text = resources.getString(R.string.date_chinese4,
            todayLunar.monthInChinese,todayLunar.dayInChinese,todayLunar.weekInChinese)
        // Formats days_num with SolarUtil.getDaysInYear for today's date and with the week's
        // indexInYear.
        tvNumDay.text =
            resources.getString(R.string.days_num,SolarUtil.getDaysInYear(todaySolar.year,todaySolar.month,todaySolar.day),week.indexInYear)
    }

    override fun bgSel(path: String, selectColor: Int) {
        //背景为空则显示颜色
        if (TextUtils.isEmpty(path)) {
            // -1 means no choice and falls back to white. Any other value is stored as given and
            // used as the key into WidgetConfig.map().
            mWidgetAttribute.bgColorRes = if (selectColor == -1) R.color.col_ffffff else selectColor
            val bgColorRes = mWidgetAttribute.bgColorRes
            val colorRes = WidgetConfig.map()[bgColorRes]
            // The old bitmap is cleared first, so it does not stay visible when the map has no
            // entry.
            imgBg.setImageBitmap(null)
            imgBg.visibility = View.VISIBLE
            if (colorRes != null) {
                imgBg.setImageResource(colorRes)
            }
            mWidgetAttribute.bgImagePath = ""
        } else {
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.load(path),
                    radius.toInt().toFloat()
                )
            )
            // When an image is chosen, black is recorded as the colour and the path is kept.
            mWidgetAttribute.bgColorRes = com.alex.gromore.R.color.black
            mWidgetAttribute.bgImagePath = path
        }
    }

    /**
     * 10 dp converted with the system display metrics. Callers truncate it: at density 2.75 it is
     * 27.5 px, used as 27.
     */
    private val radius: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        )


    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * Gives a fixed 150 x 150 dp preview, centred. The initial wrap and match sizes are
     * overwritten; at density 2.0 the result is 300 x 300 px.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            -2,
            -1
        )
        params.gravity = Gravity.CENTER
        params.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            150f,
            Resources.getSystem().displayMetrics
        ).toInt()
        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            150f,
            Resources.getSystem().displayMetrics
        ).toInt()
        return params
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }


    override fun setBgAlpha(f: Float) {
        mWidgetAttribute.alpha = f
        // Only the background image fades; the text stays opaque.
        imgBg.alpha = f
    }

    override fun setTextColor(selectColor: Int) {
        mWidgetAttribute.textColorRes = if (selectColor == -1) R.color.col_000000 else selectColor
        // The value is resolved with resources.getColor, so it must be a colour resource id.
        tvMonth.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
        tvDay.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
        tvDayChWeek.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
        tvNumDay.setTextColor(resources.getColor(mWidgetAttribute.textColorRes!!))
    }

    /**
     * textColor and backgroundAlpha must be non-null. The background applies only when both path
     * and colour exist, and an alpha outside 0..1 is ignored.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra("appWidgetId", appWidgetId)
        // Android 12 and later require an explicit mutability flag. The widget id is used as the
        // request code, so each widget keeps its own PendingIntent.
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, flag)
        val remoteViews =
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        val preViewContainer = CalendarWidget5View(context)
        preViewContainer.setTextColor(widgetModel.textColor!!)
        widgetModel.backgroundImgPath?.let { backgroundImgPath ->
            widgetModel.backgroundColor?.let { backgroundColor ->
                preViewContainer.bgSel(backgroundImgPath, backgroundColor)
            }
        }
        if (widgetModel.backgroundAlpha!! in 0.0..1.0) {
            preViewContainer.setBgAlpha(widgetModel.backgroundAlpha!!)
        }
        val src = ImageUtils.view2Bitmap(preViewContainer)
        remoteViews.setImageViewBitmap(R.id.img_bg, src.let { ImageUtils.toRoundCorner(it, radius.toInt().toFloat()) })
        // An id of 0 still renders the bitmap but sends nothing to AppWidgetManager.
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }
}
