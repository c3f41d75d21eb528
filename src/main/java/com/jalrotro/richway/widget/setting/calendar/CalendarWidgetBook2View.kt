/*
 * Hosts a CalendarBook2View over a background image or color and turns the result into a wide
 * home-screen widget. This class itself only inflates the layout, passes the text color to that
 * child and styles the background. Each choice is recorded in one WidgetAttribute, which
 * getAttribute returns. updateWidget builds a fresh instance, applies a WidgetModel's settings
 * through the same setters, renders it to a rounded bitmap and pushes it into RemoteViews with a
 * click intent.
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

import com.alex.gromore.R as GromoreR
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.jalrotro.richway.widget.view.CalendarBook2View
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetConfig.WidgetType
import g8.WidgetView

import p7.BitmapLoader

class CalendarWidgetBook2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WidgetView {

    /**
     * Shared styling record: the setters overwrite it, and getAttribute returns this same
     * instance.
     */
    private val mWidgetAttribute: WidgetAttribute =
        WidgetAttribute(
            R.color.col_ffffff,
            "",
            1.0f,
            GromoreR.color.black
        )
    private val imgBg: ImageView by lazy { findViewById(R.id.img_bg) }
    /**
     * Like imgBg, this must not be first accessed before initView inflates the layout that
     * contains it.
     */
    private val calendarBook2View: CalendarBook2View by lazy { findViewById(R.id.v_calendar_book2) }

    private var mWidgetType = WidgetType.FOUR_TWO

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.widget_calendar_book2, this)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {

        // The request code is appWidgetId, so each widget keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras; Android 12 and later require a mutability
        // flag.
        val intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        val flag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val orderIntent = PendingIntent.getActivity(context, appWidgetId, intent, flag)

        val widgetView = RemoteViews(context.packageName, R.layout.widget_four_two_layout)
        widgetView.setOnClickPendingIntent(R.id.rel_content, orderIntent)

        // An off-screen copy of this view is rendered into the widget's bitmap
        val view = CalendarWidgetBook2View(context)

        // A null textColor is skipped, so the fresh view keeps its default text color; -1 is
        // mapped inside setTextColor.
        val textColor = widgetModel.textColor
        if (textColor != null) {
            view.setTextColor(textColor)
        }

        val path = widgetModel.backgroundImgPath
        if (path != null) {
            val color = widgetModel.backgroundColor
            if (color != null) {
                view.bgSel(path, color)
            }
        }

        // A null alpha throws; values outside 0 to 1 are skipped, and the view keeps its initial
        // alpha.
        val bgAlpha = widgetModel.backgroundAlpha!!
        if (bgAlpha in 0.0..1.0) {
            view.setBgAlpha(bgAlpha)
        }

        // The bitmap is taken from the view as built here, and its corners are rounded by 10dp
        // truncated to whole system pixels.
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

        // An id of 0, the invalid widget id, builds everything but updates no widget.
        if (appWidgetId != 0) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }
    }

    /**
     * -1 selects the black color resource; the stored value is forwarded to the calendar child as
     * it is, without being resolved through resources here.
     */
    override fun setTextColor(textColor: Int) {
        val color = if (textColor == -1) {
            GromoreR.color.black
        } else {
            textColor
        }
        mWidgetAttribute.textColor = color
        calendarBook2View.setTextColor(mWidgetAttribute.textColor()!!)

    }

    /**
     * Matches the preview, whose height is half its width.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }

    /**
     * An empty path switches to color mode: -1 becomes the white resource, and its key picks a
     * drawable from WidgetConfig.colors.colorMap(); without a match the cleared image stays empty.
     * A non-empty path loads the image rounded by 10dp and sets bgColor to black.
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
            // The width is the screen width minus 52dp, and the height is half of that: on a
            // 1080px screen at density 2.75, 52dp is 143, giving 937 by 468.
            width = (BitmapLoader.helper.screenWidth() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                52F,
                Resources.getSystem().displayMetrics
            ).toInt())
            height = width / 2
        }
    }
}
