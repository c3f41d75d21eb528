/*
 * Displays a single picture with rounded corners as a widget background, both inside the app and
 * on the home screen. The constructors inflate widget_picture5 into this view, and the lazy
 * binding then exposes the background image. bgSel and setBgAlpha update that image and mirror the
 * values into one WidgetAttribute, which getAttribute returns as the same instance. updateWidget
 * starts from a WidgetModel instead, applies the same loading and rounding to rebuild the layout
 * as RemoteViews, sets a tap action, and publishes it either to one widget id or to the
 * FourToTwoWidget provider.
 */
package com.jalrotro.richway.widget.widgetview.picture

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.RemoteViews
import app.binding.AppUtil
import app.ui.binding.WidgetPicture5Binding
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

/**
 * 图片小组件5
 */
class PictureWidgetView5 : RelativeLayout, WidgetView {
    /**
     * Defaults to FOUR_TWO and is only read back through getWidgetType; updateWidget's fallback
     * target does not depend on it.
     */
    private var widgetType: WidgetType = WidgetType.FOUR_TWO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }
    private val editViewMap = HashMap<String, View>()

    /**
     * The bind is deferred until first use; by then the constructor has inflated widget_picture5,
     * so the views it looks up exist.
     */
    private val widgetBind by lazy { WidgetPicture5Binding.bind(this) }

    /**
     * Mutated in place by bgSel and setBgAlpha; callers of getAttribute hold this same object and
     * see the changes.
     */
    private val mWidgetAttribute = WidgetAttribute(-2, "", null, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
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
        inflate(context, R.layout.widget_picture5, this)
    }

    override fun bgSel(path: String, color: Int) {
        // An empty path shows the default w_picture5_bg_m without rounding and records an empty
        // path, so the attribute never keeps a stale one. The color argument is ignored.
        if (TextUtils.isEmpty(path)) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture5_bg_m)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // The loaded bitmap goes through ImageUtils.toRoundCorner with 10dp in pixels from system metrics, for
            // example 30px at density 3. updateWidget repeats the identical call so the
            // home-screen widget matches this preview.
            widgetBind.imgBg.setImageBitmap(
                ImageUtils.toRoundCorner(
                    AppUtil.loadCompressedBitmap(path),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun setTextColor(color: Int) {}

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getEditControlMap(): Map<String, View> {
        return editViewMap
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams {
        // Width is screen pixels minus 52dp taken from system metrics and truncated; height is
        // width / 2 in integer math. At 1080px and density 3: 1080 - 156 = 924, so 924 by 462.
        val imageWidth = AppUtil.getScreenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            Resources.getSystem().displayMetrics
        ).toInt()
        return FrameLayout.LayoutParams(imageWidth, imageWidth / 2).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun getTitle(): String {
        return resources.getString(R.string.picture)
    }

    /**
     * The alpha is both stored in the attribute and applied to the preview image, so the two stay
     * in step.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    override fun updateWidget(
        widgetModel: WidgetModel, appWidgetId: Int
    ) {
        // Tapping rel_content opens the settings screen with this model, its viewFullName and the
        // id passed in.
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel, widgetModel.viewFullName, appWidgetId
        )
        val views = RemoteViews(context.packageName, R.layout.widget_picture5)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            // The radius is truncated to whole pixels before becoming a float. At density 2.625,
            // 10dp is 26.25, so the corners use 26f, the same value bgSel gets.
            views.setImageViewBitmap(
                R.id.img_bg, ImageUtils.toRoundCorner(
                    AppUtil.loadCompressedBitmap(widgetModel.backgroundImgPath),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                    ).toInt().toFloat()
                )
            )
        } else {
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture5_bg_m)
        }
        // A valid id updates only that instance. INVALID_APPWIDGET_ID instead pushes the views to
        // every instance of FourToTwoWidget.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            val provider = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(provider, views)
        }
    }

    /**
     * This is one half, matching the 2:1 preview.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }
}
