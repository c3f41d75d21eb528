/*
 * An Android home-screen widget with two editable text columns over a rounded background image,
 * shown both as an in-app preview and as RemoteViews. Each edit control is created lazily and
 * appended by baseAppendEditView. Its callback updates the preview binding and the private fields
 * together. baseCreateDbModel snapshots those fields into a WidgetModel, storing textInfo as JSON
 * in extend. baseBindData feeds a saved model back into the controls. baseUpdateWidget rebuilds
 * the home-screen views from the model, flips isClicked and sends the flipped value in the click
 * broadcast, which setOnClickBundleData reads back under the same "isClick" key.
 */
package com.jalrotro.richway.widget.widgetview.innovative

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import app.binding.AppUtil
import app.ui.binding.WidgetIncenseLargeBinding
import widget.guide.WidgetConfigs
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.receiver.WidgetClickReceiver
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.FontColorViewNew
import com.jalrotro.richway.widget.view.TextInputView
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import device.info.WidgetHelper
import com.xcs.ttwallpaper.R
import java.util.UUID

/**
 * 电子烧香
 */
class IncenseLargeWidgetView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), WidgetViewBase {

    /**
     * Inflated with attachToParent true, so the binding root is a direct child of this
     * FrameLayout, which is why baseAppendEditView can cast its params to
     * FrameLayout.LayoutParams.
     */
    var widgetIncenseNormalBinding: WidgetIncenseLargeBinding =
        WidgetIncenseLargeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The four fields below are the state that baseCreateDbModel saves: an empty bgImgPath means
     * no picked image, bgColor 0 means the default resource background, and bgImgAlpha 1f is fully
     * opaque.
     */
    private var bgImgPath = ""
    private var bgColor = 0
    private var bgImgAlpha = 1f
    private var fontColor = ColorUtils.getColor(R.color.wiget_xiang_font_color)

    /**
     * Serialized by Gson into WidgetModel.extend, so the property names are the JSON keys, and
     * renaming them stops saved widgets from being read back.
     */
    data class TextInfo(var leftText: String, var rightText: String)

    /**
     * A single shared instance that the callbacks mutate; it also serves as the fallback whenever
     * a model's extend is blank.
     */
    private val textInfo = TextInfo("八方来财", "万事如意")

    /**
     * The callback writes to both the preview label and textInfo, so the preview and the saved
     * JSON stay in step.
     */
    private val leftTiView by lazy {
        TextInputView(context, "左侧文案", textInfo.leftText, 6) {
            widgetIncenseNormalBinding.tvLeft.text = it
            textInfo.leftText = it
        }
    }

    private val rightTiView by lazy {
        TextInputView(context, "右侧文案", textInfo.rightText, 6) {
            widgetIncenseNormalBinding.tvRight.text = it
            textInfo.rightText = it
        }
    }

    /**
     * A blank path selects the colour branch: colour 0 restores the default bitmap, and any other
     * colour gets a rounded fill. The path is then cleared so the saved model uses the colour. A
     * picked image records its path but leaves bgColor unchanged; "this." is needed because the
     * lambda parameter shadows the field.
     */
    private val bgSelectorViewNew by lazy {
        BgSelectorViewNew(context, 0.5f) { imgPath, bgColor ->
            if (imgPath.isBlank()) {
                if (bgColor == 0) {
                    setDefaultBg()
                } else {
                    val dr = WidgetHelper.createRoundedDrawable(bgColor)
                    widgetIncenseNormalBinding.ivBg.setImageDrawable(dr)
                }
                this.bgColor = bgColor
                bgImgPath = ""
            } else {
                setBgImg(imgPath)
                bgImgPath = imgPath
            }
        }
    }

    /**
     * The alpha goes onto the ImageView's view alpha for the preview and is kept for saving.
     */
    private val transparentBgView by lazy {
        TransparentBgView(context) {
            widgetIncenseNormalBinding.ivBg.alpha = it
            bgImgAlpha = it
        }
    }
    private val fontColorViewNew by lazy {
        FontColorViewNew(context) {
            // A Color.TRANSPARENT pick is mapped back to the default colour resource, so the
            // labels are never given a transparent colour here.
            fontColor = when {
                it == Color.TRANSPARENT -> ColorUtils.getColor(R.color.wiget_xiang_font_color)
                else -> it
            }
            widgetIncenseNormalBinding.tvLeft.setTextColor(fontColor)
            widgetIncenseNormalBinding.tvRight.setTextColor(fontColor)
        }
    }


    init {
        widgetIncenseNormalBinding.apply {
            tvLeft.maxLines = 6
            // The defaults call turns auto-sizing on, and the configuration call then replaces the
            // range with 12–16sp in 1sp steps, limited to 6 lines.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvLeft,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvLeft,
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

            tvRight.maxLines = 6
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                tvRight,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                tvRight,
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )

        }
        // Gives the preview its default background before any model is bound.
        setDefaultBg()
    }

    /**
     * The compressed load serves only as a check. When it returns null, nothing is set and the
     * previous background stays; otherwise a separately loaded rounded bitmap of the same path is
     * shown.
     */
    private fun setBgImg(imagePathOrUrl: String) {
        val bitmap = AppUtil.loadCompressedBitmap(imagePathOrUrl)
        if (bitmap != null) {
            val resultBitmap = WidgetHelper.loadRoundedFileBitmap(imagePathOrUrl)
            widgetIncenseNormalBinding.ivBg.setImageBitmap(resultBitmap)
        }
    }


    private fun setDefaultBg() {
        val bitmap = WidgetHelper.loadRoundedResourceBitmap(R.drawable.xiang_bg_large)
        widgetIncenseNormalBinding.ivBg.setImageBitmap(bitmap)
    }

    private fun updateText() {
        widgetIncenseNormalBinding.tvLeft.text = textInfo.leftText
        widgetIncenseNormalBinding.tvRight.text = textInfo.rightText
    }


    /**
     * Fills this view both ways, then resets the background to the default and re-applies
     * textInfo, whatever background had been picked.
     */
    override fun baseAdjustLayout() {
        widgetIncenseNormalBinding.root.layoutParams = widgetIncenseNormalBinding.root.layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
        }
        setDefaultBg()
        updateText()
    }

    /**
     * Shared by the preview click listener and baseUpdateWidget, and each flips it after applying
     * the visibilities it selects.
     */
    private var isClicked = false

    /**
     * Call at most once per instance: the lazy controls are created once, and adding a view that
     * already has a parent makes ViewGroup.addView throw.
     */
    override fun baseAppendEditView(container: ViewGroup) {
        widgetIncenseNormalBinding.root.layoutParams = widgetIncenseNormalBinding.root.layoutParams.apply {
            this as LayoutParams
            gravity = Gravity.CENTER
            height = LayoutParams.WRAP_CONTENT
        }

        widgetIncenseNormalBinding.flContent.layoutParams = widgetIncenseNormalBinding.flContent.layoutParams.apply {
            // Converted with the system display metrics; at density 3.0, 158dp becomes 474px.
            val dp = 158f
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
            ).toInt()
            height = px
        }

        widgetIncenseNormalBinding.tvDesc.isVisible = true
        updateText()
        container.addView(leftTiView)
        // Margins are set after addView because the container supplies the layout params at that
        // point, and they must be MarginLayoutParams for this cast to work.
        leftTiView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val dp = 10f
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics,
            ).toInt()
            topMargin = px
        }
        container.addView(rightTiView)
        rightTiView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val dp = 29f
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics
            ).toInt()
            topMargin = px
        }

        container.addView(bgSelectorViewNew)
        bgSelectorViewNew.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val dp = 29f
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics,
            ).toInt()
            topMargin = px
        }
        container.addView(transparentBgView)
        transparentBgView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val dp = 21f
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
            ).toInt()
            topMargin = px
        }

        container.addView(fontColorViewNew)
        fontColorViewNew.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val dp = 29f
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
            ).toInt()
            topMargin = px
        }
        widgetIncenseNormalBinding.root.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The tag holds the time of the last accepted click. With a first click at 1000 ms, a
            // second at 1300 ms is ignored (300 ≤ 400), while one at 1500 ms is accepted; an empty
            // tag counts as 0, so the first click always passes.
            if (currentTime - (it.tag as? Long ?: 0L) <= 400) return@setOnClickListener
            it.tag = currentTime
            if (isClicked) {
                widgetIncenseNormalBinding.viewFlipper.isVisible = true
                widgetIncenseNormalBinding.ivNormal.isInvisible = true
            } else {
                widgetIncenseNormalBinding.viewFlipper.isInvisible = true
                widgetIncenseNormalBinding.ivNormal.isVisible = true
            }
            isClicked = !isClicked
        }
        // Runs the listener once straight away. With isClicked false, this shows ivNormal, hides
        // the flipper and leaves isClicked true.
        widgetIncenseNormalBinding.root.performClick()
    }

    override fun baseBindData(widgetModel: WidgetModel) {
        // Any exception, such as malformed JSON in extend, is swallowed, and every step after the
        // failing one is skipped.
        runCatching {
            val extend = widgetModel.extend ?: ""
            val tiModel = if (extend.isBlank()) {
                textInfo
            } else {
                GsonUtils.fromJson(extend, TextInfo::class.java)
            }
            leftTiView.updateText(tiModel.leftText)
            rightTiView.updateText(tiModel.rightText)

            // A null colour or alpha keeps the current field value, while a null background falls
            // back to colour 0 and an empty path, meaning the default background.
            val textColor = widgetModel.textColor ?: fontColor
            fontColorViewNew.onColorSelected(textColor)

            val bgAlpha = widgetModel.backgroundAlpha ?: bgImgAlpha
            transparentBgView.setAlphaValue(bgAlpha)

            val bgColor = widgetModel.backgroundColor ?: 0
            val bgImg = widgetModel.backgroundImgPath ?: ""
            bgSelectorViewNew.onImagePicked(bgColor, bgImg)
        }
    }

    /**
     * Each call makes a new random id and timestamp. The arguments are positional, so their order
     * must match the WidgetModel constructor, and the preview bitmap is rendered from flContent
     * only when needBitmap is true.
     */
    override fun baseCreateDbModel(appWidgetId: Int, needBitmap: Boolean): WidgetModel {
        return WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            appWidgetId,
            IncenseLargeWidgetView::class.java.name,
            if (needBitmap) ImageUtils.view2Bitmap(widgetIncenseNormalBinding.flContent) else null,
            fontColor,
            bgImgPath,
            bgColor,
            bgImgAlpha,
            GsonUtils.toJson(textInfo)
        )
    }

    /**
     * -1 is MATCH_PARENT, so the preview fills its parent both ways and is centred.
     */
    override fun baseGetPreviewParam(): LayoutParams {
        val screenWidth = AppUtil.getScreenWidth()
        val scale = (screenWidth / 2)
        return LayoutParams(
            -1,
            -1
        ).apply { gravity = Gravity.CENTER }
    }

    override fun baseGetWidgetType() = WidgetConfigs.WidgetType.FOUR_TWO

    /**
     * Clears rel_content in the outer layout and adds a freshly built incense layout. The
     * background follows the same three-way choice as the selector callback, with a colour fill
     * drawn into a 316×158dp bitmap.
     */
    override fun baseUpdateWidget(widgetModel: WidgetModel, appWidgetId: Int) {

        val views =
            RemoteViews(context.packageName, R.layout.widget_four_four_layout)
        views.removeAllViews(R.id.rel_content)
        val incenseViews = RemoteViews(context.packageName, R.layout.widget_incense_large)
        val bgAlpha = widgetModel.backgroundAlpha ?: 1f
        val bgImg = widgetModel.backgroundImgPath ?: ""
        val bgColor = widgetModel.backgroundColor ?: 0
        val resultBitmap = if (bgImg.isBlank()) {
            if (bgColor == 0) {
                WidgetHelper.loadRoundedResourceBitmap(R.drawable.xiang_bg_large)
            } else {
                val dr = WidgetHelper.createRoundedDrawable(bgColor)
                WidgetHelper.drawToBitmap(
                    dr,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            }
        } else {
            WidgetHelper.loadRoundedFileBitmap(bgImg)
        }
        incenseViews.setImageViewBitmap(R.id.ivBg, resultBitmap)
        // Scales alpha from 0–1 to 0–255 with truncation, so 0.5 gives 127 (from 127.5).
        incenseViews.setInt(
            R.id.ivBg,
            "setImageAlpha",
            (255 * bgAlpha).toInt()
        )
        val extend = widgetModel.extend ?: ""
        // Falls back to the shared textInfo, so a model with no extend shows whatever text this
        // instance currently holds.
        val tiModel = if (extend.isBlank()) {
            textInfo
        } else {
            GsonUtils.fromJson(extend, TextInfo::class.java)
        }

        incenseViews.setTextViewText(R.id.tvLeft, tiModel.leftText)
        incenseViews.setTextViewText(R.id.tvRight, tiModel.rightText)


        val textColor = widgetModel.textColor ?: 0
        incenseViews.setTextColor(R.id.tvLeft, textColor)
        incenseViews.setTextColor(R.id.tvRight, textColor)

        views.addView(R.id.rel_content, incenseViews)

        // Visibility is chosen from isClicked before it is flipped. Starting from false, the
        // flipper is hidden, ivNormal is shown and the bundle carries isClick=true.
        if (isClicked) {
            incenseViews.setViewVisibility(R.id.viewFlipper, View.VISIBLE)
            incenseViews.setViewVisibility(R.id.ivNormal, View.INVISIBLE)
        } else {
            incenseViews.setViewVisibility(R.id.viewFlipper, View.INVISIBLE)
            incenseViews.setViewVisibility(R.id.ivNormal, View.VISIBLE)
        }
        isClicked = !isClicked
        val bundle = Bundle().apply {
            putBoolean("isClick", isClicked)
        }
        val bIntent = WidgetClickReceiver.createIntent(context, bundle, appWidgetId, widgetModel)
        // Using appWidgetId as the request code keeps each widget's PendingIntent distinct instead
        // of one replacing another's extras.
        val pendingIntent =
            PendingIntent.getBroadcast(
                context,
                appWidgetId,
                bIntent,
                WidgetHelper.getPendingIntentFlags()
            )
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // An id of 0 updates every instance of the TwoToTwoWidget provider through its
        // ComponentName rather than a single widget.
        if (appWidgetId != 0) {
            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager.updateAppWidget(appWidgetId, views)
        } else {
            val manager = AppWidgetManager.getInstance(context)
            val myWidget = ComponentName(context, TwoToTwoWidget::class.java)
            manager.updateAppWidget(myWidget, views)
        }
    }

    override fun setOnClickBundleData(bundle: Bundle?) {
        // A null bundle leaves isClicked as it is, and a missing key sets it to false.
        bundle?.apply {
            isClicked = getBoolean("isClick", false)
        }
    }

    override fun baseGetTitle() = "电子烧香 #2"

}
