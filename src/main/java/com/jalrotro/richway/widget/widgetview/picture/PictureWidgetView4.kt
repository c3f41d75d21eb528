/*
 * Renders a picture widget whose only content is a background image, for the in-app preview and
 * for the launcher. Construction inflates widget_picture4, after which the lazily created binding
 * gives access to the image view. bgSel swaps the image and alpha changes go through setBgAlpha,
 * and both are kept in one WidgetAttribute that getAttribute returns. updateWidget uses the saved
 * WidgetModel to build RemoteViews from the same layout, attach a tap action and send the result
 * to AppWidgetManager.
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
import app.ui.binding.PictureWidgetBinding3
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

/**
 * 图片小组件4
 */
class PictureWidgetView4 : RelativeLayout, WidgetView {
    /**
     * Starts as FOUR_TWO. This class only stores and returns it, and updateWidget does not read
     * it.
     */
    private var widgetType: WidgetType = WidgetType.FOUR_TWO
    override fun getWidgetType(): WidgetType = widgetType
    override fun setWidgetType(widgetType: WidgetType) { this.widgetType = widgetType }
    private val editViewMap = HashMap<String, View>()

    /**
     * Bound on first access, which comes after the constructor's inflate has put the layout's
     * views under this RelativeLayout.
     */
    private val widgetBind by lazy { PictureWidgetBinding3.bind(this) }

    /**
     * Shared, mutable state: the object returned by getAttribute is this one, not a copy.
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
        inflate(context, R.layout.widget_picture4, this)
    }

    override fun bgSel(path: String, color: Int) {
        // No path means the packaged w_picture4_bg drawable and an empty recorded path. Otherwise
        // the compressed bitmap is shown and its path kept.
        if (TextUtils.isEmpty(path)) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture4_bg)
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
        // 52dp is turned into pixels with system metrics and truncated before subtracting. For a
        // 1440px screen at density 3.5 that is 182px, giving 1258 by 629.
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
        // The tap target is rel_content. The intent carries the model, its viewFullName and the
        // widget id, so the settings screen can reopen this widget.
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context, widgetModel, widgetModel.viewFullName, appWidgetId
        )
        val views = RemoteViews(context.packageName, R.layout.widget_picture4)
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            views.setImageViewBitmap(
                R.id.img_bg, AppUtil.loadCompressedBitmap(widgetModel.backgroundImgPath)
            )
        } else {
            views.setImageViewResource(R.id.img_bg, R.drawable.w_picture4_bg)
        }
        // INVALID_APPWIDGET_ID selects the provider-wide update, which sets these views on every
        // instance of FourToTwoWidget. Any other id targets that single instance.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        } else {
            val provider = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(provider, views)
        }
    }

    /**
     * 0.5 keeps crops in the same shape as the preview from getPreviewParam.
     */
    override fun getCropRatio(): Float {
        return 0.5f
    }
}
