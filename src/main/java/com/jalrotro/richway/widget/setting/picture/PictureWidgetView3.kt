/*
 * Shows a picture widget in the settings preview and also renders that widget for the home screen.
 * The view inflates widget_picture3 into itself. bgSel and setBgAlpha change the preview image and
 * record the choice in one WidgetAttribute, which getAttribute hands out as the same object each
 * time. updateWidget does not read that view state: it takes the background path from a
 * WidgetModel, builds RemoteViews from the same layout, makes a tap reopen the settings activity,
 * and pushes the result to AppWidgetManager. getPreviewParam and getCropRatio both describe a
 * shape whose height is half its width.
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

import q6.PictureWidget3Binding

class PictureWidgetView3 : RelativeLayout, WidgetView {
    /**
     * Bound on first use; the constructors inflate the layout before any method can reach it, so
     * the binding finds the inflated children.
     */
    private val widgetBind: PictureWidget3Binding by lazy { PictureWidget3Binding.bind(this) }
    /**
     * Stores the alpha for getAttribute and applies it to the preview image only; updateWidget
     * sets no alpha on the home-screen views.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.mBgAlpha = alpha
        widgetBind.picture.alpha = alpha
    }

    override var widgetType = WidgetConfig.WidgetType.FOUR_TWO

    /**
     * Returned as is by getAttribute, so whoever holds it sees later bgSel and setBgAlpha changes.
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

    private fun initView() {
        inflate(context, R.layout.widget_picture3, this)
    }

    override fun setTextColor(color: Int) {
    }


    /**
     * An empty path falls back to the bundled drawable and stores an empty path, so the stored
     * value matches what is shown; position is not used.
     */
    override fun bgSel(path: String, position: Int) {
        if (TextUtils.isEmpty(path)) {
            widgetBind.picture.setImageResource(R.drawable.w_picture3_bg_m)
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
     * The 52dp margin uses system display metrics: at density 3.0 it is 156px, so a screen width
     * of 1080 gives a centred 924 x 462 preview.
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
        // From Android 12 a PendingIntent must declare mutability or creation throws; every
        // release also gets FLAG_UPDATE_CURRENT.
        val rvAnywhereFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT
        // Using appWidgetId as request code keeps each widget's PendingIntent separate; with one
        // shared code, FLAG_UPDATE_CURRENT would overwrite one widget's extras with another's,
        // since extras are not part of PendingIntent identity.
        val pendingIntent = PendingIntent.getActivity(
            context, appWidgetId, intent,
            rvAnywhereFlag
        )

        val views = RemoteViews(context.packageName, R.layout.widget_picture3)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        //设置背景图
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            // A non-empty path is loaded into img_bg; an empty one gets the same default drawable
            // as bgSel.
            views.setImageViewBitmap(
                R.id.img_bg,
                BitmapLoader.loadBitmap(widgetModel.backgroundImgPath)
            )
        } else {
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture3_bg_m)
        }

        // Instruct the widget manager to update the widget
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            // With no valid id, every instance of the FourToTwoWidget provider gets these views.
            val widgetComponent = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(widgetComponent, views)
        }
    }

    override fun getCropRatio(): Float {
        return 0.5f
    }
}
