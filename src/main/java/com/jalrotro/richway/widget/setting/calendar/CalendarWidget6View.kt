/*
 * Shows today's Gregorian year and month, the day of the month and the Chinese weekday over a
 * background image or color, and turns that into a home-screen widget. Construction inflates the
 * layout and fills in the date text once. setTextColor, bgSel and setBgAlpha then restyle the
 * views and record each choice in one WidgetAttribute, which getAttribute hands out. updateWidget
 * builds a fresh instance, applies a WidgetModel's settings through those same setters, renders it
 * to a rounded bitmap and pushes that bitmap into RemoteViews along with a click intent.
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

import com.alex.gromore.R as GromoreR
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetConfig.WidgetType
import g8.WidgetView

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.SolarWeek

import p7.BitmapLoader

import java.util.Date

class CalendarWidget6View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), WidgetView {

    /**
     * Shared styling record: the setters overwrite its fields and getAttribute returns this same
     * instance, so callers see later changes.
     */
    private val mWidgetAttribute: WidgetAttribute =
        WidgetAttribute(
            R.color.col_ffffff,
            "",
            1.0f,
            R.color.col_000000
        )

    /**
     * These lookups must not run before initView inflates the layout, because findViewById would
     * find nothing for these non-null views; the first access after inflation caches the view.
     */
    private val imgBg: ImageView by lazy { findViewById(R.id.img_bg) }
    private val tvMonth: TextView by lazy { findViewById(R.id.tv_month) }
    private val tvDay: TextView by lazy { findViewById(R.id.tv_day) }
    private val tvChWeek: TextView by lazy { findViewById(R.id.tv_ch_week) }

    /**
     * Captured when the instance is built, so the shown date stays fixed for this view's lifetime;
     * updateWidget gets the current date by building a new instance.
     */
    private var todaySolar = Solar.fromDate(Date())
    private var todayLunar = Lunar.fromDate(Date())
    private var week = SolarWeek.fromDate(Date(), 0)

    private var mWidgetType = WidgetType.TWO_TWO

    init {
        initView()
    }

    /**
     * Fills the month line from a format string with year and month, the day as a plain number,
     * and the weekday in Chinese from the lunar object.
     */
    private fun initView() {
        View.inflate(context, R.layout.widget_calendar6, this)

        tvMonth.text = resources.getString(
            R.string.date_year_month,
            todaySolar.getYear(),
            todaySolar.getMonth()
        )

        tvDay.text = todaySolar.getDay().toString()

        tvChWeek.text = resources.getString(
            R.string.date_chinese_week, todayLunar.getWeekInChinese()
        )
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {

        // The click opens the settings screen for this model. Using appWidgetId as the request
        // code keeps one PendingIntent per widget, and FLAG_UPDATE_CURRENT refreshes its extras;
        // from Android 12 a mutability flag is required.
        val intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val orderIntent = PendingIntent.getActivity(context, appWidgetId, intent, flag)

        val widgetView = RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        widgetView.setOnClickPendingIntent(R.id.rel_content, orderIntent)

        // An off-screen copy of this view is rendered into the widget's bitmap
        val view = CalendarWidget6View(context)

        // A null textColor throws here; -1 is mapped to a default inside setTextColor.
        val textColor = widgetModel.textColor!!
        view.setTextColor(textColor)

        // bgSel runs only when both path and color are present.
        val path = widgetModel.backgroundImgPath
        if (path != null) {
            val color = widgetModel.backgroundColor
            if (color != null) {
                view.bgSel(path, color)
            }
        }

        // A null alpha throws; values outside 0 to 1, such as 1.5, are skipped, and the view keeps
        // its initial alpha.
        val bgAlpha = widgetModel.backgroundAlpha!!
        if (bgAlpha in 0.0..1.0) {
            view.setBgAlpha(bgAlpha)
        }

        // The radius is 10dp in system display pixels, truncated to whole pixels: at density 2.75
        // this is 27.5, which gives 27.
        val bitmap = ImageUtils.view2Bitmap(view)
        val r = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10F,
            Resources.getSystem().displayMetrics
        ).toInt()
        widgetView.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(bitmap, r.toFloat())
        )

        // An id of 0, the invalid widget id, still builds the views but pushes nothing.
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }
    }

    /**
     * -1 selects the black color resource. The stored value is then resolved with
     * resources.getColor, so it is handled as a color resource id for all three text views.
     */
    override fun setTextColor(textColor: Int) {
        val color = if (textColor == -1) {
            R.color.col_000000
        } else {
            textColor
        }
        mWidgetAttribute.textColor = color
        tvMonth.setTextColor(resources.getColor(mWidgetAttribute.textColor()!!))
        tvDay.setTextColor(resources.getColor(mWidgetAttribute.textColor()!!))
        tvChWeek.setTextColor(resources.getColor(mWidgetAttribute.textColor()!!))
    }

    override fun getCropRatio(): Float {
        return 1f
    }

    /**
     * An empty path selects color mode: -1 becomes the white resource, and its key picks a
     * drawable from WidgetConfig.colors.colorMap(). If no entry matches, the cleared bitmap stays
     * empty; bgPath is reset to empty. A non-empty path loads the image, rounds its corners by
     * 10dp, stores the path and sets bgColor to the black resource.
     */
    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColor =
                if (bgColor == -1) R.color.col_ffffff else bgColor
            val colorBg =
                WidgetConfig.colors.colorMap()[mWidgetAttribute.bgColorKey()]
            imgBg.setImageBitmap(null)
            imgBg.visibility = VISIBLE
            colorBg?.let {
                imgBg.setImageResource(colorBg)
            }
            mWidgetAttribute.bgPath = ""
        } else {
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.helper.load(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            mWidgetAttribute.bgColor = GromoreR.color.black
            mWidgetAttribute.bgPath = path
        }
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        imgBg.alpha = alpha
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetType) {
        mWidgetType = widgetType
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER

            width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                150F,
                Resources.getSystem().displayMetrics
            ).toInt()
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                150F,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
    }


}
