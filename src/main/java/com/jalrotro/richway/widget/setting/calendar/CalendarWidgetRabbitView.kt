/*
 * Shows a calendar-with-rabbit widget in the settings screen and pushes the same look to the
 * home-screen widget. bgSel, setBgAlpha and setTextColor change the live view and record each
 * choice in mWidgetAttribute, which getAttribute returns so the caller can store it. updateWidget
 * works from a WidgetModel instead of the live view. It inflates a separate copy of the layout,
 * applies the stored colors, background and alpha to it, renders that copy to one rounded bitmap
 * and places it in a RemoteViews container. The child views are looked up lazily, so they must
 * only be touched after a constructor has run initView.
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

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.jalrotro.richway.widget.view.CalendarRabbitView
import com.xcs.ttwallpaper.R

import widgetcore.WidgetAttribute
import widgetcore.WidgetConfig
import widgetcore.WidgetConfig.WidgetType
import widgetcore.WidgetView

import util.BitmapLoader

class CalendarWidgetRabbitView : ConstraintLayout, WidgetView {

    /**
     * Delegates to the two-argument constructor, so initView runs exactly once for this path too.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Resolved on first access, which works only because initView has already inflated the layout
     * into this view.
     */
    private val imgBg by lazy {
        findViewById<ImageView>(R.id.img_bg)
    }

    /**
     * 组件属性
     */
    private val mWidgetAttribute =
        WidgetAttribute(R.color.col_ffffff, "", 1.0f, R.color.brown_rabbit)

    private val calendarRabbitView: CalendarRabbitView by lazy {
        findViewById(R.id.v_calendar_rabbit)
    }

    private fun initView() {
        inflate(context, R.layout.widget_calendar_rabbit, this)
    }

    /**
     * An empty path selects color mode, where -1 means the default white. The color resource is
     * then turned into a drawable through WidgetConfig.WidgetColors.colorMap. A non-empty path
     * loads that image and rounds its corners by 10dp, for example 30px on a density-3 screen.
     */
    override fun bgSel(path: String, bgColorRes: Int) {
        if (TextUtils.isEmpty(path)) {
            mWidgetAttribute.bgColorRes = if (bgColorRes == -1){
                R.color.col_ffffff
            }else{
                bgColorRes
            }
            val imgRes = WidgetConfig.WidgetColors.colorMap()[mWidgetAttribute.bgColorRes]
            // Clears any earlier custom image first. If colorMap has no entry for the chosen
            // color, the background stays empty.
            imgBg.setImageBitmap(null)
            imgBg.visibility = View.VISIBLE
            imgRes?.let {
                imgBg.setImageResource(it)
            }
            mWidgetAttribute.bgImgPath = ""
        } else {
            imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.load(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            // Image mode records black as the color and keeps the path, so getAttribute shows
            // which mode is active.
            mWidgetAttribute.bgColorRes = com.alex.gromore.R.color.black
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        imgBg.alpha = alpha
    }

    /**
     * A colorRes of -1 falls back to brown_rabbit. The chosen resource is kept in mWidgetAttribute
     * and handed to CalendarRabbitView as a resource id.
     */
    override fun setTextColor(@ColorRes colorRes: Int) {
        mWidgetAttribute.textColorRes = if (colorRes == -1){
            R.color.brown_rabbit
        }else{
            colorRes
        }
        calendarRabbitView.apply {
            setTextColor(mWidgetAttribute.textColorRes!!)
        }
    }

    override fun getCropRatio(): Float = 1f

    /**
     * Builds the home-screen widget from the stored model rather than from this live view. A click
     * on rel_content opens WidgetSettingActivity for this widget id.
     */
    override fun updateWidget(widgetModel: WidgetModel, widgetId: Int) {
        //点击跳转设置
        val intent =
            WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Android 12 (S) and later require an explicit mutability flag. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent, and using widgetId as the request code
        // keeps one PendingIntent per widget.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pi = PendingIntent.getActivity(context, widgetId, intent, flag)

        // The container is chosen from the model id, not from widgetType. An id containing the
        // FOUR_FOUR name gets the 4x4 layout; any other id gets the 2x2 one.
        val remoteViews = if (widgetModel.id.contains(WidgetType.FOUR_FOUR.toString())){
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        }else{
            RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        }
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pi)
        //绑定日历小部件！
        val previewView = inflate(context, R.layout.widget_calendar_rabbit, null)
        val textColor = widgetModel.textColor
        textColor?.let { colorRes ->
            previewView.findViewById<CalendarRabbitView>(R.id.v_calendar_rabbit)
                .setTextColor(colorRes.toInt())
        }
        val imgBg = previewView.findViewById<View>(R.id.img_bg)
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            (imgBg as ImageView).setImageBitmap(
                ImageUtils.toRoundCorner(
                    BitmapLoader.load(widgetModel.backgroundImgPath),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
        } else {
            // Without an image, the stored backgroundColor is set directly as the image resource.
            widgetModel.backgroundColor?.let { colorRes ->
                (imgBg as ImageView).setImageResource(colorRes.toInt())
            }
        }

        val backgroundAlpha = widgetModel.backgroundAlpha
        // Only alphas within 0..1 are applied. Because alpha is set on the view before rendering,
        // it ends up baked into the bitmap.
        if (backgroundAlpha!!.toDouble() in 0.0..1.0) {
            (imgBg as ImageView).alpha = widgetModel.backgroundAlpha!!
        }

        // The whole preview passes through ImageUtils.view2Bitmap and ImageUtils.toRoundCorner and is set as the img_bg bitmap.
        remoteViews.setImageViewBitmap(
            R.id.img_bg, ImageUtils.toRoundCorner(
                ImageUtils.view2Bitmap(previewView),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
        )
        // An id of 0 means there is no widget instance, so nothing is pushed.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
        }
    }

    override fun getAttribute(): WidgetAttribute = mWidgetAttribute

    /**
     * A 150dp square centred in its parent, for example 300px at density 2. The initial wrap/match
     * sizes are overwritten below.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val fLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        fLayoutParams.gravity = Gravity.CENTER
        val viewLen = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            150f,
            Resources.getSystem().displayMetrics
        ).toInt()
        fLayoutParams.apply {
            width=viewLen
            height =viewLen
        }
        return fLayoutParams
    }

    override fun getTitle(): String = resources.getString(R.string.calendar)

    /**
     * updateWidget does not read this value; it picks its layout from the model id.
     */
    override var widgetType: WidgetType = WidgetType.ZERO_ZERO
}
