/*
 * Backs a square picture widget with two outputs: a preview view for the settings screen and a
 * RemoteViews home-screen widget. In the preview, bgSel and setBgAlpha change the image and write
 * the same values into one WidgetAttribute, which getAttribute then exposes. updateWidget ignores
 * that state and rebuilds everything from a WidgetModel, choosing the larger or smaller layout by
 * id, a picture or the w_picture4_bg fallback, and a tap intent back to WidgetSettingActivity. The
 * picture is shown without rounding, as in SmallPictureWidgetView3.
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

import databinding.SmallPictureWidget4Binding

class SmallPictureWidgetView4 : RelativeLayout, WidgetView {
    /**
     * Bound on first use, which is safe only after initView has inflated the layout into this
     * view.
     */
    private val widgetBind: SmallPictureWidget4Binding by lazy {
        SmallPictureWidget4Binding.bind(this)
    }

    /**
     * The layout chosen in updateWidget does not depend on this; only the getter and setter use
     * it.
     */
    private var mWidgetType: WidgetType = WidgetType.ZERO_ZERO
    /**
     * Shared, mutable state: getAttribute returns this object itself, not a snapshot.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        -1,
        "",
        null,
        null
    )

    /**
     * Routes to the two-argument constructor so each construction inflates exactly once.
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
        inflate(context, R.layout.widget_small_picture4, this)
    }

    /**
     * Kept at 1 to agree with the square preview size.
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
     * An empty path falls back to w_picture4_bg with an empty stored path; any other path shows
     * the decoded bitmap as is and stores the path.
     */
    override fun bgSel(
        path: String, bgType: Int
    ) {
        widgetBind.run {
            if (TextUtils.isEmpty(path)) {
                imgBg.setImageResource(R.drawable.w_picture4_bg)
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
     * Half the screen width on both sides; 1440 px wide gives 720 x 720, centred.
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
     * Builds the home-screen widget from the model alone, so no preview view needs to exist.
     */
    override fun updateWidget(widget: WidgetModel, widgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(context, widget, widget.viewFullName)

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Android 12 and later reject a PendingIntent without a mutability flag;
        // FLAG_UPDATE_CURRENT refreshes extras on an existing matching intent.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

        // The request code is widgetId, so two widgets never share one tap intent.
        val pendingIntent =
            PendingIntent.getActivity(context, widgetId, intent, flags)
        // Any id containing the FOUR_FOUR type text picks the larger layout.
        val layoutId: Int = if (widget.id.contains(WidgetType.FOUR_FOUR.toString()))
            R.layout.widget_small_picture4_44
        else
            R.layout.widget_small_picture4

        val smallPictureWidget4Binding = RemoteViews(
            context.packageName, layoutId
        )
        smallPictureWidget4Binding.setOnClickPendingIntent(
            R.id.rel_content, pendingIntent
        )
        if (!TextUtils.isEmpty(widget.backgroundImgPath)) {
            smallPictureWidget4Binding.setImageViewBitmap(
                R.id.img_bg,
                BitmapLoader.BitmapHelperInstance.loadBitmap(widget.backgroundImgPath)
            )
        } else {
            smallPictureWidget4Binding.setImageViewResource(
                R.id.img_bg, R.drawable.w_picture4_bg
            )
        }

        // With INVALID_APPWIDGET_ID, all instances of the provider class picked by the same id
        // test are updated together.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(widgetId, smallPictureWidget4Binding)
        } else {
            val componentName = ComponentName(
                context, if (widget.id.contains(WidgetType.FOUR_FOUR.toString()))
                    com.jalrotro.richway.widget.FourToFourWidget::class.java
                else
                    com.jalrotro.richway.widget.TwoToTwoWidget::class.java
            )
            AppWidgetManager.getInstance(context).updateAppWidget(
                componentName, smallPictureWidget4Binding
            )
        }

    }


}
