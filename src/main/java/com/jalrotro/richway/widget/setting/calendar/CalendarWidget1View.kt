/*
 * Defines a calendar widget view with two jobs: as an on-screen preview it keeps the user's
 * background, alpha and text-color choices in one WidgetAttribute, and in updateWidget it rebuilds
 * the widget's look from a stored WidgetModel. The preview path runs through bgSel, setBgAlpha and
 * setTextColor, and each of them updates both the shared attribute and the visible views.
 * getAttribute returns that same mutable object. updateWidget touches no preview state: it
 * inflates a separate copy of the calendar layout, styles it, renders it to one bitmap and pushes
 * it through RemoteViews, with a click that reopens the settings screen.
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

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.jalrotro.richway.widget.view.CalendarMonthView
import com.xcs.ttwallpaper.R

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetView

import apputil.BitmapLoader

class CalendarWidget1View : ConstraintLayout, WidgetView {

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
     * setTextColor; getAttribute returns this same instance, so callers see later changes.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        R.color.col_000000,
        "",
        1f,
        R.color.col_ffffff
    )

    /**
     * These lazy lookups resolve only after initView has inflated the layout into this view;
     * reading them earlier would fail to find the children.
     */
    private val imgBg: ImageView by lazy { findViewById(R.id.img_bg) }

    private val calendarMonthView: CalendarMonthView by lazy { findViewById(R.id.v_calendarmonth) }

    /**
     * A ratio of 1 means a square crop, matching the 150 dp square preview.
     */
    override val cropRatio: Float
        get() = 1f

    override var widgetType: WidgetConfig.WidgetType = WidgetConfig.WidgetType.ZERO_ZERO

    private fun initView() {
        // Inflation must come first because the lazy calendarMonthView lookup on the next line
        // needs the inflated children.
        inflate(context, R.layout.widget_calendar1, this)
        calendarMonthView.setTextSize(9f)
        calendarMonthView.setItemWidth(17)
    }

    /**
     * An empty path selects a color background; otherwise path is loaded as an image file. A
     * bgColor of -1 means no color was chosen and falls back to the black resource.
     */
    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.backgroundColor = if (bgColor != -1) bgColor else R.color.col_000000

            // The chosen color key maps to the drawable shown as background
            val resId: Int? = WidgetConfig.WidgetColors.colorMap[mWidgetAttribute.backgroundColor]
            // Clearing the bitmap first removes any earlier photo, so a color with no colorMap
            // entry leaves the view empty rather than showing the old image.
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
            // With a photo, the color is reset to a fixed black resource while the path is stored,
            // so the attribute records the photo as the active background.
            mWidgetAttribute.backgroundColor = com.alex.gromore.R.color.black
            mWidgetAttribute.backgroundImgPath = path
        }
    }


    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * Both dimensions are overwritten with 150 dp, so the preview is a centered square, e.g. 450 ×
     * 450 px at density 3; the sizes passed to the constructor have no effect.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f,
            Resources.getSystem().displayMetrics
        ).toInt()
        layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f,
            Resources.getSystem().displayMetrics
        ).toInt()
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

    override fun setTextColor(color: Int) {
        // -1 means no choice and falls back to the brown_rabbit resource; the stored value is
        // passed unchanged to the month view.
        mWidgetAttribute.textColor = if (color != -1) color else R.color.brown_rabbit
        calendarMonthView.setTextColor(mWidgetAttribute.textColor!!)
    }

    /**
     * Builds the widget only from widgetModel and never reads mWidgetAttribute, so preview edits
     * show up here only after they are saved into the model.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {

        val intent: Intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Android 12 (S) and later require an explicit mutability flag on a PendingIntent;
        // FLAG_UPDATE_CURRENT lets the new intent's extras replace those of a matching existing
        // one.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent
        // instead of one shared entry whose extras would be overwritten.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId, intent, flag
        )
        // A model id that contains the FOUR_FOUR type name gets the four-by-four shell; any other
        // id, including this view's ZERO_ZERO type, gets the two-by-two shell.
        val calendarWidgetLayout =
            if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) {
                RemoteViews(context.packageName, R.layout.widget_four_four_layout)
            } else {
                RemoteViews(context.packageName, R.layout.widget_two_two_layout)
            }
        calendarWidgetLayout.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // The calendar layout is drawn offscreen and handed to the launcher as one bitmap
        val calendarW =
            View.inflate(context, R.layout.widget_calendar1, null)
        val clock1CalendarMonthView =
            calendarW.findViewById<CalendarMonthView>(R.id.v_calendarmonth)
        // Text color is applied only when the model has one; otherwise the inflated default stays.
        widgetModel.textColor?.let {
            val textColor = it.toInt()
            clock1CalendarMonthView.setTextColor(textColor)
        }
        val calendarBg = calendarW.findViewById<View>(R.id.img_bg)
        val objRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f, Resources.getSystem().displayMetrics
        ).toInt()
        // A non-empty image path wins; without one, backgroundColor is used directly as the
        // drawable resource, and a null color leaves the inflated default.
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            (calendarBg as ImageView).setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(
                        widgetModel.backgroundImgPath
                    ), objRadius.toFloat()
                )
            )
        } else {
            widgetModel.backgroundColor?.let {
                (calendarBg as ImageView).setImageResource(it)
            }
        }
        // backgroundAlpha must not be null here, or the !! throws; values outside 0..1 are skipped
        // and the view keeps its inflated alpha.
        widgetModel.backgroundAlpha!!.let {
            if (it.toDouble() in 0.0..1.0) {
                (calendarBg as ImageView).setAlpha(it)
            }
        }
        // The whole styled copy, calendar included, is flattened into one bitmap with 10 dp
        // rounded corners and placed in the shell's img_bg.
        calendarWidgetLayout.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(ImageUtils.view2Bitmap(calendarW), objRadius.toFloat())
        )
        // With an invalid id the RemoteViews is built but never delivered.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(
                appWidgetId,
                calendarWidgetLayout
            )
        }
    }
}
