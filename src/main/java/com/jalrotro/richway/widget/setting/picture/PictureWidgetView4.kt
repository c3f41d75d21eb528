/*
 * Shows another picture widget variant in the settings preview and renders it for the home screen,
 * inflating widget_picture4 and falling back to w_picture4_bg when no image path is set. Preview
 * changes go through bgSel and setBgAlpha into one WidgetAttribute that getAttribute returns each
 * time. updateWidget builds RemoteViews from the WidgetModel, not from the preview. It attaches a
 * tap that opens the settings activity for this widget id and hands the views to AppWidgetManager.
 * The preview is sized 2:1 and the crop ratio is 0.5 to match.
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

import com.jalrotro.richway.widget.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetView

import p7.BitmapLoader

import q6.PictureWidget4Binding

class PictureWidgetView4 : RelativeLayout, WidgetView {
    private val widgetBind: PictureWidget4Binding by lazy { PictureWidget4Binding.bind(this) }
    /**
     * Only the preview image and the stored attribute change; the home-screen views built in
     * updateWidget carry no alpha.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.mBgAlpha = alpha
        widgetBind.picture.alpha = alpha
    }

    override var widgetType = WidgetConfig.WidgetType.FOUR_TWO

    private val mWidgetAttribute = WidgetAttribute(-1, "", null, null)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.widget_picture4, this)
    }

    override fun setTextColor(color: Int) {
    }

    /**
     * Empty path: default drawable, and the stored path is reset to empty. Otherwise the bitmap
     * from BitmapLoader is shown and the path kept; position is ignored.
     */
    override fun bgSel(path: String, position: Int) {
        if (TextUtils.isEmpty(path)) {
            widgetBind.picture.setImageResource(R.drawable.w_picture4_bg)
            mWidgetAttribute.mBgPath = ""
        } else {
            widgetBind.picture.setImageBitmap(BitmapLoader.loadBitmap(path))
            mWidgetAttribute.mBgPath = path
        }
    }


    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * Example: at density 2.0 the 52dp margin is 104px, so a 720px screen gives a 616 x 308
     * preview.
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
        // Android 12 and later reject a PendingIntent with no mutability flag, so FLAG_MUTABLE is
        // added there; FLAG_UPDATE_CURRENT lets a later call refresh the extras of an existing
        // intent.
        val rvAnywhereFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT
        // Request code appWidgetId keeps one PendingIntent per widget instance.
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent,
            rvAnywhereFlag
        )

        val views = RemoteViews(context.packageName, R.layout.widget_picture4)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        //设置背景图
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            views.setImageViewBitmap(
                R.id.img_bg,
                BitmapLoader.loadBitmap(widgetModel.backgroundImgPath)
            )
        } else {
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture4_bg)
        }

        // Instruct the widget manager to update the widget
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // A real id updates just that instance; INVALID_APPWIDGET_ID falls back to updating
            // all FourToTwoWidget instances.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            val widgetComponent = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(widgetComponent, views)
        }
    }

    override fun getCropRatio(): Float {
        return 0.5f
    }
}
