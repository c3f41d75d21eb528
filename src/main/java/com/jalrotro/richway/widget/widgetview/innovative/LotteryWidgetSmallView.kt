/*
 * Draws a small lottery widget that shows six random numbers from 1 to 33 and one from 1 to 16
 * over a rounded background that is either an image or a color. The same view does three jobs: a
 * live preview inside the editor, a scaled thumbnail, and the RemoteViews pushed to the
 * home-screen widget. In the editor, the background and transparency picker views call back into
 * setBgView and setIvBgAlpha, which keep the current path, color and alpha in fields.
 * baseCreateDbModel saves those fields into a WidgetModel, and baseBindData and baseUpdateWidget
 * read them back from a stored model.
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
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.view.updateLayoutParams

import app.binding.AppUtil

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.receiver.WidgetClickReceiver
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R

import widget.guide.WidgetConfigs.WidgetType

import app.ui.binding.WidgetLotterySmallBinding

import java.util.UUID

import kotlin.math.roundToInt

import device.info.WidgetHelper

class LotteryWidgetSmallView(context: Context) : FrameLayout(context), WidgetViewBase {

    /**
     * Used whenever no image is set or the chosen color is 0.
     */
    private val defaultBgColor = Color.parseColor("#960211")

    /**
     * An empty string means a color background is in use rather than an image.
     */
    private var bgImgPath: String = ""

    private var bgColor: Int = defaultBgColor

    private var bgImgAlpha: Float = 1f

    /**
     * Built lazily and shown only once baseAppendEditView adds it. Its callback passes the picked
     * path and color straight to setBgView.
     */
    private val bgSelectorViewNew: BgSelectorViewNew by lazy {
        BgSelectorViewNew(context) { path, color ->
            setBgView(path, color)
        }
    }

    /**
     * Its callback hands each alpha the user picks to setIvBgAlpha, which updates both the field
     * and the image.
     */
    private val transparentBgView: TransparentBgView by lazy {
        TransparentBgView(context) { setIvBgAlpha(it) }
    }

    private val binding = WidgetLotterySmallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Walks the whole view tree depth-first. Every TextView gets its text scaled, and three named
     * children have their layout multiplied by (1 - scaleRatio). For example, with scaleRatio 0.3
     * a top margin of 20 px becomes 14. Children that are themselves groups are recursed into
     * after their own adjustment.
     */
    private fun scaleView(view: View, scaleRatio: Float) {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                if (child is TextView) {
                    WidgetHelper.scaleTextSize(child, scaleRatio)
                }
                if (child.id == binding.text7.id) {
                    val layoutParams = child.layoutParams as MarginLayoutParams
                    layoutParams.topMargin = (layoutParams.topMargin * (1 - scaleRatio)).roundToInt()
                    child.layoutParams = layoutParams
                }
                if (child.id == binding.textGrid.id) {
                    val layoutParams = child.layoutParams as MarginLayoutParams
                    layoutParams.leftMargin = (layoutParams.leftMargin * (1 - scaleRatio)).roundToInt()
                    layoutParams.rightMargin = (layoutParams.rightMargin * (1 - scaleRatio)).roundToInt()
                    layoutParams.topMargin = (layoutParams.topMargin * (1 - scaleRatio)).roundToInt()
                    child.layoutParams = layoutParams
                }
                if (child.id == binding.button1.id) {
                    val layoutParams = child.layoutParams as MarginLayoutParams
                    layoutParams.width = (layoutParams.width * (1 - scaleRatio)).roundToInt()
                    layoutParams.height = (layoutParams.height * (1 - scaleRatio)).roundToInt()
                    child.layoutParams = layoutParams
                    // Only vertical padding is reduced and truncated with toInt, while the sizes
                    // above are rounded. Horizontal padding is left unchanged.
                    child.setPadding(
                        child.paddingLeft,
                        (child.paddingTop * (1 - scaleRatio)).toInt(),
                        child.paddingRight,
                        (child.paddingBottom * (1 - scaleRatio)).toInt()
                    )
                }
                scaleView(child, scaleRatio)
            }
        }
    }

    /**
     * Keeps the fields in step with what is drawn, so baseCreateDbModel saves the same choice. An
     * image path resets the stored color to the default, and a color resets the path to empty.
     */
    internal fun setBgView(path: String, color: Int) {
        if (path.isEmpty()) {
            bgImgPath = ""
            // A color of 0 counts as "none chosen", so the default red is used instead.
            bgColor = color.takeIf { it != 0 } ?: defaultBgColor
            val bgDrawable = WidgetHelper.createRoundedDrawable(bgColor)
            binding.ivImgBg.setImageDrawable(bgDrawable)
        } else {
            bgImgPath = path
            bgColor = defaultBgColor
            // If the bitmap cannot be loaded, the previous image stays on screen while bgImgPath
            // still records the new path.
            WidgetHelper.loadRoundedFileBitmap(path)?.let { bitmap -> binding.ivImgBg.setImageBitmap(bitmap) }
        }
    }

    internal fun setIvBgAlpha(alpha: Float) {
        this.bgImgAlpha = alpha
        this.binding.ivImgBg.alpha = alpha
    }

    /**
     * Both ranges include their ends. Each call is independent, so the six red values can repeat.
     */
    private fun getRedRandomNum(): Int = (1..33).random()

    private fun getBlueRandomNum(): Int = (1..16).random()

    internal fun setPreview() {
        binding.apply {
            text1.text = getRedRandomNum().toString()
            text2.text = getRedRandomNum().toString()
            text3.text = getRedRandomNum().toString()
            text4.text = getRedRandomNum().toString()
            text5.text = getRedRandomNum().toString()
            text6.text = getRedRandomNum().toString()
            text7.text = getBlueRandomNum().toString()
        }
    }

    /**
     * A null path becomes "" and a null color becomes 0, so the selector gets values that
     * setBgView treats as "use the default". Alpha is applied to the image directly as well as to
     * the transparency view.
     */
    override fun baseBindData(widgetModel: WidgetModel) {
        val bgImg = widgetModel.backgroundImgPath ?: ""
        val bgColorValue = widgetModel.backgroundColor ?: 0
        bgSelectorViewNew.onImagePicked(bgColorValue, bgImg)

        val alphaValue = widgetModel.backgroundAlpha ?: 1f
        transparentBgView.setAlphaValue(alphaValue)
        binding.ivImgBg.alpha = alphaValue

        setPreview()
    }

    /**
     * A snapshot bitmap of the current layout is taken only when needSnapShot is true, and null is
     * stored otherwise. The background fields reflect whatever setBgView and setIvBgAlpha last
     * received.
     */
    override fun baseCreateDbModel(appWidgetId: Int, needSnapShot: Boolean): WidgetModel {
        return WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            appWidgetId,
            LotteryWidgetSmallView::class.java.name,
            if (needSnapShot) ImageUtils.view2Bitmap(binding.root) else null,
            0,
            bgImgPath,
            bgColor,
            bgImgAlpha
        )
    }

    /**
     * Each picker is a single lazy instance, and a view can have only one parent at a time. This
     * should therefore run once for a given container.
     */
    override fun baseAppendEditView(container: ViewGroup) {
        binding.root.updateLayoutParams<MarginLayoutParams> {
            topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
        }

        setPreview()
        binding.ivImgBg.setImageDrawable(WidgetHelper.createRoundedDrawable(defaultBgColor))
        binding.ivImg.setImageBitmap(WidgetHelper.loadRoundedResourceBitmap(R.drawable.lottery_s))

        // Clicks within 400 ms of the last accepted one are ignored
        binding.button1.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tag stores the time of the last accepted click. It starts as null, which reads
            // as 0, so the first tap always goes through.
            if (currentTimeMillis - ((it.tag as? Long) ?: 0L) > 400L) {
                it.tag = currentTimeMillis
                setPreview()
            }
        }

        container.addView(bgSelectorViewNew)
        bgSelectorViewNew.updateLayoutParams<MarginLayoutParams> {
            topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
        }

        container.addView(transparentBgView)
        transparentBgView.updateLayoutParams<MarginLayoutParams> {
            topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
        }
    }

    /**
     * Stretches the content to fill its parent and resets it to the default background and a new
     * draw before scaling it.
     */
    override fun baseAdjustLayout() {
        binding.root.updateLayoutParams<MarginLayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        setPreview()
        binding.ivImgBg.setImageDrawable(WidgetHelper.createRoundedDrawable(defaultBgColor))
        binding.ivImg.setImageBitmap(WidgetHelper.loadRoundedResourceBitmap(R.drawable.lottery_s))

        // For example, on a 1080 px wide screen at density 3, 158 dp is 474 px and 1080 / 6 is
        // 180, which gives a scaleRatio of about 0.38.
        val scaleRatio = AppUtil.getScreenWidth() / 6f /
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
        scaleView(binding.root, scaleRatio)
    }

    override fun baseUpdateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        // The outer layout's content slot is cleared first, so content from an earlier update is
        // not stacked under the new one.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        remoteViews.removeAllViews(R.id.rel_content)

        val contentRemoteViews = RemoteViews(context.packageName, R.layout.widget_lottery_small)

        val bgImg = widgetModel.backgroundImgPath ?: ""
        val bgColorValue = widgetModel.backgroundColor ?: 0
        // If a non-blank image path fails to load, the default color is drawn as a 158 dp square
        // instead.
        if (bgImg.isBlank().not()) {
            val bgBitmap = WidgetHelper.loadRoundedFileBitmap(bgImg)
            if (bgBitmap != null) {
                contentRemoteViews.setImageViewBitmap(R.id.iv_img_bg, bgBitmap)
            } else {
                contentRemoteViews.setImageViewBitmap(
                    R.id.iv_img_bg,
                    WidgetHelper.drawToBitmap(
                        WidgetHelper.createRoundedDrawable(defaultBgColor),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
                    )
                )
            }
        } else {
            // A missing stored color or one of exactly 0 means no color was chosen, so the default
            // background color is drawn instead.
            if (bgColorValue == 0) {
                contentRemoteViews.setImageViewBitmap(
                    R.id.iv_img_bg,
                    WidgetHelper.drawToBitmap(
                        WidgetHelper.createRoundedDrawable(defaultBgColor),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
                    )
                )
            } else {
                contentRemoteViews.setImageViewBitmap(
                    R.id.iv_img_bg,
                    WidgetHelper.drawToBitmap(
                        WidgetHelper.createRoundedDrawable(bgColorValue),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics).toInt()
                    )
                )
            }
        }

        // The foreground artwork is always the bundled resource, whatever background is chosen.
        contentRemoteViews.setImageViewBitmap(R.id.iv_img, WidgetHelper.loadRoundedResourceBitmap(R.drawable.lottery_s))

        // setImageAlpha takes 0 to 255. For example, a stored alpha of 0.5 gives 127, and a
        // missing alpha gives 255, which is fully opaque.
        contentRemoteViews.setInt(R.id.iv_img_bg, "setImageAlpha", ((widgetModel.backgroundAlpha ?: 1f) * 255).toInt())

        // New random numbers are drawn on every update. They are not read from the model, so they
        // differ from the editor preview.
        contentRemoteViews.setTextViewText(R.id.text1, getRedRandomNum().toString())
        contentRemoteViews.setTextViewText(com.kwad.sdk.R.id.text2, getRedRandomNum().toString())
        contentRemoteViews.setTextViewText(R.id.text3, getRedRandomNum().toString())
        contentRemoteViews.setTextViewText(R.id.text4, getRedRandomNum().toString())
        contentRemoteViews.setTextViewText(R.id.text5, getRedRandomNum().toString())
        contentRemoteViews.setTextViewText(R.id.text6, getRedRandomNum().toString())
        contentRemoteViews.setTextViewText(R.id.text7, getBlueRandomNum().toString())

        remoteViews.addView(R.id.rel_content, contentRemoteViews)

        // Using appWidgetId as the request code keeps each widget instance's broadcast separate.
        // FLAG_UPDATE_CURRENT swaps in the latest extras. On Android 12 and later a mutability
        // flag is required, so FLAG_MUTABLE is added there.
        contentRemoteViews.setOnClickPendingIntent(
            R.id.button1,
            PendingIntent.getBroadcast(
                context,
                appWidgetId,
                WidgetClickReceiver.createIntent(context, null, appWidgetId, widgetModel),
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
            )
        )

        // Tapping the outer background opens the settings screen for this model and widget id.
        remoteViews.setOnClickPendingIntent(
            R.id.ivBg,
            WidgetSettingActivity.createPendingIntent(
                context,
                widgetModel,
                LotteryWidgetSmallView::class.java.name,
                appWidgetId
            )
        )

        // An id of 0 is treated as "no specific instance", so the same views are pushed to every
        // widget of the TwoToTwoWidget provider.
        if (appWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
        } else {
            AppWidgetManager.getInstance(context)
                .updateAppWidget(
                    ComponentName(context, TwoToTwoWidget::class.java),
                    remoteViews
                )
        }
    }

    /**
     * Matches the 2x2 provider that is updated when no widget id is given.
     */
    override fun baseGetWidgetType(): WidgetType = WidgetType.TWO_TWO
    override fun baseGetPreviewParam(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        gravity = Gravity.CENTER
    }

    /**
     * No bundle data is read; the click extras are not used by this view.
     */
    override fun setOnClickBundleData(bundle: Bundle?) {
    }

    override fun baseGetTitle(): String = "彩票"
}
