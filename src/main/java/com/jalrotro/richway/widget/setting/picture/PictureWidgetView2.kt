/*
 * Shows a second 2:1 picture widget both as a settings-screen preview and as a home-screen
 * RemoteViews copy. bgSel changes the preview and stores the image path in a shared
 * WidgetAttribute. updateWidget rebuilds the home-screen widget from a saved WidgetModel. With no
 * image chosen, both paths show the bundled w_picture2_bg_m drawable.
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
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews

import com.jalrotro.richway.widget.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetcore.WidgetAttribute
import widgetcore.WidgetConfig
import widgetcore.WidgetView

import bitmaputil.BitmapLoader

import databinding.PictureWidget2Binding

class PictureWidgetView2 : RelativeLayout, WidgetView {

    /**
     * Lazy, so binding waits until initView has inflated the child views it looks up.
     */
    private val widgetBind by lazy {
        PictureWidget2Binding.bind(this)
    }
    
    /**
     * After construction, only imagePath and bgAlpha change. The same instance is returned by
     * getAttribute.
     */
    private val mWidgetAttribute = WidgetAttribute(
        -1,
        "",
        null,
        null
    )

    private var mWidgetType = WidgetConfig.WidgetType.FOUR_TWO

    init {
        initView()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun initView() {
        View.inflate(context, R.layout.widget_picture2, this)
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    /**
     * Leaves every view as it is, so the attribute's text color stays at its initial value.
     */
    override fun setTextColor(color: Int) {

    }

    override fun getCropRatio() = 0.5f

    /**
     * Any color argument is ignored. An empty path restores the default drawable, and any other
     * path loads that file without rounded corners.
     */
    override fun bgSel(path: String, color: Int) {
        widgetBind.run {
            if (TextUtils.isEmpty(path)) {
                imgBg.setImageResource(R.drawable.w_picture2_bg_m)
                mWidgetAttribute.imagePath = ""
            } else {
                imgBg.setImageBitmap(BitmapLoader.loadBitmap(path))
                mWidgetAttribute.imagePath = path
            }
        }
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // Subtracts 52 dp from the screen width and uses half of the result as the height,
        // matching the 0.5 crop ratio; at density 3, a 1080 px screen gives 924 by 462.
        val width = BitmapLoader.screenWidth() -
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics)
                    .toInt()
        val lp = FrameLayout.LayoutParams(
            width,
            width / 2
        )
        lp.gravity = Gravity.CENTER
        return lp
    }

    override fun getTitle(): String {
        return resources.getString(R.string.picture)
    }

    override fun getWidgetType(): WidgetConfig.WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetConfig.WidgetType) {
        mWidgetType = widgetType
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun updateWidget(widgetModel: WidgetModel, id: Int) {
        val intent = WidgetSettingActivity.creatIntent(context, widgetModel, widgetModel.viewFullName)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // A mutability flag is mandatory from Android 12. Because the request code is the widget
        // id, each instance keeps its own PendingIntent, and UPDATE_CURRENT refreshes its extras.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(context, id, intent, pendingIntentFlag)
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.widget_picture2
        )
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // 设置背景
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            // A saved path is loaded unchanged; without one, the same default drawable as the
            // preview appears.
            remoteViews.setImageViewBitmap(
                R.id.img_bg,
                BitmapLoader.loadBitmap(widgetModel.backgroundImgPath)
            )
        } else {
            remoteViews.setImageViewResource(R.id.img_bg, R.drawable.w_picture2_bg_m)
        }

        // A nonzero id targets one instance. 0 (INVALID_APPWIDGET_ID) pushes these views to every
        // FourToTwoWidget instance.
        if (id != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(id, remoteViews)
        } else {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            appWidgetManager.updateAppWidget(componentName, remoteViews)
        }
    }

}
