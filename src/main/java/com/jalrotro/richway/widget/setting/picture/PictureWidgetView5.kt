/*
 * Shows a picture widget variant whose custom image gets rounded corners, both in the settings
 * preview and on the home screen. bgSel loads the chosen file, rounds its corners by 10dp with
 * ImageUtils.toRoundCorner, shows it and records the path in the WidgetAttribute returned by
 * getAttribute; setBgAlpha records and applies alpha the same way. updateWidget rebuilds the
 * picture from the WidgetModel's path with the same rounding, sets a tap that reopens the settings
 * activity, and pushes RemoteViews for widget_picture5 to AppWidgetManager. The bundled fallback
 * drawable is shown without rounding.
 */
package com.jalrotro.richway.widget.setting.picture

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
import g8.WidgetView

import p7.BitmapLoader

import q6.PictureWidget5Binding

class PictureWidgetView5 : RelativeLayout, WidgetView {
    /**
     * Lazy, so binding happens after initView has inflated widget_picture5 into this view.
     */
    private val widgetBind: PictureWidget5Binding by lazy { PictureWidget5Binding.bind(this) }
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.mBgAlpha = alpha
        widgetBind.picture.alpha = alpha
    }

    override var widgetType = WidgetConfig.WidgetType.FOUR_TWO

    /**
     * A single instance shared through getAttribute; bgSel and setBgAlpha write into it, so
     * callers read the latest choice.
     */
    private val mWidgetAttribute = WidgetAttribute(-1, "", null, null)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Called from both inflating constructors; the one-argument constructor reaches it through the
     * two-argument one.
     */
    private fun initView() {
        inflate(context, R.layout.widget_picture5, this)
    }

    override fun setTextColor(color: Int) {
    }

    override fun bgSel(path: String, position: Int) {
        // Empty input resets the stored path to empty and shows the default drawable unrounded.
        if (TextUtils.isEmpty(path)) {
            widgetBind.picture.setImageResource(R.drawable.w_picture5_bg_m)
            mWidgetAttribute.mBgPath = ""
        } else {
            val bitmapTmp = BitmapLoader.loadBitmap(path)
            // 10dp in pixels, converted with system metrics; at density 3.0 that is 30px. It goes
            // to ImageUtils.toRoundCorner with the loaded bitmap. Only the result is displayed, while the path stored
            // is the one passed in.
            val round =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            val newBitmap = ImageUtils.toRoundCorner(bitmapTmp, round.toFloat())
            widgetBind.picture.setImageBitmap(newBitmap)
            mWidgetAttribute.mBgPath = path
        }
    }


    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * Width is the screen width less a 52dp margin, and height is half of that; for example,
     * 1440px wide at density 3.5 gives a 182px margin and a 1258 x 629 preview.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // 边距
        val margin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                52f,
                Resources.getSystem().displayMetrics
            ).toInt()
        val screenWidth = BitmapLoader.screenWidth()
        val viewWidth = screenWidth - margin

        val preViewParam = FrameLayout.LayoutParams(viewWidth, viewWidth / 2)
        preViewParam.gravity = Gravity.CENTER

        return preViewParam
    }

    override fun getTitle(): String {
        return resources.getString(R.string.picture)
    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(
            context,
            widgetModel,
            widgetModel.viewFullName
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Without an explicit mutability flag, Android 12+ throws when the PendingIntent is
        // created. Every version gets FLAG_UPDATE_CURRENT.
        val rvAnywhereFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT
        // appWidgetId serves as request code, so each widget instance has its own PendingIntent
        // carrying its own id extra.
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent,
            rvAnywhereFlag
        )

        // Built from the same layout the preview inflates; the tap target is rel_content and the
        // picture goes into img_bg.
        val views = RemoteViews(context.packageName, R.layout.widget_picture5)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        //设置背景图
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            // Same 10dp pass through ImageUtils.toRoundCorner as bgSel, so the home-screen image matches the preview.
            val bitmapTmp = BitmapLoader.loadBitmap(widgetModel.backgroundImgPath)
            val round =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            val newBitmap = ImageUtils.toRoundCorner(bitmapTmp, round.toFloat())
            views.setImageViewBitmap(
                R.id.img_bg,
                newBitmap
            )
        } else {
            // The fallback drawable skips the corner pass, as in bgSel.
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture5_bg_m)
        }

        // Instruct the widget manager to update the widget
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            // Only reached for INVALID_APPWIDGET_ID; then every FourToTwoWidget instance gets
            // these views.
            val widgetComponent = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(widgetComponent, views)
        }
    }

    override fun getCropRatio(): Float {
        // One half, matching the 2:1 preview.
        return 0.5f
    }
}
