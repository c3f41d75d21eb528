/*
 * Renders a 2x2 widget whose background is a picked image file, a chosen colour or a default
 * resource, over a child that switches between a static image and a flipper. In the editor, a
 * background picker and an alpha slider update the preview and the fields bgImgPath, bgColor and
 * bgImgAlpha, which baseCreateDbModel then saves into a WidgetModel. baseUpdateWidget builds
 * RemoteViews from a model using the same background precedence and inverts isClicked after each
 * render. The new isClicked value travels in the click broadcast's bundle, and
 * setOnClickBundleData reads it back before the next update.
 */
package com.jalrotro.richway.widget.widgetview.innovative

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews

import com.blankj.utilcode.util.ImageUtils
import app.binding.AppUtil
import app.ui.binding.IncenseWidgetBinding
import device.info.WidgetHelper
import widget.guide.WidgetConfigs
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.receiver.WidgetClickReceiver
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R

import java.util.UUID

class IncenseNormalWidgetView constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), WidgetViewBase {

    private val widgetIncenseNormalBinding = IncenseWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Empty means no image was picked, so the colour or the default background applies.
     */
    private var bgImgPath: String = ""

    /**
     * Scaled to 0–255 for the home-screen widget by baseUpdateWidget.
     */
    private var bgImgAlpha: Float = 1.0f

    /**
     * Zero means no colour was chosen, and both the preview and the widget then fall back to
     * R.drawable.xiang_bg.
     */
    private var bgColor = 0

    /**
     * Chooses which child is shown on the next render and is inverted after each render, so it
     * always describes the next state rather than the current one.
     */
    private var isClicked = false

    /**
     * Built lazily, on first use by baseBindData or baseAppendEditView.
     */
    private val bgSelectorViewNew: BgSelectorViewNew by lazy {
        BgSelectorViewNew(context, mChangeListener = { imgPath, lastResId->
            if (imgPath.isBlank()) {
                if (lastResId == 0) {
                    setDefaultBg()
                } else {
                    val resId: Drawable? = WidgetHelper.createRoundedDrawable(lastResId)
                    widgetIncenseNormalBinding.ivBg.setImageDrawable(resId)
                }
                // Stored even when zero, so returning to the default is saved as 0.
                bgColor = lastResId
                bgImgPath = ""
            }else{
                setBgImg(imgPath)
                // bgColor is left as it was, which is harmless because a non-blank path is checked
                // first in baseUpdateWidget.
                bgImgPath = imgPath
            }
        })
    }

    private val transparentBgView: TransparentBgView by lazy {
        TransparentBgView(context, changeListener = {
            widgetIncenseNormalBinding.ivBg.alpha = it
            bgImgAlpha = it
        })
    }

    init {
        setDefaultBg()
    }

    private fun setBgImg(imgPath: String) {

        // Used only as a load check; if decoding fails, the preview keeps its previous background.
        val loadImageBGBitmap = AppUtil.loadCompressedBitmap(imgPath)
        if (loadImageBGBitmap != null) {
            val loadRoundedBGDrawable = WidgetHelper.loadRoundedFileBitmap(imgPath)
            widgetIncenseNormalBinding.ivBg.setImageBitmap(loadRoundedBGDrawable)
        }
    }

    private fun setDefaultBg() {
        val incense_bg = WidgetHelper.loadRoundedResourceBitmap(R.drawable.xiang_bg)
        widgetIncenseNormalBinding.ivBg.setImageBitmap(incense_bg)
    }

    override fun baseGetWidgetType(): WidgetConfigs.WidgetType {
        return WidgetConfigs.WidgetType.TWO_TWO
    }

    /**
     * Returns centred params that fill the parent.
     */
    override fun baseGetPreviewParam(): LayoutParams {
        val screenWidth = AppUtil.getScreenWidth()
        val widgetSize = screenWidth / 2
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun baseUpdateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        remoteViews.removeAllViews(R.id.rel_content)
        val videoBoxWidget = RemoteViews(context.packageName, R.layout.widget_incense_normal)
        val alpha = widgetModel.backgroundAlpha ?: 1.0f
        val bgImgPath = widgetModel.backgroundImgPath ?: ""
        val backgroundColor = widgetModel.backgroundColor ?: 0
        // Precedence: a non-blank path uses the file whatever the colour; otherwise a non-zero
        // colour becomes a rounded 158dp square (316 px at density 2.0); otherwise the default
        // resource is used.
        val bg: Bitmap? = if (bgImgPath.isBlank()) {
            if (backgroundColor != 0) {
                val createColorDrawable = WidgetHelper.createRoundedDrawable(backgroundColor)
                WidgetHelper.drawToBitmap(
                    createColorDrawable,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
                )
            } else {
                WidgetHelper.loadRoundedResourceBitmap(R.drawable.xiang_bg)
            }
        } else {
            WidgetHelper.loadRoundedFileBitmap(bgImgPath)
        }
        videoBoxWidget.setImageViewBitmap(R.id.ivBg, bg)
        // Alpha 0.5 gives 127, because toInt truncates 127.5.
        videoBoxWidget.setInt(R.id.ivBg, "setImageAlpha", (alpha * 255).toInt())
        remoteViews.addView(R.id.rel_content, videoBoxWidget)
        // With isClicked false, the static image is shown and the flag becomes true, so the bundle
        // sent on the next tap asks for the flipper.
        if (!isClicked) {
            videoBoxWidget.setViewVisibility(R.id.viewFlipper, View.INVISIBLE)
            videoBoxWidget.setViewVisibility(R.id.ivNormal, View.VISIBLE)
        } else {
            videoBoxWidget.setViewVisibility(R.id.viewFlipper, View.VISIBLE)
            videoBoxWidget.setViewVisibility(R.id.ivNormal, View.INVISIBLE)
        }
        isClicked = !isClicked
        val bundle = Bundle()
        bundle.putBoolean("isClick", isClicked)
        val clickIntent = WidgetClickReceiver.createIntent(context, bundle, appWidgetId, widgetModel)
        val pendingIntentFlags = WidgetHelper.getPendingIntentFlags()
        // Using appWidgetId as the request code gives each widget instance its own PendingIntent
        // instead of one shared intent whose extras are overwritten.
        val pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, clickIntent, pendingIntentFlags)
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // An id of 0 is treated as no particular instance, and every widget of the TwoToTwoWidget
        // provider is updated.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        } else {
            val componentName = ComponentName(context, TwoToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
        }
    }

    /**
     * A null bundle leaves isClicked unchanged, and a missing key resets it to false.
     */
    override fun setOnClickBundleData(bundle: Bundle?) {
        bundle?.let {
            isClicked = it.getBoolean("isClick", false)
        }
    }

    override fun baseGetTitle(): String {
        return "电子烧香 #1"
    }

    override fun baseCreateDbModel(appWidgetId: Int, withBitmap: Boolean): WidgetModel {
        return WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            appWidgetId,
            IncenseNormalWidgetView::class.java.name,
            if (withBitmap) {
                // A snapshot of the rendered preview, taken only when requested.
                widgetIncenseNormalBinding.contentContainer.let {
                    ImageUtils.view2Bitmap(it)
                }
            } else {
                null
            },
            0,
            bgImgPath,
            bgColor,
            bgImgAlpha
        )

    }

    /**
     * Null model fields become 0 and empty, the values treated elsewhere as "no choice"; a null
     * alpha keeps the current value.
     */
    override fun baseBindData(widgetModel: WidgetModel) {
        transparentBgView.setAlphaValue(widgetModel.backgroundAlpha ?: bgImgAlpha)
        bgSelectorViewNew.onImagePicked(
            widgetModel.backgroundColor ?: 0,
            widgetModel.backgroundImgPath ?: ""
        )
    }

    /**
     * Restores full-size layout and the default background.
     */
    override fun baseAdjustLayout() {
        widgetIncenseNormalBinding.root.apply {
            layoutParams= layoutParams.apply {
                width = LayoutParams.MATCH_PARENT        // 根据需求调整宽度
                height = LayoutParams.MATCH_PARENT
            }
        }
        setDefaultBg()
    }

    override fun baseAppendEditView(container: ViewGroup) {

        widgetIncenseNormalBinding.root.apply {
            // The cast assumes the root's parent is a FrameLayout, which holds for the binding
            // inflated into this view.
            layoutParams= (layoutParams as LayoutParams).apply {
                height = LayoutParams.WRAP_CONTENT        // 根据需求调整高度
                gravity = Gravity.CENTER
            }
        }

        widgetIncenseNormalBinding.contentContainer.apply {
            layoutParams= layoutParams.apply {
                // The same 158dp as the colour bitmap in baseUpdateWidget, so the editor preview
                // matches the widget's size.
                width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()        // 根据需求调整宽度
                height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
            }
        }




        widgetIncenseNormalBinding.tvDesc.visibility = View.VISIBLE


        // addView must run before the margin is set, because the view has no layoutParams until it
        // is added; the cast also requires the container to give margin-capable params.
        bgSelectorViewNew.apply {
            container.addView(this)
        }.apply {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            }
        }

        transparentBgView.apply {
            container.addView(this)
        }.apply {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21f, Resources.getSystem().displayMetrics).toInt()
            }
        }

        widgetIncenseNormalBinding.root.apply {
            this.setOnClickListener{
                val currentTimeMillis = System.currentTimeMillis()
                // The tag holds the last accepted click time; on the first click there is no tag,
                // so 0 is used and the click always passes.
                val lastClickTime = this.tag as? Long ?: 0L  // 使用tag存储上次点击时间
                val duration = currentTimeMillis - lastClickTime
                // debounce 400ms
                if (duration <= 400L) {
                    return@setOnClickListener
                }
                this.tag = currentTimeMillis
                // Uses the same mapping as baseUpdateWidget: true shows the flipper and false
                // shows the static image.
                if (isClicked) {
                    widgetIncenseNormalBinding.viewFlipper.visibility = View.VISIBLE
                    widgetIncenseNormalBinding.ivNormal.visibility = View.INVISIBLE
                } else {
                    widgetIncenseNormalBinding.viewFlipper.visibility = View.INVISIBLE
                    widgetIncenseNormalBinding.ivNormal.visibility = View.VISIBLE
                }
                isClicked = !isClicked
            }
        }
        // Fires the listener once so the preview matches isClicked at once; this also sets the
        // tag, so a user click within 400ms of opening is ignored.
        widgetIncenseNormalBinding.root.performClick()
    }
}
