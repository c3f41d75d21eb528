/*
 * A 2x2 home-screen widget that shows one of four pictures, a short text label, and a background
 * that is either a rounded solid color or a rounded image with adjustable transparency. In the
 * editor, lazily created picker views call back into the private setters, which update the preview
 * and the fields bgImgPath, bgColor, bgImgAlpha and mTextColor. baseCreateDbModel copies those
 * fields into a WidgetModel, and baseBindData sends a stored model back through the pickers.
 * baseUpdateWidget turns a model into RemoteViews for the launcher. currentImgRes is shared by
 * every path: tapping the preview advances it, and home-screen clicks carry it out as "index" and
 * back in through setOnClickBundleData.
 */
package com.jalrotro.richway.widget.widgetview.innovative

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import app.binding.AppUtil
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.receiver.WidgetClickReceiver
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.FontColorViewNew
import com.jalrotro.richway.widget.view.TextInputView
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs
import app.ui.binding.WidgetVentFistSmallBinding
import java.util.UUID
import kotlin.math.roundToInt
import device.info.WidgetHelper

class VentFistWidgetSmallView(context: Context) : FrameLayout(context), WidgetViewBase {
    val binding = WidgetVentFistSmallBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A color value of 0 counts as "no color" and is replaced by this one. bgColor is also reset
     * to it whenever an image background is chosen.
     */
    private val defaultBgColor = Color.parseColor("#D5E7FF")
    private var bgImgPath = ""
    private var bgColor = defaultBgColor
    private var bgImgAlpha = 1f
    private var mTextColor = Color.BLACK
    val defaultText = "小人"

    private val bgSelectorViewNew by lazy {
        BgSelectorViewNew(context) { imgPath, bgColor ->
            setBgView(imgPath, bgColor)
        }
    }

    private val transparentBgView by lazy {
        TransparentBgView(context) { alpha ->
            setIvBgAlpha(alpha)
        }
    }

    private val fontColorViewNew by lazy {
        FontColorViewNew(context) { color ->
            setInputTextColor(color)
        }
    }

    private val textInputView by lazy {
        TextInputView(context, "昵称", defaultText, 6) { s ->
            setInputText(s)
        }
    }

    /**
     * Picture index, kept in the range 0..3 by handleCurrentImg and mapped to a drawable by
     * getImgRes.
     */
    private var currentImgRes = 0

    private fun handleCurrentImg() {
        // Wraps around, so index 3 becomes 0 and the four pictures repeat in order.
        currentImgRes = (currentImgRes + 1) % 4
    }

    private fun scaleView(scale: Float) {
        WidgetHelper.scaleTextSize(binding.tvText, scale)
        val lp = binding.ivImg.layoutParams as ViewGroup.MarginLayoutParams
        // Each margin keeps the fraction (1 - scale) of its current size. For example, a 40 px
        // margin at scale 0.25 becomes 30 px.
        lp.leftMargin = (lp.leftMargin * (1 - scale)).roundToInt()
        lp.rightMargin = (lp.rightMargin * (1 - scale)).roundToInt()
        lp.topMargin = (lp.topMargin * (1 - scale)).roundToInt()
        lp.bottomMargin = (lp.bottomMargin * (1 - scale)).roundToInt()
        binding.ivImg.layoutParams = lp
    }

    private fun setBgView(imgPath: String, bgColor: Int) {
        // An empty path selects color mode. Otherwise image mode is used and the stored color
        // falls back to the default.
        if (imgPath.isEmpty()) {
            this.bgImgPath = ""
            this.bgColor = if (bgColor == 0) defaultBgColor else bgColor
            binding.ivBg.setImageDrawable(WidgetHelper.createRoundedDrawable(this.bgColor))
        } else {
            this.bgImgPath = imgPath
            this.bgColor = defaultBgColor
            val loadRoundedFileBitmap = WidgetHelper.loadRoundedFileBitmap(imgPath)
            // If the bitmap cannot be loaded, the previous background stays on screen, but
            // bgImgPath already holds the new path.
            loadRoundedFileBitmap?.let {
                binding.ivBg.setImageBitmap(it)
            }
        }
    }

    private fun setInputText(text: String) {
        // baseCreateDbModel reads the label back from this TextView, so the stored text is also
        // trimmed.
        binding.tvText.text = text.trim()
    }

    private fun setInputTextColor(color: Int) {
        binding.tvText.setTextColor(color)
        this.mTextColor = color
    }

    private fun setIvBgAlpha(alpha: Float) {
        this.bgImgAlpha = alpha
        binding.ivBg.alpha = alpha
    }

    private fun setPreview(text: String? = null) {
        // A null text shows defaultText. The picture always follows currentImgRes.
        binding.tvText.text = text ?: defaultText
        val imgRes = getImgRes(currentImgRes)
        binding.ivImg.setImageResource(imgRes)
    }

    override fun baseAdjustLayout() {
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = lp
        setPreview()
        binding.ivBg.setImageDrawable(WidgetHelper.createRoundedDrawable(defaultBgColor))
        val layoutWidth = AppUtil.getScreenWidth() / 6f
        val layoutHeight = 158f.dpi
        // Preview size is one sixth of the screen width compared with the 158dp layout. For
        // example, a 1080 px wide screen at density 3 gives 180 / 474 ≈ 0.38.
        val scale = layoutWidth / layoutHeight
        scaleView(scale)
    }

    override fun baseGetPreviewParam(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun baseCreateDbModel(widgetId: Int, isAddApp: Boolean): WidgetModel {
        val widgetModel = WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            widgetId,
            VentFistWidgetSmallView::class.java.name,
            if (isAddApp) ImageUtils.view2Bitmap(this.binding.root) else null,
            mTextColor,
            this.bgImgPath,
            bgColor,
            this.bgImgAlpha,
            binding.tvText.text.toString()
        )
        return widgetModel
    }

    override fun baseAppendEditView(container: ViewGroup) {
        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = 24f.dpi
        binding.root.layoutParams = lp
        setPreview()
        binding.ivBg.setImageDrawable(WidgetHelper.createRoundedDrawable(defaultBgColor))
        // The view tag holds the time of the last accepted tap. The tag starts out unset, which
        // reads as 0, so the first tap always passes. Taps within 400 ms of the last accepted one
        // are ignored.
        binding.ivBg.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = (binding.ivBg.tag as? Long) ?: 0L
            if (currentTime - lastClickTime > 400) {
                binding.ivBg.tag = currentTime
                handleCurrentImg()
                val img = getImgRes(currentImgRes)
                binding.ivImg.setImageResource(img)
            }
        }

        // 添加文本输入框
        container.addView(textInputView)
        val inputParams = textInputView.layoutParams as ViewGroup.MarginLayoutParams
        inputParams.topMargin = 20f.dpi
        textInputView.layoutParams = inputParams

        // 背景选择
        container.addView(bgSelectorViewNew)
        val params = bgSelectorViewNew.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 20f.dpi
        bgSelectorViewNew.layoutParams = params

        container.addView(transparentBgView)
        val transparentBgParams = transparentBgView.layoutParams as ViewGroup.MarginLayoutParams
        transparentBgParams.topMargin = 20f.dpi
        transparentBgView.layoutParams = transparentBgParams

        // 文字颜色选择
        container.addView(fontColorViewNew)
        val fontColorParams = fontColorViewNew.layoutParams as ViewGroup.MarginLayoutParams
        fontColorParams.topMargin = 20f.dpi
        fontColorViewNew.layoutParams = fontColorParams
    }

    override fun baseBindData(widgetModel: WidgetModel) {
        // Null fields fall back to an empty path, color 0 and alpha 1. A color of 0 is later read
        // as the default background.
        val imgPath = widgetModel.backgroundImgPath ?: ""
        val color = widgetModel.backgroundColor ?: 0
        bgSelectorViewNew.onImagePicked(color, imgPath)
        val alpha = widgetModel.backgroundAlpha ?: 1f
        transparentBgView.setAlphaValue(alpha)
        // The alpha is set directly on ivBg as well as on the picker, so the preview matches the
        // stored value.
        binding.ivBg.alpha = alpha
        textInputView.updateText(widgetModel.extend ?: defaultText)
        fontColorViewNew.onColorSelected(widgetModel.textColor ?: 0)

        // Shows the stored text as-is, or defaultText when extend is null.
        setPreview(widgetModel.extend)
    }

    override fun baseGetWidgetType(): WidgetConfigs.WidgetType {
        return WidgetConfigs.WidgetType.TWO_TWO
    }

    override fun baseUpdateWidget(dbModel: WidgetModel, widgetId: Int) {
        // The outer 2x2 layout is cleared first so that repeated updates do not stack content
        // views inside rel_content.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        remoteViews.removeAllViews(R.id.rel_content)

        val contentRemoteViews = RemoteViews(context.packageName, R.layout.widget_vent_fist_small)
        val imgPath = dbModel.backgroundImgPath ?: ""
        val bgColor = dbModel.backgroundColor ?: 0
        val textColor = dbModel.textColor ?: Color.BLACK
        // Color backgrounds are drawn into a 158dp square bitmap, because RemoteViews receive a
        // bitmap here rather than a drawable.
        val px158 = 158f.dpi

        // 背景图片设置
        if (!imgPath.isBlank()) {
            val loadRoundedFileBitmap = WidgetHelper.loadRoundedFileBitmap(imgPath)
            // If the image file cannot be loaded, the widget falls back to the default color
            // background.
            if (loadRoundedFileBitmap != null) {
                contentRemoteViews.setImageViewBitmap(R.id.ivBg, loadRoundedFileBitmap)
            } else {
                val drawable = WidgetHelper.createRoundedDrawable(defaultBgColor)
                val bitmap = WidgetHelper.drawToBitmap(drawable, px158, px158)
                contentRemoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
            }
        } else {
            // A stored 0 is replaced by the default color, matching setBgView.
            val bgColor = if (dbModel.backgroundColor == 0) defaultBgColor else bgColor
            val drawable = WidgetHelper.createRoundedDrawable(bgColor)
            val bitmap = WidgetHelper.drawToBitmap(drawable, px158, px158)
            contentRemoteViews.setImageViewBitmap(R.id.ivBg, bitmap)
        }
        val alpha = dbModel.backgroundAlpha ?: 1f
        // Converts the 0..1 alpha to the 0..255 range of setImageAlpha. For example, 0.5 becomes
        // 127 after truncation.
        contentRemoteViews.setInt(R.id.ivBg, "setImageAlpha", (alpha * 255).toInt())

        contentRemoteViews.setTextViewText(R.id.tv_text, dbModel.extend)
        contentRemoteViews.setTextColor(R.id.tv_text, textColor)

        val imgRes = getImgRes(currentImgRes)
        contentRemoteViews.setImageViewResource(R.id.iv_img, imgRes)
        remoteViews.addView(R.id.rel_content, contentRemoteViews)

        // The current index travels in the click intent under "index", and setOnClickBundleData
        // reads it back.
        val intent = WidgetClickReceiver.createIntent(
            context,
            bundleOf("index" to currentImgRes),
            widgetId,
            dbModel
        )
        // From Android 12 (S) on, a PendingIntent must state whether it is mutable. Older versions
        // use only FLAG_UPDATE_CURRENT.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Using widgetId as the request code keeps one PendingIntent per widget. Without it,
        // FLAG_UPDATE_CURRENT would replace the extras of another widget's intent.
        val clickPendingIntent = PendingIntent.getBroadcast(context, widgetId, intent, flags)
        contentRemoteViews.setOnClickPendingIntent(R.id.ivBg, clickPendingIntent)

        // A widgetId of 0 updates every instance of the TwoToTwoWidget provider instead of a
        // single widget.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
        } else {
            val thisWidget = ComponentName(context, TwoToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, remoteViews)
        }
    }

    override fun setOnClickBundleData(bundle: Bundle?) {
        // A missing bundle gives 0, and a missing key also reads as 0. In both cases the index
        // then advances to 1, so each click moves to the next picture.
        val index = bundle?.getInt("index") ?: 0
        currentImgRes = index
        handleCurrentImg()
    }

    private fun getImgRes(currentImgRes: Int): Int {
        // Any value other than 1..3, including 0 and out-of-range values, shows the first picture.
        return when (currentImgRes) {
            1 -> R.drawable.vent_fist_s2
            2 -> R.drawable.vent_fist_s3
            3 -> R.drawable.vent_fist_s4
            else -> R.drawable.vent_fist_s1
        }
    }

    override fun baseGetTitle(): String {
        return "发泄拳头"
    }
}

// Converts a dp value to whole pixels (truncated)
private val Float.dpi: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()
