/*
 * Shows a four-by-two panel with the date, weekday, battery level and Wi-Fi, network and Bluetooth
 * status, both as an in-app preview and as RemoteViews for the launcher. The preview is inflated
 * once: init paints the default background and fills in the data, and baseAdjustLayout shrinks it
 * to preview size. Editor views added by baseAppendEditView report choices through callbacks that
 * update bgImgPath, bgColor, bgImgAlpha and fontColor. baseCreateDbModel snapshots those four
 * values into a WidgetModel. baseUpdateWidget later rebuilds the launcher widget from such a model
 * through createRemoteView, reading device data again each time.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.updateLayoutParams

import com.blankj.utilcode.util.ImageUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.FontColorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R

import app.binding.AppUtil
import widget.guide.WidgetConfigs
import app.ui.binding.WidgetYayaLargeBinding
import device.info.DeviceInfo
import device.info.WidgetHelper

import java.util.UUID

/**
 * 鸭鸭面板
 */
class YayaControlLargeWidgetView(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs), WidgetViewBase {
    /**
     * Inflated with attachToParent true, so the layout root is already a child of this
     * FrameLayout; widgetBinding.root is what baseAdjustLayout and baseAppendEditView resize and
     * center.
     */
    val widgetBinding = WidgetYayaLargeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds only the four date and time texts, so setAllTvColor leaves the battery and
     * connectivity labels in their layout colors.
     */
    private val textViews by lazy {
        listOf(
            widgetBinding.tvDate,
            widgetBinding.tvDateDay,
            widgetBinding.tvWeek,
            widgetBinding.tvTime
        )
    }


    /**
     * Current editor state, read by baseCreateDbModel. An empty path means no image is chosen, and
     * bgColor 0 means no color, which shows shape_bg_yaya.
     */
    private var bgImgPath: String = ""
    /**
     * Last alpha from the transparency editor, where 1f is fully opaque; it is also the fallback
     * in baseBindData when the model has no alpha.
     */
    private var bgImgAlpha = 1f
    var bgColor = 0
    var fontColor = Color.parseColor("#efa331")
    /**
     * The lambda's bgColor parameter shadows the field, so this.bgColor is needed to store it. A
     * blank path selects color mode and clears bgImgPath. A non-blank path selects image mode and
     * leaves the field bgColor as it was; createRemoteView then ignores that color because an
     * image takes precedence.
     */
    private val bgSelectorViewNew: BgSelectorViewNew by lazy {
        BgSelectorViewNew(context, 0.5f) { imgPath, bgColor ->
            if (imgPath.isBlank()) {
                if (bgColor == 0) {
                    setDefaultBg()
                } else {
                    val roundedDrawable = WidgetHelper.createRoundedDrawable(bgColor)
                    widgetBinding.ivBg.setImageDrawable(roundedDrawable)
                }
                this.bgColor = bgColor
                this.bgImgPath = ""
            } else {
                setBgImg(imgPath)
                this.bgImgPath = imgPath
            }
        }
    }

    /**
     * Runs after the fields above, in declaration order. The lazy editor views declared further
     * down must not be used here, because their delegates are assigned later.
     */
    init {
        setDefaultBg()
        setDataInfo()
    }

    /**
     * Maps the battery percent to a drawable and a label. For example, 47 gives level 2,
     * yaya_large_level_2 and "47%". 100 gives level 5, which falls into the else branch and also
     * uses level_4. Anything below 25, including a negative reading, gives level 1.
     */
    private fun getBatteryStatus(): Pair<Int, String> {
        val batteryLevel = DeviceInfo.getBatteryLevel(context)
        val level = when {
            batteryLevel == 100 -> 5
            batteryLevel in 75..99 -> 4
            batteryLevel in 50..74 -> 3
            batteryLevel in 25..49 -> 2
            else -> 1
        }
        val levelResId = when (level) {
            1 -> R.drawable.yaya_large_level_1 // 低于 25%
            2 -> R.drawable.yaya_large_level_2 // 25% - 49%
            3 -> R.drawable.yaya_large_level_3 // 50% - 74%
            else -> R.drawable.yaya_large_level_4 // 75% 或更高
        }
        return Pair(levelResId, "${batteryLevel}%")
    }

    /**
     * Halves the size of every TextView anywhere under viewGroup by recursing into nested groups.
     * It scales the current size, so each call halves the text again.
     */
    private fun scaleElements(viewGroup: ViewGroup) {
        viewGroup.children.forEach { view ->
            when (view) {
                is ViewGroup -> {
                    scaleElements(view) // 递归处理子视图
                }

                is TextView -> {
                    WidgetHelper.scaleTextSize(view, 0.5f)
                }
            }
        }
    }

    fun setAllTvColor() {
        textViews.forEach { textView ->
            textView.setTextColor(fontColor)
        }
    }

    /**
     * The compressed load only checks that the file decodes; the bitmap that is shown is loaded
     * separately with rounded corners. When the check fails the image view keeps its previous
     * content, while the selector callback still records the path.
     */
    fun setBgImg(imagePath: String) {
        val bitmap = AppUtil.loadCompressedBitmap(imagePath)
        if (bitmap != null) {
            val bitmap = WidgetHelper.loadRoundedFileBitmap(imagePath)
            widgetBinding.ivBg.setImageBitmap(bitmap)
        }
    }

    /**
     * Fills the preview once with values read at call time. Only the second element of each
     * connectivity Pair is shown.
     */
    private fun setDataInfo() {
        val dateInfo = DeviceInfo.getDateInfo()
        widgetBinding.apply {
            tvDate.setText(dateInfo.date)
            tvDateDay.text = dateInfo.day
            val newWeek = dateInfo.week.replace("周", "星期")//周日---星期日
            tvWeek.text = newWeek

            getBatteryStatus().apply {
                ivCharge.setImageResource(first)
                tvCharge.text = second
            }

            val wifiState = DeviceInfo.getWifiState(context)
            val networkState = DeviceInfo.getNetworkState(context)
            val bluetoothState = DeviceInfo.getBluetoothState(context)
            tvWifi.text = wifiState.second
            tvNetwork.text = networkState.second
            tvBluetooth.text = bluetoothState.second
        }

    }

    fun setDefaultBg() {
        widgetBinding.ivBg.setImageResource(R.drawable.shape_bg_yaya)
    }

    /**
     * Bundle data is ignored here; the launcher widget gets its click from the pending intent set
     * in baseUpdateWidget.
     */
    override fun setOnClickBundleData(bundle: Bundle?) {
    }

    /**
     * Shrinks the preview to about half size. Most steps multiply the size already in the layout
     * params from the inflated XML, so this must run only once; a second call would halve
     * everything again.
     */
    override fun baseAdjustLayout() {
        widgetBinding.apply {
            root.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Text is halved first. The status labels further down are then set to a fixed 4sp,
            // which overrides this halving.
            scaleElements(root)
            // The integer division runs first. A 1080-pixel screen gives 1080 / 6 * 4 = 720, so
            // llContent becomes 360 wide; 1000 gives 166 * 4 = 664, and then 332.
            val widthItem = AppUtil.getScreenWidth() / 6 * 4

            llContent.updateLayoutParams {
                width = (widthItem * 0.5).toInt()
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            flDate.updateLayoutParams {
                height = (height * 0.5).toInt()
            }
            llDateLeft.updateLayoutParams {
                width = (width * 0.5).toInt()
            }
            flBatery.updateLayoutParams {
                width = (width * 0.6).toInt()
            }
            llBaTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (topMargin * 0.5).toInt()
            }
            llBaTop.children.forEach { view ->
                if (view is ImageView) {
                    view.updateLayoutParams {
                        width = (width * 0.5).toInt()
                    }
                }
            }
            // The width is scaled from its current value, but the left margin is replaced by a
            // fixed 10dp rather than scaled.
            llStatus.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = (width * 0.6).toInt()
                leftMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt()
            }
            llStatus.children.forEach { view ->
                if (view is LinearLayout) {
                    // Each status item gets 6dp of horizontal padding, converted with the system
                    // display density rather than the context's. Its icons are halved in both
                    // dimensions and its texts are fixed at 4sp.
                    view.setPadding(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        0
                    )
                    view.children.forEach { itemView ->
                        if (itemView is ImageView) {
                            itemView.updateLayoutParams {
                                width = (width * 0.5).toInt()
                                height = (height * 0.5).toInt()
                            }
                        }
                        if (itemView is TextView) {
                            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 4f)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the three editors in the order background, transparency, font color. Each margin is set
     * after addView because a view has no layout params until it is added, and the container must
     * supply MarginLayoutParams or the cast fails. The lazy views are single instances, so a
     * second call would add views that already have a parent, which Android rejects.
     */
    override fun baseAppendEditView(container: ViewGroup) {
        widgetBinding.root.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
        }
        container.addView(bgSelectorViewNew)
        bgSelectorViewNew.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).toInt()
        }
        container.addView(transparentBgView)
        transparentBgView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
            ).toInt()
        }
        container.addView(fontColorViewNew)
        fontColorViewNew.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 29f, Resources.getSystem().displayMetrics
            ).toInt()
        }
    }

    /**
     * Restores the editor state from a stored model. A missing alpha or text color falls back to
     * this view's current value. A missing background falls back to color 0 and an empty path, the
     * pair the selector callback maps to the default background.
     */
    override fun baseBindData(widgetModel: WidgetModel) {

        val alpha = widgetModel.backgroundAlpha ?: bgImgAlpha
        transparentBgView.setAlphaValue(alpha)

        val bgColor = widgetModel.backgroundColor ?: 0
        val bgImg = widgetModel.backgroundImgPath ?: ""
        bgSelectorViewNew.onImagePicked(bgColor, bgImg)

        val textColor = widgetModel.textColor ?: fontColor
        fontColorViewNew.onColorSelected(textColor)
    }
    /**
     * The callback sets the alpha of the whole ivBg view in the preview, whereas createRemoteView
     * uses image alpha. The value is kept in bgImgAlpha for saving.
     */
    private val transparentBgView by lazy {
        TransparentBgView(
            context,
            { alpha ->
                widgetBinding.ivBg.alpha = alpha
                bgImgAlpha = alpha
            })
    }
    /**
     * Color 0 counts as no choice and restores the same default as the fontColor initializer
     * before recoloring.
     */
    private val fontColorViewNew by lazy {
        FontColorViewNew(context) { color ->
            fontColor = if (color == 0) Color.parseColor(
                "#efa331"
            ) else color
            setAllTvColor()
        }
    }

    /**
     * Each call creates a fresh UUID and timestamp, so it always describes a new record. The
     * preview bitmap is captured only when isNew is true. The arguments are positional, so their
     * order must match the WidgetModel constructor.
     */
    override fun baseCreateDbModel(mSide: Int, isNew: Boolean): WidgetModel {

        return WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            mSide,
            YayaControlLargeWidgetView::class.java.name,
            if (isNew) ImageUtils.view2Bitmap(widgetBinding.root) else null,
            fontColor,
            bgImgPath,
            bgColor,
            bgImgAlpha,
        )
    }

    /**
     * The preview fills its host and is centered, whatever the screen width.
     */
    override fun baseGetPreviewParam(): FrameLayout.LayoutParams {
        val widthItem = AppUtil.getScreenWidth() / 2
        return FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun baseGetWidgetType(): WidgetConfigs.WidgetType = WidgetConfigs.WidgetType.FOUR_TWO

    /**
     * Builds the four-by-two host layout, nests the panel from createRemoteView in rel_content and
     * makes that area open the settings screen for this model and widget id.
     */
    override fun baseUpdateWidget(widgetModel: WidgetModel, mWidgetId: Int) {
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.widget_four_two_layout
        ).apply {
            // 清除之前的视图
            removeAllViews(R.id.rel_content)
            val remoteInstance = createRemoteView(context = context, widgetModel = widgetModel)
            addView(R.id.rel_content, remoteInstance)

            val pIntent = WidgetSettingActivity.createPendingIntent(
                context, widgetModel, widgetModel.viewFullName, mWidgetId
            )
            setOnClickPendingIntent(R.id.rel_content, pIntent)
        }

        // An id of 0 means no specific instance: every widget of the FourToTwoWidget provider gets
        // these views, and nothing is registered with WidgetHelper.
        if (mWidgetId != 0) {
            AppWidgetManager.getInstance(context).updateAppWidget(mWidgetId, remoteViews)
            WidgetHelper.addWidgetToControl(widgetModel, mWidgetId)
        } else {
            val thisWidget = ComponentName(context, FourToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, remoteViews)
        }
    }

    /**
     * Rebuilds the panel for the launcher from a model plus live device data. The background
     * precedence is image path, then a non-zero color, then shape_bg_yaya. A missing text color
     * falls back to this instance's fontColor.
     */
    fun createRemoteView(context: Context, widgetModel: WidgetModel): RemoteViews {
        val alpha = widgetModel.backgroundAlpha ?: 1f
        val bgImg = widgetModel.backgroundImgPath ?: ""
        val bgColor = widgetModel.backgroundColor ?: 0
        val textColor = widgetModel.textColor ?: fontColor

        val remoteViewInstance = RemoteViews(
            context.packageName,
            R.layout.widget_yaya_large
        )
        if (bgImg.isBlank()) {
            if (bgColor != 0) {
                // The color is drawn into a 316 by 158 dp bitmap, a 2:1 shape, because RemoteViews
                // has no setter that takes a Drawable.
                remoteViewInstance.setImageViewBitmap(
                    R.id.ivBg, WidgetHelper.drawToBitmap(
                        WidgetHelper.createRoundedDrawable(
                            bgColor
                        ),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 316f, Resources.getSystem().displayMetrics
                        ).toInt(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 158f, Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
            } else {
                remoteViewInstance.setImageViewResource(
                    R.id.ivBg, R.drawable.shape_bg_yaya
                )
            }
        } else {
            remoteViewInstance.setImageViewBitmap(
                R.id.ivBg, WidgetHelper.loadRoundedFileBitmap(bgImg)
            )
        }
        // Alpha from 0 to 1 becomes 0 to 255 by truncation; for example, 0.5 gives 127. It applies
        // to the image only, unlike the whole-view alpha in the preview.
        remoteViewInstance.setInt(
            R.id.ivBg, "setImageAlpha", (alpha * 255).toInt()
        ) // 设置透明度

        // Only the four date and time texts are recolored, the same set that setAllTvColor colors.
        remoteViewInstance.setTextColor(R.id.tvDate, textColor)
        remoteViewInstance.setTextColor(R.id.tvDateDay, textColor)
        remoteViewInstance.setTextColor(R.id.tvWeek, textColor)
        remoteViewInstance.setTextColor(R.id.tvTime, textColor)

        // 获取日期信息
        val dateInfo = DeviceInfo.getDateInfo()
        remoteViewInstance.setTextViewText(R.id.tvDate, dateInfo.date)
        remoteViewInstance.setTextViewText(
            R.id.tvDateDay,
            dateInfo.day
        )

        val newWeek = dateInfo.week.replace("周", "星期") // 周日 --- 星期日
        remoteViewInstance.setTextViewText(R.id.tvWeek, newWeek)

        // The battery is read when this runs, so the launcher shows the level as of the last
        // update.
        val statusInfo = getBatteryStatus()
        remoteViewInstance.setTextViewText(R.id.tvCharge, statusInfo.second)
        remoteViewInstance.setImageViewResource(R.id.ivCharge, statusInfo.first)

        // 获取Wi-Fi、网络和蓝牙状态
        val wifiState = DeviceInfo.getWifiState(context)
        val networkState = DeviceInfo.getNetworkState(context)
        val bluetoothState = DeviceInfo.getBluetoothState(context)
        remoteViewInstance.setTextViewText(R.id.tvWifi, wifiState.second)
        remoteViewInstance.setTextViewText(
            R.id.tvNetwork, networkState.second
        )
        remoteViewInstance.setTextViewText(R.id.tvBluetooth, bluetoothState.second)

        return remoteViewInstance
    }

    /**
     * A fixed title for this panel type.
     */
    override fun baseGetTitle(): String {
        return "鸭鸭面板 #2"
    }
}
