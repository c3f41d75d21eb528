/*
 * Shows a wide calendar widget whose height is half its width, both as a live preview and as a
 * home screen widget. bgSel, setBgAlpha and setTextColor change the inflated preview and record
 * each choice in a WidgetAttribute, which callers read through attribute. updateWidget reads only
 * a WidgetModel. It inflates a detached copy of the same layout, applies the model's text color,
 * background and alpha, renders the copy to a rounded bitmap and sends it through RemoteViews, and
 * a tap opens WidgetSettingActivity.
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

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.jalrotro.richway.widget.view.CalendarRabbit2View
import com.xcs.ttwallpaper.R

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetConfig.WidgetType
import widgetbase.WidgetView

import bitmap.BitmapLoader

class CalendarWidgetRabbit2View : ConstraintLayout, WidgetView {

    /**
     * The height is half the width, matching previewParam's width / 2.
     */
    override val cropRatio: Float
    	get() = 0.5f

    override val previewParam: FrameLayout.LayoutParams
        get() {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            // The screen width minus 52 dp: on a 1080 px screen at density 3.0, this gives 1080 −
            // 156 = 924 px wide and 924 / 2 = 462 px tall.
            params.width =
                BitmapLoader.BitmapHelperInstance.screenWidth() - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics
                ).toInt()
            params.height = params.width / 2
            return params
        }

    override val title: String
        get() = resources.getString(R.string.calendar)

    /**
     * Its defaults are overwritten by the three setters; the brown_rabbit entry matches the
     * fallback in setTextColor.
     */
    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_ffffff, "", 1f, R.color.brown_rabbit
    )

    private val imgBg: ImageView by lazy {
        findViewById(R.id.img_bg)
    }

    private val calendarRabbit2View: CalendarRabbit2View by lazy {
        findViewById(R.id.v_calendar_rabbit2)
    }

    /**
     * The default type is FOUR_TWO, the same size as the layout that updateWidget always uses.
     */
    private var mWidgetType = WidgetType.FOUR_TWO

    override var widgetType: WidgetType
        get() {
            return mWidgetType
        }
        set(value) {
            mWidgetType = value
        }

    override val attribute: WidgetAttribute
        get() = mWidgetAttribute

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.widget_calendar_rabbit2, this)
    }

    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {
            // -1 means no color was chosen and falls back to the white resource.
            mWidgetAttribute.bgColor = if (bgColor == -1) {
                R.color.col_ffffff
            } else {
                bgColor
            }
            // The old bitmap is cleared first, so a color with no drawable in the map leaves an
            // empty but visible image instead of the previous picture.
            val bgId = WidgetConfig.WidgetColors.bgColorMap()[mWidgetAttribute.bgColor]
            imgBg.setImageBitmap(null)
            imgBg.visibility = VISIBLE
            if (bgId != null) imgBg.setImageResource(bgId)
            mWidgetAttribute.bgImagePath = ""
        } else {
            // An image path takes precedence over bgColor. The corners are 10 dp cut to whole
            // pixels: at density 3.0 the radius is 30.
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            // While an image is shown, the stored color becomes the black resource and the path is
            // kept.
            mWidgetAttribute.bgColor = com.alex.gromore.R.color.black
            mWidgetAttribute.bgImagePath = path
        }

    }

    /**
     * Changes only the preview's background image; the text keeps full opacity.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * -1 falls back to brown_rabbit, the same default the attribute starts with; the assertion
     * below holds because the value was just assigned.
     */
    override fun setTextColor(textColor: Int) {
        mWidgetAttribute.textColor = when (textColor) {
            -1 -> R.color.brown_rabbit
            else -> textColor
        }
        calendarRabbit2View.setTextColor(mWidgetAttribute.textColor!!)
    }

    /**
     * Takes every setting from widgetModel, so the live preview's state does not reach the home
     * screen.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(
            context,
            widgetModel,
            widgetModel.viewFullName
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // From Android 12 a mutability flag is mandatory. In both cases, FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // widgetId is the request code, so each widget keeps a separate PendingIntent with its own
        // extras.
        val pendingIntent =
            PendingIntent.getActivity(context, widgetId, intent, flag)
        // The four-two layout is used whatever widgetModel.id contains.
        val rv =
            RemoteViews(context.packageName, R.layout.widget_four_two_layout)
        rv.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // Inflate an offscreen copy of the layout and render it into the home screen widget
        val menstruationView = inflate(context, R.layout.widget_calendar_rabbit2, null)

        // Views are looked up in the detached copy, not through this view's lazy fields, so the
        // live preview is left unchanged.
        widgetModel.textColor?.let {
            menstruationView.findViewById<CalendarRabbit2View>(R.id.v_calendar_rabbit2)
                .setTextColor(it)
        }

        // Fetched as a plain View and cast to ImageView at each use.
        val imgBg = menstruationView.findViewById<View>(R.id.img_bg)

        // A non-empty image path wins; backgroundColor is used as an image resource only when
        // there is no path.
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            (imgBg as ImageView).setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(widgetModel.backgroundImgPath),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
        } else {
            widgetModel.backgroundColor?.let {
                (imgBg as ImageView).setImageResource(it)
            }
        }

        // backgroundAlpha must be non-null here. Values outside 0 to 1 are skipped, and the copy
        // keeps its default alpha.
        if (widgetModel.backgroundAlpha!! in 0.0..1.0) {
            (imgBg as ImageView).alpha = widgetModel.backgroundAlpha!!
        }

        // The whole copy is flattened into one rounded bitmap and set into img_bg of the remote
        // layout.
        rv.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(
                ImageUtils.view2Bitmap(menstruationView),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
        )
        // For widget id 0 nothing is sent to AppWidgetManager.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, rv)
        }
    }
}
