/*
 * Shows one picture as a widget background, both as an in-app preview and on the home screen. Both
 * constructors inflate widget_picture3 into this RelativeLayout, and the lazy binding then reaches
 * its image view. bgSel and setBgAlpha change that image and record the choice in a single
 * WidgetAttribute. updateWidget reads a WidgetModel rather than this view's state, rebuilds the
 * same layout as RemoteViews with a click action, and pushes it to one widget or to the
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
import app.ui.binding.PictureWidgetBinding2
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

/**
 * 图片小组件3
 */
class PictureWidgetView3 : RelativeLayout, WidgetView {

    private var widgetType: WidgetType = WidgetType.FOUR_TWO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }
    
    private val editViewMap = HashMap<String, View>()

    /**
     * Lazy so the bind runs on first use; by the time any method here touches it, initView has
     * already inflated the children it looks up.
     */
    private val widgetBind by lazy { PictureWidgetBinding2.bind(this) }

    /**
     * getAttribute hands out this same instance, so values written by bgSel and setBgAlpha are
     * what the caller reads back.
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
        inflate(context, R.layout.widget_picture3, this)
    }

    override fun bgSel(path: String, color: Int) {
        // An empty path restores the layout's default drawable and records an empty path, so the
        // attribute holds no path that is no longer on screen. The color argument is not used.
        if (TextUtils.isEmpty(path)) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture3_bg_m)
            mWidgetAttribute.bgImgPath = ""
        } else {
            widgetBind.imgBg.setImageBitmap(AppUtil.loadCompressedBitmap(path))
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
        // Width is the screen width minus 52dp, converted with system display metrics and
        // truncated. Height is half of that, by integer division. Example: a 1080px screen at
        // density 3 gives 1080 - 156 = 924 wide and 462 high.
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

    override fun setBgAlpha(f: Float) {
        mWidgetAttribute.bgImgAlpha = f
        widgetBind.imgBg.alpha = f
    }

    override fun updateWidget(
        widgetModel: WidgetModel, appWidgetId: Int
    ) {
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel, widgetModel.viewFullName, appWidgetId
        )
        val views = RemoteViews(context.packageName, R.layout.widget_picture3)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            views.setImageViewBitmap(
                R.id.img_bg, AppUtil.loadCompressedBitmap(widgetModel.backgroundImgPath)
            )
        } else {
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture3_bg_m)
        }
        // A real id redraws only that instance. With INVALID_APPWIDGET_ID the views go to the
        // FourToTwoWidget provider as a whole, whatever widgetType holds.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            val provider = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(provider, views)
        }
    }

    /**
     * Agrees with the height = width / 2 used in getPreviewParam.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }
}
