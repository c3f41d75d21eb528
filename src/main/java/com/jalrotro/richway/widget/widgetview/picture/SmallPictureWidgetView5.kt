/*
 * Rounded-corner picture widget view: a chosen background is loaded, rounded with a 10 dp corner
 * radius and shown in the in-app preview, and updateWidget repeats the same processing for the
 * home-screen RemoteViews. bgSel and setBgAlpha act on the inflated preview and record the path
 * and alpha in the WidgetAttribute returned by getAttribute. updateWidget reads only the
 * WidgetModel. It chooses the layout and provider from the model's widgetType and updates either
 * one widget id or all widgets of that provider. An empty path falls back to the bundled
 * background, which is shown without rounding.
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
import app.ui.binding.SmallPictureBinding
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToFourWidget
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType
import app.binding.AppUtil
class SmallPictureWidgetView5 : RelativeLayout, WidgetView {

    /**
     * Bound lazily on first access, which only works because every constructor has already
     * inflated the layout into this view through initView.
     */
    private val widgetBind: SmallPictureBinding by lazy { SmallPictureBinding.bind(this) }
    private val mWidgetAttribute = WidgetAttribute(-2, "", null, null)

    private var widgetType: WidgetType = WidgetType.ZERO_ZERO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }

    /**
     * A fixed non-square ratio, while getPreviewParam below still returns a square frame.
     */
    override fun getCropRatio(): Float = 0.729927f

    override fun setTextColor(color: Int) {

    }

    /**
     * Delegates to the two-argument constructor, so initView runs once per instance.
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
        inflate(context, R.layout.widget_small_picture5, this)
    }

    public override fun bgSel(p: String, code: Int) {

        if (p.isEmpty()) {
            // The fallback drawable is shown as-is, with no corner rounding applied, and the
            // stored path is reset to empty.
            widgetBind.imgBg.setImageResource(R.drawable.w_picture5_bg_s)
            mWidgetAttribute.bgImgPath = ""
        } else {
            // Converts 10 dp to pixels with the system display metrics and truncates the result;
            // for example, density 2.75 gives 27.5, which becomes 27 px, and that is then passed
            // on as a float radius.
            val realMask = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val rawBitmap = AppUtil.loadCompressedBitmap(p)
            // updateWidget computes the same value and passes it to ImageUtils.toRoundCorner as well, so the preview
            // and the placed widget process the image with identical input.
            val bitmap =  ImageUtils.toRoundCorner(
                rawBitmap,
                realMask.toFloat()
            )
            widgetBind.imgBg.setImageBitmap(bitmap)
            // The path is saved only after loading and rounding succeed, so an exception leaves
            // the earlier path in the attribute.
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
        // A centered square preview half the screen width wide; for example, a 1080 px screen
        // gives 540 x 540.
        val w = AppUtil.getScreenWidth() / 2
        val params = FrameLayout.LayoutParams(w, w)
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getTitle(): String = resources.getString(R.string.picture)

    override fun setBgAlpha(alpha: Float) {
        // Alpha is applied to both the attribute and the preview image so they match.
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
        // FOUR_FOUR selects the _44 layout, and every other type selects the small layout. Both
        // layouts must contain rel_content and img_bg.
        val remoteViews: RemoteViews = if (model.widgetType == WidgetType.FOUR_FOUR)
            RemoteViews(context.packageName, R.layout.widget_small_picture5_44)
        else
            RemoteViews(context.packageName, R.layout.widget_small_picture5)
        // Tapping anywhere on the widget fires the pending intent built for this model and widget
        // id.
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        if (!TextUtils.isEmpty(model.backgroundImgPath)) {
            // Uses the same 10 dp radius as bgSel. Because it reads Resources.getSystem(), the
            // density comes from the system rather than from this view's context.
            val realMask = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val rawBitmap = AppUtil.loadCompressedBitmap(model.backgroundImgPath)
            val bitmap = ImageUtils.toRoundCorner(
                rawBitmap,
                realMask.toFloat()
            )
            remoteViews.setImageViewBitmap(
                R.id.img_bg,
                bitmap
            )
        } else {
            // The same unrounded fallback drawable used by bgSel when the path is empty.
            remoteViews.setImageViewResource(R.id.img_bg, R.drawable.w_picture5_bg_s)
        }


        // A non-zero id updates only that widget and returns. Zero instead updates every widget of
        // the FourToFourWidget or TwoToTwoWidget provider, chosen by the model's type.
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
