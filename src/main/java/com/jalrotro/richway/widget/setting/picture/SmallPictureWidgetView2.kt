/*
 * Shows a square picture widget in two places: as a live preview view in the settings screen, and
 * as a home-screen widget built in RemoteViews from a stored WidgetModel. In the preview, bgSel
 * and setBgAlpha change the on-screen image and record the choice in one shared WidgetAttribute
 * that getAttribute exposes. updateWidget rebuilds the same look for the launcher and makes a tap
 * reopen WidgetSettingActivity for that widget. In both paths an empty path falls back to a
 * bundled drawable, and a set path is decoded and given 10 dp rounded corners.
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
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetSettingActivity
import com.xcs.ttwallpaper.R

import widgetbase.WidgetAttribute
import widgetbase.WidgetConfig.WidgetType
import widgetbase.WidgetView

import imageutil.BitmapLoader

import databinding.SmallPictureWidget2Binding

class SmallPictureWidgetView2 : RelativeLayout, WidgetView {
    /**
     * Bound lazily, so it is created on first use after initView has inflated the layout into this
     * view; binding earlier would find none of the child views.
     */
    private val widgetBind: SmallPictureWidget2Binding by lazy {
        SmallPictureWidget2Binding.bind(this)
    }

    /**
     * Stays ZERO_ZERO until setWidgetType is called; updateWidget does not read it and picks its
     * layout from the model id instead.
     */
    private var mWidgetType = WidgetType.ZERO_ZERO

    /**
     * One attribute object lives as long as the view; bgSel and setBgAlpha write into it, and
     * getAttribute returns this same instance, so holders see later edits.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(
        -1,
        "",
        null,
        null
    )

    /**
     * Delegates to the two-argument constructor, so every constructor runs initView exactly once.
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
        inflate(context, R.layout.widget_small_picture2, this)
    }

    /**
     * Width-to-height ratio of 1, matching the square size returned by getPreviewParam.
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
     * An empty path restores the bundled background and stores an empty path; any other path is
     * decoded, rounded and recorded, and the alpha set earlier on imgBg is kept.
     */
    override fun bgSel(path: String, bgType: Int) {
        widgetBind.run {
            if (TextUtils.isEmpty(path)) {
                imgBg.setImageResource(R.drawable.w_picture2_bg_s)
                mWidgetAttribute.setBgPath("")
            } else {
                val rectify =
                    BitmapLoader.BitmapHelperInstance.loadBitmap(path)
                // 10 dp becomes pixels using system display metrics and is truncated by toInt; at
                // density 2.75 that is 27.5, which becomes 27 px.
                val round = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics
                ).toInt()
                imgBg.setImageBitmap(ImageUtils.toRoundCorner(rectify, round.toFloat()))
                mWidgetAttribute.setBgPath(path)
            }
        }
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    /**
     * The preview's side is half the screen width, centred in its FrameLayout parent; a 1080 px
     * wide screen gives 540 x 540.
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
     * Reads only the passed model and context, not this view's state, so the widget can be
     * refreshed without the preview being shown.
     */
    override fun updateWidget(widget: WidgetModel, widgetId: Int) {
        val intent = WidgetSettingActivity.creatIntent(context, widget, widget.viewFullName)

        // The widget id rides in the intent extras, so it is delivered to the settings activity
        // when the widget is tapped.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // From Android 12 a PendingIntent must state its mutability; FLAG_UPDATE_CURRENT lets a
        // later call with the same request code replace the existing intent's extras.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

        // widgetId as request code keeps a separate PendingIntent per widget instance, so their
        // extras do not overwrite each other.
        val pendingIntent =
            PendingIntent.getActivity(context, widgetId, intent, flags)

        // An id that contains the text of WidgetType.FOUR_FOUR selects the larger layout; any
        // other id gets the small one.
        val layoutId: Int =
            if (widget.id.contains(WidgetType.FOUR_FOUR.toString()))
                R.layout.widget_small_picture2_44
            else
                R.layout.widget_small_picture2

        val smallPictureWidget2Binding = RemoteViews(
            context.packageName, layoutId
        )
        // Both candidate layouts must contain views with ids rel_content and img_bg, because these
        // actions target them by id.
        smallPictureWidget2Binding.setOnClickPendingIntent(
            R.id.rel_content, pendingIntent
        )
        // Uses the same 10 dp rounding as bgSel, so the home-screen widget looks like the preview.
        if (!TextUtils.isEmpty(widget.backgroundImgPath)) {
            val rectify =
                BitmapLoader.BitmapHelperInstance.loadBitmap(widget.backgroundImgPath)
            val round = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics
            ).toInt()
            smallPictureWidget2Binding.setImageViewBitmap(
                R.id.img_bg, ImageUtils.toRoundCorner(rectify, round.toFloat())
            )
        } else {
            smallPictureWidget2Binding.setImageViewResource(
                R.id.img_bg, R.drawable.w_picture2_bg_s
            )
        }

        // A real id updates just that instance; INVALID_APPWIDGET_ID instead updates every placed
        // instance of the provider class chosen by the same FOUR_FOUR test.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(widgetId, smallPictureWidget2Binding)
        } else {
            val componentName = ComponentName(
                context, if (widget.id.contains(WidgetType.FOUR_FOUR.toString()))
                    com.jalrotro.richway.widget.FourToFourWidget::class.java
                else
                    com.jalrotro.richway.widget.TwoToTwoWidget::class.java
            )
            AppWidgetManager.getInstance(context).updateAppWidget(
                componentName, smallPictureWidget2Binding
            )
        }

    }


}
