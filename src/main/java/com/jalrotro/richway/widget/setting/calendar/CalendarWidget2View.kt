/*
 * Defines a four-by-two calendar widget view that pairs a month grid with three text views
 * (tv_time, tv_week, tv_date). As a preview it keeps the user's background, alpha and text color
 * in one WidgetAttribute. bgSel, setBgAlpha and setTextColor update that attribute together with
 * the visible views, and getAttribute returns the live object. updateWidget works only from a
 * stored WidgetModel: it renders a fresh month grid to a bitmap, colors the three text views, sets
 * background and alpha directly on RemoteViews, and points the widget's click at the settings
 * screen for that widget id.
 */
package com.jalrotro.richway.widget.setting.calendar

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetView

import kotlin.math.roundToInt

import apputil.BitmapLoader

class CalendarWidget2View : ConstraintLayout, WidgetView {

    /**
     * The one-argument constructor delegates to the two-argument one, so every constructor runs
     * initView once.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Starts from the defaults passed here and is changed in place by bgSel, setBgAlpha and
     * setTextColor; getAttribute returns this same instance.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        R.color.col_000000,
        "",
        1f,
        R.color.col_ffffff
    )

    private val imgBg: ImageView by lazy { findViewById(R.id.img_bg) }

    /**
     * Built in code rather than found in the layout; initView places it in fra_cal, so this is the
     * same instance that setTextColor later recolors.
     */
    private val calendarMonthView: CalendarMonthView by lazy { CalendarMonthView(context) }

    /**
     * These lazy lookups resolve only after initView has inflated widget_calendar2 into this view.
     */
    private val fraCal: FrameLayout by lazy { findViewById(R.id.fra_cal) }
    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    private val tvWeek: TextView by lazy { findViewById(R.id.tv_week) }
    private val tvDate: TextView by lazy { findViewById(R.id.tv_date) }

    override var widgetType: WidgetConfig.WidgetType = WidgetConfig.WidgetType.FOUR_TWO

    /**
     * A ratio of 0.5 gives a crop twice as wide as it is tall, matching the proportions from
     * getPreviewParam.
     */
    override val cropRatio: Float
        get() = 0.5f

    private fun initView() {
        inflate(context, R.layout.widget_calendar2, this)
        calendarMonthView.setTextSize(9f)
        calendarMonthView.setItemWidth(19)
        // Emptying fra_cal first leaves the month view as its only child, whatever the layout put
        // there.
        fraCal.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        fraCal.addView(calendarMonthView, layoutParams)
    }

    /**
     * An empty path selects a color background, with -1 falling back to black; otherwise path is
     * loaded as an image file.
     */
    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {

            mWidgetAttribute.backgroundColor = if (bgColor != -1) bgColor else R.color.col_000000
            val resId: Int? = WidgetConfig.WidgetColors.colorMap[mWidgetAttribute.backgroundColor]
            // Clearing the bitmap removes any earlier photo, so a color with no colorMap entry
            // leaves the view empty instead of showing the old image.
            imgBg.setImageBitmap(null)
            imgBg.visibility = View.VISIBLE
            resId?.let { imgBg.setImageResource(it) }
            mWidgetAttribute.backgroundImgPath = ""
        } else {
            // A 10 dp corner radius in pixels, truncated: at density 2.75 it is 27.5, stored as
            // 27.
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            imgBg.setImageBitmap(ImageUtils.toRoundCorner(BitmapLoader.BitmapHelperInstance.loadBitmap(path), radius.toFloat()))
            // With a photo, the color is reset to a fixed black resource and the path is recorded
            // as the active background.
            mWidgetAttribute.backgroundColor = com.alex.gromore.R.color.black
            mWidgetAttribute.backgroundImgPath = path
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        // Width is the screen width minus 52 dp and height is half of it: a 1080 px screen at
        // density 3 gives 1080 − 156 = 924 by 462 px, and integer division drops any odd pixel.
        val screenWidthPx: Int = BitmapLoader.BitmapHelperInstance.getScreenWidth()
        val size = screenWidthPx - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 52f,
            Resources.getSystem().displayMetrics
        ).toInt()
        layoutParams.width = size
        layoutParams.height = size / 2
        return layoutParams
    }

    override fun getTitle(): String {
        return resources.getString(R.string.calendar)
    }

    /**
     * Alpha is stored without a range check; updateWidget later ignores values outside 0..1.
     */
    override fun setBgAlpha(alpha: Float) {

        mWidgetAttribute.backgroundAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * -1 falls back to white. The value goes unchanged to the month view but is resolved with
     * resources.getColor for the text views, so it must be a color resource id, or getColor throws
     * Resources.NotFoundException.
     */
    override fun setTextColor(color: Int) {
        mWidgetAttribute.textColor = if (color != -1) color else R.color.col_ffffff
        calendarMonthView.setTextColor(mWidgetAttribute.textColor!!)
        tvDate.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvTime.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
        tvWeek.setTextColor(resources.getColor(mWidgetAttribute.textColor!!))
    }

    /**
     * Builds the widget only from widgetModel and never reads mWidgetAttribute or the preview's
     * views.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent: Intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Android 12 (S) and later require an explicit mutability flag; FLAG_UPDATE_CURRENT lets
        // the new extras replace those of a matching existing PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId, intent, flag
        )
        // The widget shell here is widget_calendar2 itself, so img_cal, img_bg and the three text
        // ids below must exist in that layout.
        val calendarWidgetLayout =
            RemoteViews(context.packageName, R.layout.widget_calendar2)
        calendarWidgetLayout.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // The month grid is rendered offscreen and shown as an image in the widget
        val calendarMonthView = CalendarMonthView(context)
        // A separate month view with text size 11, larger than the preview's 9, and no item width
        // set.
        calendarMonthView.setTextSize(11f)
        widgetModel.textColor?.let {
            val textColor = it.toInt()
            calendarMonthView.setTextColor(textColor)
        }
        // A radius of 0 leaves the bitmap's corners square; the grid goes into img_cal as an
        // image, not into a container view.
        calendarWidgetLayout.setImageViewBitmap(
            R.id.img_cal,
            ImageUtils.toRoundCorner(ImageUtils.view2Bitmap(calendarMonthView), 0f)
        )
        // The same stored value is resolved through getColor for all three text views, so it must
        // be a color resource id here.
        widgetModel.textColor?.let {
            val textColor = it.toInt()
            calendarWidgetLayout.setTextColor(
                R.id.tv_time,
                context.resources.getColor(textColor)
            )
            calendarWidgetLayout.setTextColor(
                R.id.tv_week,
                context.resources.getColor(textColor)
            )
            calendarWidgetLayout.setTextColor(
                R.id.tv_date,
                context.resources.getColor(textColor)
            )
        }
        // A non-empty image path wins and is loaded, rounded by 10 dp, straight into img_bg.
        val isBgEmpty = TextUtils.isEmpty(widgetModel.backgroundImgPath)
        if (!isBgEmpty) {
            val progressiveRoundRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f, Resources.getSystem().displayMetrics
            ).toInt()
            calendarWidgetLayout.setImageViewBitmap(
                R.id.img_bg,
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(
                        widgetModel.backgroundImgPath
                    ), progressiveRoundRadius.toFloat()
                )
            )
        } else {
            // A color background is looked up in colorMap, as bgSel does; a color with no entry
            // leaves img_bg as the layout draws it.
            val resId =
                WidgetConfig.WidgetColors.colorMap[widgetModel.backgroundColor]
            resId?.let {
                // setInt calls the ImageView's setImageResource by name when the launcher applies
                // the RemoteViews.
                calendarWidgetLayout.setInt(
                    R.id.img_bg,
                    "setImageResource", it
                )
            }
        }
        // backgroundAlpha must be non-null or the !! throws; only values in 0..1 are applied, e.g.
        // 0.5 becomes 128 because roundToInt rounds 127.5 up.
        widgetModel.backgroundAlpha!!.let {
            if (it.toDouble() in 0.0..1.0) {
                // Image alpha on RemoteViews is given in the 0..255 range
                calendarWidgetLayout.setInt(
                    R.id.img_bg,
                    "setImageAlpha", (255 * it).roundToInt()
                )
            }
        }
        // With an invalid id the RemoteViews is built but never delivered.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(
                appWidgetId,
                calendarWidgetLayout
            )
        }
    }

}
