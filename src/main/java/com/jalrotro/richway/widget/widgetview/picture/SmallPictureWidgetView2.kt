/*
 * Preview view and home-screen RemoteViews builder for a square picture widget, inflated from
 * widget_small_picture2. In the editor, bgSel and setBgAlpha change the on-screen preview and
 * record the raw path and alpha in mWidgetAttribute. updateWidget works from the WidgetModel's
 * path on its own: it repeats the same load-and-round steps rather than reusing the preview
 * bitmap. Its tap target opens WidgetSettingActivity for the model and widget id.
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
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToFourWidget
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs
import app.ui.binding.SmallPictureViewBinding
import app.binding.AppUtil
/**
 * Square picture widget whose chosen image is passed through ImageUtils.toRoundCorner with a 10 dp value, both in the
 * preview and on the home screen. With no image, both fall back to the same bundled drawable.
 */
class SmallPictureWidgetView2 : RelativeLayout, WidgetView {
    /**
     * Must stay lazy. Initializers run before the constructor body's initView, and binding earlier
     * would find no inflated children.
     */
    private val widgetBind by lazy {
        SmallPictureViewBinding.bind(this)
    }
    /**
     * Receives the path and alpha from bgSel and setBgAlpha. getAttribute returns this same
     * instance, not a copy.
     */
    private val mWidgetAttribute: WidgetAttribute = WidgetAttribute(-2, "", null, null)

    /**
     * Only read back through getWidgetType. updateWidget takes the type from the model instead.
     */
    private var mWidgetType: WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.ZERO_ZERO

    /**
     * Nothing here puts entries in this map, so callers get it empty unless they add to it.
     */
    private val editViewMap = HashMap<String, View>()

    override fun getTitle(): String {
            return resources.getString(R.string.picture)
        }

    override fun createDbModel(aWidgetId: Int, forDb: Boolean): WidgetModel {
        return super.createDbModel(aWidgetId, forDb)
    }

    override fun bindData(widgetModel: WidgetModel) {
        super.bindData(widgetModel)
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getWidgetType(): WidgetConfigs.WidgetType = mWidgetType
    override fun setWidgetType(type: WidgetConfigs.WidgetType) {
            mWidgetType = type
        }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    /**
     * Square crop ratio, consistent with the square preview size below.
     */
    override fun getCropRatio(): Float = 1f

    /**
     * For example, a 1080 px wide screen gives a centred 540 x 540 preview. Odd widths lose the
     * half pixel through integer division.
     */
    override fun getPreviewParam(): FrameLayout.LayoutParams {
        val w = AppUtil.getScreenWidth() / 2
        val params = FrameLayout.LayoutParams(w, w)
        params.gravity = Gravity.CENTER
        return params
    }

    /**
     * An empty path shows the bundled drawable unrounded and stores "", which makes updateWidget
     * pick the same drawable later.
     */
    override fun bgSel(path: String, bgSelType: Int) {
        if (TextUtils.isEmpty(path)) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture2_bg_s)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // The compressed bitmap is passed straight into toRoundCorner. The uncropped,
            // unrounded bitmap is never shown.
            val bp = AppUtil.loadCompressedBitmap(path)
            // 10 dp is converted with the system display metrics and truncated to whole pixels.
            // Density 3.0 gives 30 px; density 2.625 gives 26.25, so 26 px.
            val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()

            // Only the rounded copy is displayed. The stored path points at the raw file, so
            // updateWidget must reload and round it again.
            widgetBind.imgBg.setImageBitmap(ImageUtils.toRoundCorner(bp, corner.toFloat()))
            mWidgetAttribute.bgImgPath = path
        }
    }

    /**
     * Stored for later reads and applied directly to the preview image view.
     */
    override fun setBgAlpha(alpha: Float) {
        mWidgetAttribute.bgImgAlpha = alpha
        widgetBind.imgBg.alpha = alpha
    }

    private fun initView() {
        inflate(context, R.layout.widget_small_picture2, this)
    }

    /**
     * Chains to the two-argument constructor so initView runs once per construction path.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView()
    }

    /**
     * Rebuilt entirely from widgetModel, so the result does not depend on any preview state in
     * this view.
     */
    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )

        // Only FOUR_FOUR selects the _44 layout; all other types share widget_small_picture2.
        val remoteViews = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
            RemoteViews(context.packageName, R.layout.widget_small_picture2_44)
        } else {
            RemoteViews(context.packageName, R.layout.widget_small_picture2)
        }

        // Binding the intent to rel_content makes a tap on that container open the settings screen
        // for this model and id.
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        // A null or empty path falls back to the drawable resource, because TextUtils.isEmpty
        // treats both as empty.
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            val bp = AppUtil.loadCompressedBitmap(widgetModel.backgroundImgPath)
            // Same conversion as in bgSel, so on a given display the home-screen corners match the
            // preview's.
            val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()

            remoteViews.setImageViewBitmap(R.id.img_bg, ImageUtils.toRoundCorner(bp, corner.toFloat()))
        } else {
            remoteViews.setImageViewResource(R.id.img_bg, R.drawable.w_picture2_bg_s)
        }

        // A valid id updates that one instance. INVALID_APPWIDGET_ID pushes the views to every
        // instance of the provider chosen by the model's type.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            val manager = AppWidgetManager.getInstance(context)
            manager.updateAppWidget(appWidgetId, remoteViews)
        } else {
            val widget = if (widgetModel.widgetType == WidgetConfigs.WidgetType.FOUR_FOUR) {
                FourToFourWidget::class.java
            } else {
                TwoToTwoWidget::class.java
            }
            val componentName = ComponentName(
                context,
                widget
            )
            val manager = AppWidgetManager.getInstance(context)
            manager.updateAppWidget(componentName, remoteViews)
        }
    }

    override fun setTextColor(color: Int) {
    }
}
