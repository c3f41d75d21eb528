/*
 * Shows the small square picture widget in the settings preview and renders it on the home screen.
 * bgSel and setBgAlpha change the preview image and record the path and alpha in one
 * WidgetAttribute that getAttribute returns. updateWidget checks whether the WidgetModel's id
 * contains the string of WidgetConfig.WidgetType.FOUR_FOUR. That test picks its RemoteViews layout
 * and, when it has no widget id, its provider class, so one view serves both square sizes. The
 * preview is a centred square half the screen wide, and the crop ratio is 1.
 */
package com.jalrotro.richway.widget.setting.picture

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews

import com.jalrotro.richway.widget.FourToFourWidget
import com.jalrotro.richway.widget.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import g8.WidgetAttribute
import g8.WidgetConfig
import g8.WidgetView

import p7.BitmapLoader

import q6.SmallPictureWidget1Binding

class SmallPictureWidgetView1 : RelativeLayout, WidgetView {
    /**
     * Lazy, so bind runs only after the constructor has inflated widget_small_picture1.
     */
    private val widgetBind: SmallPictureWidget1Binding by lazy {
        SmallPictureWidget1Binding.bind(this)
    }
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.mBgAlpha = alpha
        widgetBind.picture.alpha = alpha
    }

    override var widgetType = WidgetConfig.WidgetType.ZERO_ZERO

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
        inflate(context, R.layout.widget_small_picture1, this)
    }

    override fun setTextColor(color: Int) {
    }


    /**
     * An empty path shows w_picture1_bg and stores an empty path; any other path is loaded through
     * BitmapLoader and stored; position is unused.
     */
    override fun bgSel(path: String, position: Int) {
        if (TextUtils.isEmpty(path)) {
            widgetBind.picture.setImageResource(R.drawable.w_picture1_bg)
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
     * No margin here: a 1080px screen gives a 540 x 540 preview.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {

        val viewWidth = BitmapLoader.screenWidth() / 2

        val preViewParam = FrameLayout.LayoutParams(viewWidth, viewWidth)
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
        // Android 12+ requires a mutability flag on every PendingIntent. All versions use
        // FLAG_UPDATE_CURRENT.
        val rvAnywhereFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent,
            rvAnywhereFlag
        )

        // The id test is a substring match: any id containing the FOUR_FOUR string gets the _44
        // layout, and every other id gets the small one.
        val views = if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString()))
            RemoteViews(context.packageName, R.layout.widget_small_picture1_44)
        else RemoteViews(context.packageName, R.layout.widget_small_picture1)
        // The calls below use rel_content and img_bg for whichever layout was chosen.
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        //设置背景图
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            views.setImageViewBitmap(
                R.id.img_bg,
                BitmapLoader.loadBitmap(widgetModel.backgroundImgPath)
            )
        } else {
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture1_bg)
        }

        // Instruct the widget manager to update the widget
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            // Without a valid id, the same substring test decides whether all FourToFourWidget or
            // all TwoToTwoWidget instances are updated.
            val widgetComponent = ComponentName(
                context,
                if (widgetModel.id.contains(WidgetConfig.WidgetType.FOUR_FOUR.toString())) FourToFourWidget::class.java
                else TwoToTwoWidget::class.java
            )
            AppWidgetManager.getInstance(context).updateAppWidget(widgetComponent, views)
        }
    }

    /**
     * Square crop, matching the square preview.
     */
    override fun getCropRatio(): Float {
        return 1f
    }
}
