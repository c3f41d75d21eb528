/*
 * Shows a calendar widget in two forms. One is a live preview inside this layout, whose background
 * and text color are changed by bgSel, setBgAlpha and setTextColor. The other is a home screen
 * widget built by updateWidget. The setters store each choice in a WidgetAttribute that callers
 * can read back. updateWidget ignores that attribute: it builds an offscreen CalendarBookView from
 * a WidgetModel, renders it to a rounded bitmap and sends it through RemoteViews, and a tap on the
 * widget opens WidgetSettingActivity.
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

import androidx.constraintlayout.widget.ConstraintLayout

import com.alex.gromore.R as GromoreR
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.jalrotro.richway.widget.view.CalendarBookView
import com.xcs.ttwallpaper.R

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig
import widgetbase.WidgetConfig.WidgetType
import widgetbase.WidgetView

import bitmap.BitmapLoader

/**
 * Every constructor path ends in initView, so widget_calendar_book is inflated before the lazy
 * views below are first read.
 */
class CalendarWidgetBookView : ConstraintLayout, WidgetView {

    override val cropRatio: Float
    	get() = 1f

    override val previewParam: FrameLayout.LayoutParams
        get() {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            // Uses the system display metrics rather than this view's: at density 2.0, 150 dp
            // gives 300 px, so the preview is 300 by 300, matching the crop ratio of 1.
            params.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().displayMetrics
            ).toInt()
            params.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().displayMetrics
            ).toInt()
            return params
        }

    override val title: String
        get() = resources.getString(R.string.calendar)

    private val mWidgetAttribute = WidgetAttribute(
        R.color.col_ffffff, "", 1f, GromoreR.color.black
    )

    private val imgBg: ImageView by lazy {
        findViewById(R.id.img_bg)
    }

    private val calendarBookView: CalendarBookView by lazy {
        findViewById(R.id.v_calendar_book)
    }

    private var mWidgetType = WidgetType.ZERO_ZERO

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
        inflate(context, R.layout.widget_calendar_book, this)
    }

    override fun bgSel(path: String, bgColor: Int) {
        if (TextUtils.isEmpty(path)) {
            // -1 means no color was chosen and falls back to the white resource.
            mWidgetAttribute.bgColor = if (bgColor == -1) {
                R.color.col_ffffff
            } else {
                bgColor
            }
            // The color resource is mapped to a drawable. The old bitmap is cleared first, so a
            // color missing from the map leaves an empty but visible image.
            val bgId = WidgetConfig.WidgetColors.bgColorMap()[mWidgetAttribute.bgColor]
            imgBg.setImageBitmap(null)
            imgBg.visibility = VISIBLE
            if (bgId != null) imgBg.setImageResource(bgId)
            mWidgetAttribute.bgImagePath = ""
        } else {
            // An image path takes precedence over bgColor. The corner radius is 10 dp cut to whole
            // pixels: at density 2.625, 26.25 becomes 26.
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            // While an image is shown, the stored color is forced to the black resource and the
            // path is kept, so the attribute records which branch ran.
            mWidgetAttribute.bgColor = GromoreR.color.black
            mWidgetAttribute.bgImagePath = path
        }
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * -1 falls back to black. The non-null assertion below holds because the value was assigned
     * just before.
     */
    override fun setTextColor(textColor: Int) {
        mWidgetAttribute.textColor = when (textColor) {
            -1 -> GromoreR.color.black
            else -> textColor
        }
        calendarBookView.setTextColor(mWidgetAttribute.textColor!!)
    }

    /**
     * Reads only the WidgetModel, so settings must already be saved there; this view's own state
     * has no effect.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(
            context,
            widgetModel,
            widgetModel.viewFullName
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // From Android 12 a mutability flag is mandatory. On every version, FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // widgetId is the request code, so each widget gets its own PendingIntent rather than
        // sharing one whose extras would be replaced.
        val pendingIntent =
            PendingIntent.getActivity(context, widgetId, intent, flag)
        // An id containing the text of WidgetType.FOUR_FOUR selects the four-four layout; any
        // other id uses the two-two layout.
        val rv = if (widgetModel.id.contains(WidgetType.FOUR_FOUR.toString())) {
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        } else {
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }
        rv.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // Build an offscreen copy of the view and render it into the home screen widget
        val bookView = CalendarBookView(context)

        widgetModel.textColor?.let {
            bookView.setTextColor(it)
        }

        // A non-empty image path wins; backgroundColor is applied as an image resource only when
        // there is no path.
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            bookView.imgBg
                .setImageBitmap(
                    ImageUtils.toRoundCorner(
                        BitmapLoader.BitmapHelperInstance.loadBitmap(widgetModel.backgroundImgPath),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                        ).toInt().toFloat()
                    )
                )
        } else {
            widgetModel.backgroundColor?.let {
                bookView.imgBg
                    .setImageResource(it)
            }
        }

        // backgroundAlpha must be non-null here. A value outside 0 to 1 is ignored, and the view
        // keeps its default alpha.
        if (widgetModel.backgroundAlpha!! in 0.0..1.0) {
            bookView.imgBg
                .alpha = widgetModel.backgroundAlpha!!
        }

        // The whole offscreen view becomes one bitmap with the same 10 dp corners, placed into
        // img_bg of the remote layout.
        rv.setImageViewBitmap(
            R.id.img_bg,
            ImageUtils.toRoundCorner(
                ImageUtils.view2Bitmap(bookView),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
        )

        // For widget id 0 the remote views are built but never pushed.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, rv)
        }
    }

}
