/*
 * Shows a month calendar with today's year and month, day number and Chinese lunar month and day,
 * over a background that is either a color resource or a rounded image loaded from a file path.
 * The setters for alpha, text color and background update the views and also record each choice in
 * the shared WidgetAttribute, which attribute exposes. updateWidget builds a fresh instance,
 * replays a stored model's text color, background and alpha on it, draws it to a bitmap and pushes
 * that into RemoteViews, where a tap opens WidgetSettingActivity.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.jalrotro.richway.widget.view.CalendarMonthView
import com.xcs.ttwallpaper.R
import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetConfig.WidgetType
import g8.WidgetView
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import p7.BitmapLoader
import java.util.Date

class CalendarWidget3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), WidgetView {
    /**
     * Holds the current settings and is changed in place by setBgAlpha, setTextColor and bgSel.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_ffffff,
        "",
        1f,
        R.color.col_000000
    )
    /**
     * Both dates are taken once at construction, so the text shows the day the view was created,
     * not the day it is later drawn.
     */
    private var todaySolar: Solar = Solar.fromDate(Date())
    private var todayLunar: Lunar = Lunar.fromDate(Date())

    /**
     * Resolved lazily on first use, which in initView comes only after inflate has added the
     * children.
     */
    private val imgBg: ImageView by lazy {
        findViewById(R.id.img_bg)
    }
    private val calendarMonthView: CalendarMonthView by lazy {
        findViewById(
            R.id.v_calenda_month
        )
    }
    private val tvMonth: TextView by lazy {
        findViewById(
            R.id.tv_month
        )
    }
    private val tvDay: TextView by lazy {
        findViewById(
            R.id.tv_day
        )
    }
    private val tvDayCh: TextView by lazy {
        findViewById(
            R.id.tv_day_ch
        )
    }

    init {
        initView()

    }



    private fun initView() {
        // Inflation must run first, because every lazy view above is looked up among the inflated
        // children.
        inflate(context, R.layout.widget_calendar3, this)
        calendarMonthView.setTextSize(6f)
        calendarMonthView.setItemWidth(18)
        calendarMonthView.setItemHight(12)
        // Given a color resource id, the same kind of id that setTextColor later passes to the
        // month view.
        calendarMonthView.setTextColor(R.color.col_000000)

        tvMonth.text =
            resources.getString(R.string.date_year_month, todaySolar.getYear(), todaySolar.getMonth())
        tvDay.text = todaySolar.getDay().toString()
        tvDayCh.text = resources.getString(R.string.date_chinese, todayLunar.getMonthInChinese(), todayLunar.getDayInChinese())
    }
    override val attribute: WidgetAttribute
        get() = mWidgetAttribute

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.backgroundAlpha = alpha
        imgBg.alpha = alpha
    }

    override fun setTextColor(textColor: Int) {
        // -1 means no color was chosen and falls back to the black resource. The stored value
        // stays a resource id and is resolved to a color int only for the text views.
        mWidgetAttribute.textColor = if (textColor == -1) R.color.col_000000 else textColor
        calendarMonthView.setTextColor(mWidgetAttribute.textColor!!)
        tvMonth.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvDay.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvDayCh.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    override val title: String
        get() = resources.getString(R.string.calendar)

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        // Both sides are fixed at 150dp, whatever WRAP_CONTENT and MATCH_PARENT said above, and
        // are converted with the system display metrics. At density 2.0 this gives 300 px.
        params.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().getDisplayMetrics()
        ).toInt()
        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().getDisplayMetrics()
        ).toInt()
        return params
    }
    override var widgetType: WidgetType = WidgetType.FOUR_FOUR
    /**
     * A square widget, so crops use a 1:1 ratio.
     */
    override val cropRatio: Float
        get() = 1f

    override fun bgSel(path: String, id: Int) {
        // An empty path selects color mode. An id of -1 falls back to white, and the id is mapped
        // through colorMap to a drawable. If there is no entry, the image stays cleared.
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.backgroundColor = if (id == -1) R.color.col_ffffff else id
            val colorResouceId = WidgetConfig.WidgetColors.colorMap()[mWidgetAttribute.backgroundColor]
            imgBg.setImageBitmap(null)
            imgBg.visibility = VISIBLE
            colorResouceId?.let {
                imgBg.setImageResource(colorResouceId)
            }
            // Clears the path so that a stored model replays as a color background.
            mWidgetAttribute.backgroundImgPath = ""
        } else {
            // Image mode loads the file and rounds its corners by 10dp worth of pixels, truncated
            // to a whole number, for example 30px at density 3.0.
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem()
                            .displayMetrics
                    ).toInt().toFloat()
                )
            )
            mWidgetAttribute.backgroundColor = com.alex.gromore.R.color.black
            mWidgetAttribute.backgroundImgPath = path
        }
    }

    override fun updateWidget(widget: WidgetModel, appWidgetId: Int) {
        // appWidgetId serves as the request code, so each widget gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes only that widget's extras.
        val intent = WidgetSettingActivity.creatIntent(
            context, widget,
            widget.viewFullName
        )
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        var flag = PendingIntent.FLAG_UPDATE_CURRENT
        // On Android 12 and later a PendingIntent must state its mutability explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = flag or PendingIntent.FLAG_MUTABLE
        }
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId,
            intent, flag
        )
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        remoteViews.setOnClickPendingIntent(
            R.id.rel_content,
            pendingIntent
        )
        // A detached instance, used only as the source for the bitmap.
        val tv = CalendarWidget3View(context)
        tv.setTextColor(widget.textColor!!)
        // The background is replayed only when both path and color are non-null. An empty path
        // then takes the color branch.
        widget.backgroundImgPath?.let {
            widget.backgroundColor?.let { it1 ->
                tv.bgSel(
                    it,
                    it1
                )
            }
            }
        widget.backgroundAlpha!!.let {
            // An alpha outside 0..1 is ignored, and the background image keeps its current alpha.
            if (it >= 0 && it <= 1) {
                tv.setBgAlpha(
                    widget.backgroundAlpha!!
                )
            }
            }
        // The whole rendered view, with corners rounded by 10dp, fills the img_bg slot of the
        // widget layout.
        remoteViews.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(
                ImageUtils.view2Bitmap(tv),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
        )
        // An id of 0 builds the RemoteViews but never applies them.
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
    }


}
