/*
 * Square picture widget view that previews a chosen background image inside the app and sends the
 * same image to home-screen widgets through RemoteViews. bgSel and setBgAlpha change the inflated
 * preview and record the path and alpha in the WidgetAttribute returned by getAttribute.
 * updateWidget rebuilds the widget layout from a WidgetModel rather than from this view's state.
 * An empty image path falls back to the bundled picture background in both the preview and the
 * placed widget. updateWidget picks the 4x4 or default layout and provider from model.widgetType,
 * then targets either one widget id or every instance of that provider.
 */
package com.jalrotro.richway.widget.widgetview.picture

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import app.ui.binding.SmallPictureWidgetBinding2
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToFourWidget
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType
import app.binding.AppUtil
class SmallPictureWidgetView4 : RelativeLayout, WidgetView {

    /**
     * Bound lazily on first access, so it only looks up the image view after initView has inflated
     * the layout into this view. Every constructor runs initView before returning.
     */
    private val widgetBind: SmallPictureWidgetBinding2 by lazy { SmallPictureWidgetBinding2.bind(this) }
    private val mWidgetAttribute = WidgetAttribute(-2, "", null, null)

    private var widgetType: WidgetType = WidgetType.ZERO_ZERO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }

    override fun getCropRatio(): Float = 1f

    override fun setTextColor(color: Int) {

    }

    /**
     * Delegates to the two-argument constructor, so the layout is inflated exactly once.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.widget_small_picture4, this)
    }

    public override fun bgSel(p: String, code: Int) {

        // An empty path restores the bundled background and clears the stored path, so the
        // attribute never keeps a path whose image is no longer shown.
        if (p.isEmpty()) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture4_bg)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // The path is stored only after the bitmap is set, so an exception while loading
            // leaves the previous path in the attribute.
            widgetBind.imgBg.setImageBitmap(
                AppUtil.loadCompressedBitmap(p)
            )
            mWidgetAttribute.bgImgPath = p
        }

    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    private val editViewMap: HashMap<String, View> = HashMap()

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // The preview is a centered square half the screen width wide; for example, a 1080 px
        // screen gives 540 x 540, and integer division drops the odd pixel of an odd width.
        val w = AppUtil.getScreenWidth() / 2
        val params = FrameLayout.LayoutParams(w, w)
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String = resources.getString(R.string.picture)

    override fun setBgAlpha(alpha: Float) {
        // Alpha goes to both the attribute and the preview image so the two stay in step.
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun updateWidget(model: WidgetModel, widgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            model,
            model.viewFullName,
            widgetId
        )
        // FOUR_FOUR gets the _44 layout, and every other type, including the default ZERO_ZERO,
        // gets the small layout. Both layouts must define rel_content and img_bg for the calls
        // below.
        val remoteViews: RemoteViews = if (model.widgetType == WidgetType.FOUR_FOUR)
            RemoteViews(context.packageName, R.layout.widget_small_picture4_44)
        else
            RemoteViews(context.packageName, R.layout.widget_small_picture4)
        // Tapping anywhere on the widget fires the pending intent built for this model and widget
        // id.
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        if (!TextUtils.isEmpty(model.backgroundImgPath)) {
            remoteViews.setImageViewBitmap(
                R.id.img_bg,
                AppUtil.loadCompressedBitmap(model.backgroundImgPath)
            )
        } else {
            remoteViews.setImageViewResource(R.id.img_bg, R.drawable.w_picture4_bg)
        }


        // A non-zero id updates just that widget instance and returns. Zero falls through to
        // update every widget of the provider that matches the model's type.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(widgetId, remoteViews)
            return
        }

        val providerId = if (model.widgetType == WidgetType.FOUR_FOUR)
            ComponentName(context, FourToFourWidget::class.java)
        else
            ComponentName(context, TwoToTwoWidget::class.java)
        AppWidgetManager.getInstance(context).updateAppWidget(providerId, remoteViews)


    }

}
