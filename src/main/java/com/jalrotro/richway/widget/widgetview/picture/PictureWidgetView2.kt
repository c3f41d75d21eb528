/*
 * Renders a picture widget preview from widget_picture2 and builds matching RemoteViews for
 * home-screen widgets. Background edits through bgSel and setBgAlpha change the preview image and
 * mWidgetAttribute together. The inherited createDbModel reads mWidgetAttribute via getAttribute.
 * updateWidget depends only on its WidgetModel argument. It loads the stored background path, or
 * the bundled w_picture2_bg_m drawable when the path is empty. It also wires a click PendingIntent
 * from WidgetSettingActivity.createPendingIntent onto rel_content.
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
import app.ui.binding.PictureWidgetBinding
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetAttribute
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType

class PictureWidgetView2 : RelativeLayout, WidgetView {

    /**
     * Handed out unchanged by getEditControlMap, so the inherited bindData fills only the controls
     * that callers have added to this map.
     */
    private val editViewMap = hashMapOf<String, View>()
    /**
     * Resolved on first access, after initView has inflated the layout, so the binding can find
     * img_bg and the other child views.
     */
    private val widgetBind: PictureWidgetBinding by lazy { PictureWidgetBinding.bind(this) }
    /**
     * Mutable attributes shared between the setters and createDbModel. bgImgAlpha remains null
     * until setBgAlpha runs.
     */
    private val mWidgetAttribute = WidgetAttribute(
        bgColor = -2,
        bgImgPath = "",
        bgImgAlpha = null,
        textColor = null
    )

    private var mWidgetType = WidgetType.FOUR_TWO

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Uses this as the parent, attaching the inflated views directly under this
        // RelativeLayout.
        inflate(context, R.layout.widget_picture2, this)
    }

    override fun getAttribute(): WidgetAttribute {
        return mWidgetAttribute
    }

    override fun getCropRatio(): Float {
        // Agrees with getPreviewParam, where the height is half the width.
        return 0.5f
    }

    override fun getTitle(): String {
        return resources.getString(R.string.picture)
    }

    override fun getWidgetType(): WidgetType {
        return mWidgetType
    }

    override fun setWidgetType(widgetType: WidgetType) {
        mWidgetType = widgetType
    }

    override fun getPreviewParam(): FrameLayout.LayoutParams? {
        // The preview is the screen width less 52dp in pixels, with half that as its height. For
        // example, a 1440px screen at density 4 gives w = 1440 - 208 = 1232, so the preview is
        // 1232 by 616.
        val w = AppUtil.getScreenWidth() - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            52f,
            Resources.getSystem().displayMetrics
        ).toInt()
        val params = FrameLayout.LayoutParams(
            w, w / 2
        )
        params.gravity = Gravity.CENTER
        return params
    }

    override fun getEditControlMap(): MutableMap<String, View> {
        return editViewMap
    }

    override fun bgSel(path: String, bgType: Int) {
        // Empty input brings back the bundled w_picture2_bg_m image and blanks the stored path.
        // bgType has no effect.
        if (TextUtils.isEmpty(path)) {
            widgetBind.imgBg.setImageResource(R.drawable.w_picture2_bg_m)
            mWidgetAttribute.bgImgPath = ""
        } else {
            val result = AppUtil.loadCompressedBitmap(path)
            widgetBind.imgBg.setImageBitmap(result)
            // Keeps the file path rather than the bitmap, so updateWidget can load the image again
            // from the model.
            mWidgetAttribute.bgImgPath = path
        }
    }

    override fun setBgAlpha(alphaF: Float) {
        // Recorded for createDbModel and applied only to the preview's image view.
        mWidgetAttribute.bgImgAlpha = alphaF
        widgetBind.imgBg.alpha = alphaF
    }

    override fun setTextColor(color: Int) {

    }

    override fun updateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        //设置PendingIntent
        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )
        // Built from widget_picture2, the preview's own layout, so that layout must define
        // rel_content and img_bg.
        val rv =
            RemoteViews(context.packageName, R.layout.widget_picture2).apply {
                setOnClickPendingIntent(R.id.rel_content, pendingIntent)
            }

        // Null and empty paths both count as empty here and show the bundled image.
        if (!TextUtils.isEmpty(widgetModel.backgroundImgPath)) {
            val result = AppUtil.loadCompressedBitmap(
                widgetModel.backgroundImgPath
            )
            rv.setImageViewBitmap(R.id.img_bg, result)
        } else {
            rv.setImageViewResource(R.id.img_bg, R.drawable.w_picture2_bg_m)
        }
        // Any non-zero id targets that one widget. With 0, the views are sent to all
        // FourToTwoWidget instances.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, rv)
        } else {
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, rv)
        }
    }
}
