/*
 * Shows the device battery as one of five duck pictures with a percentage text, over a background
 * that can be a default shape, a solid rounded colour or a rounded image file. In edit mode,
 * baseAppendEditView adds three editor views whose listeners restyle the preview and record the
 * choice in private fields. baseCreateDbModel copies those fields into a WidgetModel, and
 * baseBindData hands a stored model's values back to the editors. baseUpdateWidget turns a model
 * into RemoteViews through createRemoteView and pushes them to the home-screen widget.
 */
package com.jalrotro.richway.widget.widgetview.innovative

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
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.FontColorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R
import app.ui.binding.WidgetYayaBinding
import app.binding.AppUtil
import device.info.DeviceInfo
import device.info.WidgetHelper
import widget.guide.WidgetConfigs.WidgetType
import java.util.UUID

class YayaControlWidgetView constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr), WidgetViewBase {
    /**
     * Inflated with attach set to true, so the root becomes a child of this FrameLayout and
     * already has FrameLayout params when the layout methods cast them.
     */
    val widgetBinding =
        WidgetYayaBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These four fields hold the current editor choices and are what baseCreateDbModel saves; in
     * bgColor, 0 stands for the default background.
     */
    private var bgImgPath = ""
    private var bgColor = 0
    private var bgImgAlpha = 1f
    private var fontColor = Color.parseColor("#8cb7f2")

    /**
     * Lazy, so the editor is only built on first use, from baseAppendEditView or baseBindData.
     */
    private val bgSelectorViewNew by lazy {
        // An empty path means a colour was picked, and colour 0 restores the default background.
        // Picking a colour clears the stored path; the colour is kept only on its own branch.
        BgSelectorViewNew(context, mChangeListener = { path, color ->
            if (path.isBlank()) {
                if (color == 0) {
                    setDefaultBg()
                } else {
                    val createRoundedDrawable =
                        WidgetHelper.createRoundedDrawable(color)
                    widgetBinding.ivBg.setImageDrawable(createRoundedDrawable)
                }
                // On the image branch bgColor keeps its old value, so a saved model can carry both
                // a path and a colour; createRemoteView checks the path first, so the image wins.
                bgColor = color
                bgImgPath = ""
            } else {
                setBgImg(path)
                bgImgPath = path
            }
        })
    }

    private val transparentBgView by lazy {
        // The alpha goes on the preview ImageView and into bgImgAlpha, which createRemoteView
        // later scales to 0–255.
        TransparentBgView(context, changeListener = { alphaValue ->
            widgetBinding.ivBg.alpha = alphaValue
            bgImgAlpha = alphaValue
        })
    }

    private val fontColorViewNew by lazy {
        FontColorViewNew(context, mChangeListener = { newColor ->
            val finalColor = if (newColor == 0) {
                Color.parseColor("#8cb7f2")
            } else {
                newColor
            }
            widgetBinding.tvCharge.setTextColor(finalColor)
            fontColor = finalColor
        })
    }


    /**
     * The battery is read once here; the preview is not refreshed afterwards.
     */
    init {
        setDefaultBg()
        setDataInfo()
    }


    /**
     * 获取电池状态 . 0 - 25 对应为1级 ， 25 - 50 对应为2级， 50-75 对应3级 , 75 - 100 对应4级 100 对应 5级
     * @return  Pair<Int , String>
     * 第一个Int 为图片资源。  String为 电量百分比 大概为 100%
     */
    private fun getBatteryStatus(): Pair<Int, String> {
        val batteryLevel = DeviceInfo.getBatteryLevel(context)

        // Levels are grouped into tiers, for example 74 gives 3 and 100 gives 5. Anything under
        // 25, including a value outside 0..100 such as 101 or -1, falls to tier 1.
        val batteryLevelIntValue = when (batteryLevel) {
            100 -> {
                5
            }

            in 75..99 -> {
                4
            }

            in 50..74 -> {
                3
            }

            in 25..49 -> {
                2
            }

            else -> {
                1
            }
        }

        val i = when (batteryLevelIntValue) {
            1 -> {
                R.drawable.duck_level_1
            }

            2 -> {
                R.drawable.duck_level_2
            }

            3 -> {
                R.drawable.duck_level_3
            }

            4 -> {
                R.drawable.duck_level_4
            }

            else -> {
                R.drawable.duck_level_5
            }
        }

        // The text is the raw level with a percent sign, for example "74%", even when the level is
        // out of range.
        return Pair(i, "$batteryLevel%")
    }

    private fun setBgImg(path: String) {
        val roundedFileBitmap = WidgetHelper.loadRoundedFileBitmap(path)
        widgetBinding.ivBg.setImageBitmap(roundedFileBitmap)
    }

    private fun setDataInfo() {
        val batteryStatus = getBatteryStatus()
        widgetBinding.ivContent.setImageResource(batteryStatus.first)
        widgetBinding.tvCharge.text = batteryStatus.second
    }

    private fun setDefaultBg() {
        widgetBinding.ivBg.setImageResource(R.drawable.shape_bg_yaya)
    }


    /**
     * Fits the widget into a small preview: the root fills its parent, the charge text is scaled
     * to half size, and the top row gets 3dp side margins.
     */
    override fun baseAdjustLayout() {
        widgetBinding.root.apply {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        widgetBinding.tvCharge.apply {
            WidgetHelper.scaleTextSize(this, 0.5f)
        }
        widgetBinding.llTop.apply {
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                // Uses the system display metrics, not the context's, to turn dp into pixels.
                leftMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                rightMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
        }
        widgetBinding.ivContent.apply {
            // Scaling only changes drawing around the pivot, which by default is the view's
            // centre; the layout size is unchanged.
            scaleX = 0.8f
            scaleY = 0.8f
        }
    }

    /**
     * Centres the preview, then stacks the three editors in a fixed order with top margins of 10,
     * 24 and 29 dp.
     */
    override fun baseAppendEditView(container: ViewGroup) {
        val controlWidget = widgetBinding.root
        val layoutParams = (controlWidget.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
        }
        controlWidget.layoutParams = layoutParams

        container.addView(bgSelectorViewNew)
        // The cast requires the container to give its children margin-capable params. Assigning
        // the params back makes the view lay out again with the new margin.
        bgSelectorViewNew.layoutParams = bgSelectorViewNew.layoutParams.apply {
            this as MarginLayoutParams
            val i = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            topMargin = i
        }

        container.addView(transparentBgView)
        transparentBgView.layoutParams = transparentBgView.layoutParams.apply {
            this as MarginLayoutParams
            val i = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f,
                Resources.getSystem().displayMetrics
            ).toInt()
            topMargin = i
        }

        container.addView(fontColorViewNew)
        fontColorViewNew.layoutParams = fontColorViewNew.layoutParams.apply {
            this as MarginLayoutParams
            val i = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 29f,
                Resources.getSystem().displayMetrics
            ).toInt()
            topMargin = i
        }
    }

    override fun baseBindData(widgetModel: WidgetModel) {
        // A null field falls back to this view's current value. For colour and path, null becomes
        // 0 and "", which means the default background.
        val backgroundAlpha = widgetModel.backgroundAlpha ?: bgImgAlpha
        transparentBgView.setAlphaValue(backgroundAlpha)

        val backgroundColor = widgetModel.backgroundColor ?: 0
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        bgSelectorViewNew.onImagePicked(backgroundColor, backgroundImgPath)

        val textColor = widgetModel.textColor ?: fontColor
        fontColorViewNew.onColorSelected(textColor)
    }

    override fun baseCreateDbModel(
        userId: Int, takeBitmap: Boolean
    ): WidgetModel {
        // Each call makes a new id and creation time, so two calls never return the same model
        // identity.
        val id = UUID.randomUUID().toString()
        val createTime = System.currentTimeMillis()
        val widgetType = getWidgetType()
        val title = getTitle()
        val userId = userId
        val viewFullName = YayaControlWidgetView::class.java.name
        // The bitmap is drawn from the live preview root, so it reflects whatever the editors last
        // applied.
        val viewBitmap = if (takeBitmap) {
            ImageUtils.view2Bitmap(widgetBinding.root)
        } else {
            null
        }
        val textColor = fontColor
        val backgroundImgPath = bgImgPath
        val backgroundColor = bgColor
        val backgroundAlpha = bgImgAlpha
        return WidgetModel(
            id,
            createTime,
            widgetType,
            title,
            userId,
            viewFullName,
            viewBitmap,
            textColor,
            backgroundImgPath,
            backgroundColor,
            backgroundAlpha
        )
    }

    /**
     * The result fills the parent and is centred.
     */
    override fun baseGetPreviewParam(): FrameLayout.LayoutParams {
        val halfScreenWidth = AppUtil.getScreenWidth() / 2
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER
        return params
    }

    override fun baseGetWidgetType(): WidgetType {
        // Fixed at TWO_TWO, which matches the two-by-two container layout that baseUpdateWidget
        // inflates.
        return WidgetType.TWO_TWO
    }

    override fun baseUpdateWidget(widgetModel: WidgetModel, widgetId: Int) {
        // The yaya layout is nested inside the two-by-two container, replacing any earlier child.
        // A tap on the content opens the settings screen for this model and widget id.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        remoteViews.removeAllViews(R.id.rel_content)
        val remoteView = createRemoteView(context, widgetModel)
        remoteViews.addView(R.id.rel_content, remoteView)

        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context = getContext(),
            model = widgetModel,
            viewFullName = widgetModel.viewFullName,
            appWidgetId = widgetId
        )
        remoteViews.setOnClickPendingIntent(R.id.rel_content, pendingIntent)
        // An id of 0 means no particular widget. In that case every TwoToTwoWidget instance gets
        // the same views, and nothing is registered through addWidgetToControl.
        if (widgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
            WidgetHelper.addWidgetToControl(widgetModel, widgetId)
        } else {
            val pNames = ComponentName(context, TwoToTwoWidget::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(pNames, remoteViews)
        }
    }


    /**
     * 根据传来的 widgetModel 数据来开始构建一个正在运行的 widget
     * @param context 上下文
     * @param widgetModel 根据此 widgetModel 的数据 创建一个 remote view
     * @return RemoteViews 这个就是正在运行的 widget
     */
    fun createRemoteView(context: Context, widgetModel: WidgetModel): RemoteViews {
        // Follows the preview's order: an image path wins, then a non-zero colour, then the
        // default shape.
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_yaya)

        val alpha = widgetModel.backgroundAlpha ?: 1f
        val bgImgPath = widgetModel.backgroundImgPath ?: ""
        val bgColor = widgetModel.backgroundColor ?: 0

        // A Drawable cannot be passed through RemoteViews, so the coloured drawable is drawn into
        // a square bitmap. For example, at density 2.0 the 158dp side becomes 316 px.
        val targetDp = 158f

        if (bgImgPath.isBlank()) {
            if (bgColor != 0) {
                val createRoundedDrawable =
                    WidgetHelper.createRoundedDrawable(bgColor)
                val targetWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    targetDp,
                    Resources.getSystem().displayMetrics
                ).toInt()
                val targetHeight =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        targetDp,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                val drawToBitmap = WidgetHelper.drawToBitmap(
                    createRoundedDrawable,
                    targetWidth,
                    targetHeight,
                )
                remoteViews.setImageViewBitmap(R.id.ivBg, drawToBitmap)
            } else {
                remoteViews.setImageViewResource(R.id.ivBg, R.drawable.shape_bg_yaya)
            }
        } else {
            val fileBitmap = WidgetHelper.loadRoundedFileBitmap(bgImgPath)
            remoteViews.setImageViewBitmap(R.id.ivBg, fileBitmap)
        }

        // Converts the 0..1 alpha to ImageView's 0..255 range; 0.5 gives 127 because toInt
        // truncates 127.5.
        remoteViews.setInt(R.id.ivBg, "setImageAlpha", (alpha * 255).toInt())

        // When the model has no text colour, this uses the view's own fontColor, which is not
        // taken from the model.
        remoteViews.setTextColor(R.id.tvCharge, widgetModel.textColor ?: fontColor)

        // The battery is read when the views are built, so the widget shows the level at its last
        // update.
        val batteryStatus = getBatteryStatus()
        remoteViews.setImageViewResource(R.id.ivContent, batteryStatus.first)
        remoteViews.setTextViewText(R.id.tvCharge, batteryStatus.second)

        return remoteViews
    }

    override fun baseGetTitle(): String {
        // A fixed display title for this widget kind.
        return "鸭鸭面板 #1"
    }

    /**
     * This view sets no extra data on click.
     */
    override fun setOnClickBundleData(bundle: Bundle?) {}
}
