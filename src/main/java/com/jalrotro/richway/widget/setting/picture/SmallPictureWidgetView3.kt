/*
 * Drives a square picture widget both as an in-app preview and as a home-screen widget. The
 * preview side keeps a single WidgetAttribute that bgSel and setBgAlpha update along with the
 * visible image, and getAttribute hands that attribute out. updateWidget works only from a saved
 * WidgetModel, building RemoteViews with the picture or a bundled fallback, a tap action that
 * opens WidgetSettingActivity, and a layout chosen by size. Unlike SmallPictureWidgetView2, the
 * chosen bitmap is shown as decoded, with no corner rounding.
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

import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig.WidgetType
import widgetbase.WidgetView

import imageutil.BitmapLoader

import databinding.SmallPictureWidget3Binding

class SmallPictureWidgetView3 : RelativeLayout, WidgetView {
    /**
     * Created on first access, which comes after the constructors' initView call has inflated the
     * child views it binds to.
     */
    private val widgetBind: SmallPictureWidget3Binding by lazy {
        SmallPictureWidget3Binding.bind(this)
    }

    /**
     * Only setWidgetType and getWidgetType use this; the layout choice in updateWidget comes from
     * the model id.
     */
    private var mWidgetType: WidgetType = WidgetType.ZERO_ZERO
    /**
     * The same instance is returned by getAttribute, so changes made later by bgSel or setBgAlpha
     * show up for whoever holds it.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        -1,
        "",
        null,
        null
    )

    /**
     * Chains to the two-argument constructor so inflation happens once per construction path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.widget_small_picture3, this)
    }

    /**
     * A ratio of 1 matches the square preview from getPreviewParam.
     */
    override fun getCropRatio(): Float {
        return 1.0f //正方形
    }

    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.setBgAlpha(alpha)
        widgetBind.imgBg.alpha = alpha
    }

    override fun setTextColor(textColor: Int) {
        //这里不使用
    }

    /**
     * An empty path shows w_picture3_bg_s and stores an empty path; otherwise the decoded bitmap
     * is shown unmodified and the path stored.
     */
    override fun bgSel(
        path: String, bgType: Int
    ) {
        widgetBind.run {
            if (TextUtils.isEmpty(path)) {
                imgBg.setImageResource(R.drawable.w_picture3_bg_s)
                mWidgetAttribute.setBgPath("")
            } else {
                imgBg.setImageBitmap(
                    BitmapLoader.BitmapHelperInstance.loadBitmap(path)
                )
                mWidgetAttribute.setBgPath(path)
            }
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * The side is half the screen width; a 720 px screen gives a 360 x 360 preview, centred.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val wallpaperW: Int = BitmapLoader.BitmapHelperInstance.getScreenWidth() / 2
        val wallpaperH = wallpaperW
        val params = FrameLayout.LayoutParams(wallpaperW, wallpaperH)
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String {
        return resources.getString(R.string.picture)
    }

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetType) {
        this.mWidgetType = widgetType
    }


    /**
     * Depends only on the model and context, so it can refresh the home-screen widget without this
     * view on screen.
     */
    override fun updateWidget(widget: WidgetModel, widgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(context, widget, widget.viewFullName)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Android 12 and later need an explicit mutability flag; FLAG_UPDATE_CURRENT swaps in new
        // extras for a matching request code.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

        // Keying the request code on widgetId gives each widget instance its own tap intent.
        val pendingIntent =
            PendingIntent.getActivity(context, widgetId, intent, flags)
        // Only ids containing the FOUR_FOUR type text use the larger layout.
        val layoutId: Int = if (widget.id.contains(WidgetType.FOUR_FOUR.toString()))
            R.layout.widget_small_picture3_44
        else
            R.layout.widget_small_picture3

        val smallPictureWidget3Binding = RemoteViews(
            context.packageName, layoutId
        )
        smallPictureWidget3Binding.setOnClickPendingIntent(
            R.id.rel_content, pendingIntent
        )
        // The bitmap goes into RemoteViews as decoded, so it matches what bgSel shows in the
        // preview.
        if (!TextUtils.isEmpty(widget.backgroundImgPath)) {
            smallPictureWidget3Binding.setImageViewBitmap(
                R.id.img_bg,
                BitmapLoader.BitmapHelperInstance.loadBitmap(widget.backgroundImgPath)
            )
        } else {
            smallPictureWidget3Binding.setImageViewResource(
                R.id.img_bg, R.drawable.w_picture3_bg_s
            )
        }

        // With no valid id, every instance of the provider chosen by the FOUR_FOUR id test is
        // updated at once.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(widgetId, smallPictureWidget3Binding)
        } else {
            val componentName = ComponentName(
                context, if (widget.id.contains(WidgetType.FOUR_FOUR.toString()))
                    com.jalrotro.richway.widget.FourToFourWidget::class.java
                else
                    com.jalrotro.richway.widget.TwoToTwoWidget::class.java
            )
            AppWidgetManager.getInstance(context).updateAppWidget(
                componentName, smallPictureWidget3Binding
            )
        }

    }


}
