/*
 * Shows a 2x2 home-screen widget with the date, internal storage use, battery level, and Wi-Fi and
 * network state, and builds it in two forms: an inflated view used for in-app preview and editing,
 * and a RemoteViews tree for the launcher. The init block fills the inflated view once with a
 * default background and live device data. baseAdjustLayout shrinks it for a compact preview, and
 * baseAppendEditView adds background and alpha pickers to an editor container. The picker
 * callbacks write bgImgPath, bgColor and bgImgAlpha, which baseCreateDbModel saves into a
 * WidgetModel. baseBindData feeds a saved model back to the pickers, and baseUpdateWidget and
 * createRemoteView rebuild the launcher widget from a model, reading device data again on each
 * call.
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
import android.widget.TextView

import androidx.core.view.children

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SDCardUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R

import device.info.formatSize
import device.info.DeviceInfo
import device.info.WidgetHelper

import app.binding.AppUtil
import app.ui.binding.WidgetXControlBinding
import widget.guide.WidgetConfigs.WidgetType

import java.util.UUID

import kotlin.math.roundToInt

class XControlWidgetView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), WidgetViewBase {


    /**
     * Inflated and attached to this FrameLayout during construction, so every other member reaches
     * child views through it; its root is also what gets rendered into the optional preview bitmap
     * in baseCreateDbModel.
     */
    val widgetXControlBinding: WidgetXControlBinding = WidgetXControlBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val textViews: List<TextView> by lazy {
        listOf(
            widgetXControlBinding.tvDate,
            widgetXControlBinding.tvDateDay,
            widgetXControlBinding.tvWeek,
            widgetXControlBinding.tvStorageTip,
            widgetXControlBinding.tvStorage,
            widgetXControlBinding.tvRequired,
            widgetXControlBinding.tvCharge,
            widgetXControlBinding.tvWifiStatus,
            widgetXControlBinding.tvWifi,
            widgetXControlBinding.tvNetwork,
            widgetXControlBinding.tvNetworkStatus
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the binding above
     * already exists here; the device data shown in this view is read only at this point and is
     * not refreshed later.
     */
    init {
        setDefaultBg()
        setDataInfo()
    }

    /**
     * Walks the tree depth-first. Each child ViewGroup gets its left and right margins halved,
     * truncated by toInt (15px becomes 7px), then is recursed into. Leaf TextViews get half their
     * text size, and leaves other than pbCharge are drawn at 0.8 scale. Leaf margins and all
     * padding are left untouched. The cast throws ClassCastException if a child group's params are
     * not MarginLayoutParams.
     */
    private fun scaleElements(vg: ViewGroup) {
        vg.children.forEach {
            if (it is ViewGroup) {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = (layoutParams.leftMargin * 0.5).toInt()
                layoutParams.rightMargin = (layoutParams.rightMargin * 0.5).toInt()
                it.layoutParams = layoutParams
                // Only groups that already have a background get the gray 5dp shape, so
                // transparent groups stay transparent; pbCharge is skipped here and in the leaf
                // branch, so it keeps its own drawable and full draw scale.
                if (it.background != null && it.id != R.id.pbCharge) {
                    it.setBackgroundResource(R.drawable.shape_bg_xcontrol_gray_5dp)
                }
                // 递归处理子视图组
                scaleElements(it)
            } else {
                if (it is TextView) {
                    WidgetHelper.scaleTextSize(it, .5F)
                }
                if (it.id != R.id.pbCharge) {
                    // scaleX and scaleY only change drawing around the pivot (the center by
                    // default), not the measured size, so the space each leaf takes in layout
                    // stays the same.
                    it.scaleX = 0.8f
                    it.scaleY = 0.8f
                }
            }
        }
    }

    /**
     * Editor state read by baseCreateDbModel: an empty path means no image and alpha 1 is opaque.
     * bgColor starts at 0, which equals Color.TRANSPARENT, so a model saved without any pick
     * renders the white default shape in createRemoteView.
     */
    private var bgImgPath = ""
    private var bgImgAlpha: Float = 1f
    private var bgColor: Int = 0

    /**
     * A blank path means a color pick: type 0 restores the default white shape, and any other
     * value is used directly as the color of a rounded drawable; the type goes into bgColor and
     * the path is cleared. A non-blank path shows that image and stores the path but leaves
     * bgColor unchanged, so a model can hold both, and createRemoteView then uses the image.
     * Created on first use by baseAppendEditView or baseBindData.
     */
    private val bgSelectorViewNew by lazy {
        BgSelectorViewNew(context, mChangeListener = { imgPath, type ->
            if (imgPath.isBlank()) {
                if (type == 0) {
                    setDefaultBg()
                } else {
                    val roundedDrawable = WidgetHelper.createRoundedDrawable(color = type)
                    widgetXControlBinding.ivBg.setImageDrawable(roundedDrawable)
                }
                bgColor = type
                bgImgPath = ""
            } else {
                setBgImg(imgPath)
                bgImgPath = imgPath
            }
        })
    }
    /**
     * Sets the view alpha of ivBg (0 to 1) and records it for saving; createRemoteView later turns
     * the same value into 0–255 image alpha.
     */
    private val transparentBgView: TransparentBgView by lazy {
        TransparentBgView(context) {
            widgetXControlBinding.ivBg.alpha = it
            bgImgAlpha = it
        }
    }

    /**
     * If the compressed load returns null, ivBg keeps whatever image it had; otherwise the bitmap
     * shown is a separate rounded load of the same path.
     */
    private fun setBgImg(bitmapPath: String) {
        val bitmap = AppUtil.loadCompressedBitmap(bitmapPath)
        bitmap?.let {
            val drawBitmap = WidgetHelper.loadRoundedFileBitmap(bitmapPath)
            widgetXControlBinding.ivBg.setImageBitmap(drawBitmap)
        }
    }

    private fun setDataInfo() {
        val deviceInfo = DeviceInfo
        deviceInfo.getDateInfo().apply {
            widgetXControlBinding.tvDate.text = this.date
            widgetXControlBinding.tvDateDay.text = this.day
            widgetXControlBinding.tvWeek.text = this.week
        }
        val storageSize = SDCardUtils.getInternalTotalSize()
        // Used bytes are total minus available. For example, 64 GB total with 16 GB free gives
        // 48/64*100 = 75 after roundToInt.
        val storageUseSize = storageSize - SDCardUtils.getInternalAvailableSize()
        widgetXControlBinding.pbStorage.progress =
            (storageUseSize.toDouble() / storageSize * 100).roundToInt()
        // The label shows the used amount, not the total.
        widgetXControlBinding.tvStorage.text = formatSize(storageUseSize, 2)

        val batteryLevel = deviceInfo.getBatteryLevel(context)
        widgetXControlBinding.pbCharge.progress = batteryLevel
        // The same battery value drives the progress bar and is inserted as text such as "80%"
        // into the widget_charge_s format string.
        widgetXControlBinding.tvCharge.text = context.getString(R.string.widget_charge_s, "${batteryLevel}%")

        val wifiState = deviceInfo.getWifiState(context)
        // getWifiState and getNetworkState each return a pair: a drawable resource id first and
        // status text second.
        widgetXControlBinding.ivWifi.setImageResource(wifiState.first)
        widgetXControlBinding.tvWifiStatus.text = wifiState.second

        val networkState = deviceInfo.getNetworkState(context)
        widgetXControlBinding.ivNetwork.setImageResource(networkState.first)
        widgetXControlBinding.tvNetworkStatus.text = networkState.second

    }

    /**
     * Also used by the picker callback for type 0; createRemoteView uses the same drawable when
     * the saved color is transparent.
     */
    private fun setDefaultBg() {
        widgetXControlBinding.ivBg.setImageResource(R.drawable.shape_bg_xcontrol_white)
    }

    /**
     * Order matters: scaleElements runs first, and the steps below then override or add to its
     * result, e.g. tvDateDay ends at 10sp instead of half its XML size.
     */
    override fun baseAdjustLayout() {
        val rootLayoutParams = widgetXControlBinding.root.layoutParams
        // The root fills the preview's width and grows to fit its content.
        rootLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        widgetXControlBinding.root.layoutParams = rootLayoutParams

        // 第一步：按比例缩小所有子元素
        scaleElements(widgetXControlBinding.root)

        // 第二步：单独处理特殊组件
        val frPb = widgetXControlBinding.frPb
        val progressParams = frPb.layoutParams
        // scaleElements halves only margins, not group sizes, so the frPb box is halved here. This
        // expects fixed pixel sizes: the negative MATCH_PARENT and WRAP_CONTENT constants do not
        // halve to a meaningful size.
        progressParams.width = (progressParams.width * .5).toInt()
        progressParams.height = (progressParams.height * .5).toInt()
        frPb.layoutParams = progressParams

        val llDate = widgetXControlBinding.llDate
        // Dimensions here use Resources.getSystem() metrics, so they follow the system density;
        // for example, 2dp at density 2.75 is 5.5, truncated to 5px.
        llDate.setPadding(
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )

        widgetXControlBinding.tvDateDay.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            10f
        )

        // flCharge gets 7dp horizontal and 4dp vertical padding, which is 21px and 12px at density
        // 3; setPadding replaces any padding set in XML.
        val flPb = widgetXControlBinding.flCharge
        flPb.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                7f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                7f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )

        // Wi-Fi and network blocks get the same 4dp padding on every side, so the two status rows
        // match.
        widgetXControlBinding.llWifi.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )

        widgetXControlBinding.llNetWork.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )



        val ivWifi = widgetXControlBinding.ivWifi
        val wifiParams = ivWifi.layoutParams
        // This stacks with the 0.8 draw scale from scaleElements: a 20px icon gets a 16px box and is
        // drawn at about 12.8px.
        wifiParams.width = (wifiParams.width * .8).toInt()
        wifiParams.height = (wifiParams.height * .8).toInt()
        ivWifi.layoutParams = wifiParams

        val ivNetwork = widgetXControlBinding.ivNetwork
        val networkParams = ivNetwork.layoutParams
        // Same 0.8 box shrink as ivWifi, so the two status icons keep equal sizes.
        networkParams.width = (networkParams.width * .8).toInt()
        networkParams.height = (networkParams.height * .8).toInt()
        ivNetwork.layoutParams = networkParams

    }

    override fun baseAppendEditView(container: ViewGroup) {
        // LayoutParams here is FrameLayout.LayoutParams because this class extends FrameLayout;
        // the cast throws if the root carries another kind.
        val rootLayoutParams = widgetXControlBinding.root.layoutParams as LayoutParams
        rootLayoutParams.gravity = Gravity.CENTER
        widgetXControlBinding.root.layoutParams = rootLayoutParams

        // Both pickers are single lazy instances, and addView throws IllegalStateException for a
        // view that already has a parent, so this method can run only once per widget view.
        bgSelectorViewNew.also {
            container.addView(it)
            // The cast requires the container to give its children MarginLayoutParams; the pickers
            // sit 10dp and 21dp below the previous child.
            val marginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            it.layoutParams = marginLayoutParams
        }
        transparentBgView.also {
            container.addView(it)
            val marginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                21f,
                Resources.getSystem().displayMetrics
            ).toInt()
            it.layoutParams = marginLayoutParams
        }

    }

    override fun baseBindData(widgetModel: WidgetModel) {
        // A null alpha falls back to the current bgImgAlpha, which is 1 until the alpha picker
        // changes it; a null color becomes TRANSPARENT and a null path becomes empty, matching the
        // defaults createRemoteView uses.
        val backgroundAlpha = widgetModel.backgroundAlpha ?: bgImgAlpha
        transparentBgView.setAlphaValue(backgroundAlpha)

        val backgroundColor = widgetModel.backgroundColor ?: Color.TRANSPARENT
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        bgSelectorViewNew.onImagePicked(backgroundColor, backgroundImgPath)
    }

    /**
     * Each call makes a new random UUID and timestamp, so repeated calls give distinct models even
     * for the same widgetId. The preview bitmap is rendered from the current root only when
     * requested. The stored class name is what baseUpdateWidget later passes on as viewFullName,
     * and the argument order must match the WidgetModel constructor.
     */
    override fun baseCreateDbModel(widgetId: Int, savePreviewImg: Boolean): WidgetModel {
        return WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            widgetId,
            XControlWidgetView::class.java.name,
            if (savePreviewImg) ImageUtils.view2Bitmap(widgetXControlBinding.root) else null,
            0,
            bgImgPath,
            bgColor,
            bgImgAlpha
        )
    }

    override fun baseGetPreviewParam(): LayoutParams {
        val previewSize = AppUtil.getScreenWidth() / 2
        // The preview fills its parent in both directions and is centered.
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
    }

    override fun baseGetWidgetType() = WidgetType.TWO_TWO

    /**
     * Wraps the generated content in the 2x2 host layout and makes a tap open the settings screen
     * for this model. A valid id updates that one instance and registers it through
     * addWidgetToControl; INVALID_APPWIDGET_ID instead pushes the same views to every instance of
     * the TwoToTwoWidget provider.
     */
    override fun baseUpdateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.widget_two_two_layout)
        // Clears whatever the host layout puts in rel_content, so only the generated view remains
        // inside it.
        views.removeAllViews(R.id.rel_content)
        views.addView(R.id.rel_content, createRemoteView(context, widgetModel))

        val pendingIntent = WidgetSettingActivity.createPendingIntent(
            context,
            widgetModel,
            widgetModel.viewFullName,
            appWidgetId
        )
        views.setOnClickPendingIntent(R.id.rel_content, pendingIntent)

        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
            WidgetHelper.addWidgetToControl(widgetModel, appWidgetId)
        } else {
            val thisWidget = ComponentName(context, TwoToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, views)
        }
    }

    /**
     * Repeats setDataInfo's content through RemoteViews setters, because the launcher process
     * cannot host this view. The background priority is a non-blank image path, then a
     * non-transparent color, then the white default shape. A null alpha defaults to 1 here rather
     * than to bgImgAlpha.
     */
    fun createRemoteView(context: Context, widgetModel: WidgetModel): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_x_control)
        val backgroundAlpha = widgetModel.backgroundAlpha ?: 1f
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        val backgroundColor = widgetModel.backgroundColor ?: Color.TRANSPARENT
        if (!backgroundImgPath.isBlank()) {
            // 图片
            val drawableBitmap = WidgetHelper.loadRoundedFileBitmap(backgroundImgPath)
            views.setImageViewBitmap(R.id.ivBg, drawableBitmap)
        } else {
            // 纯色
            if (backgroundColor != Color.TRANSPARENT) {
                val roundedDrawable = WidgetHelper.createRoundedDrawable(color = backgroundColor)
                // RemoteViews takes a bitmap here, so the rounded color drawable is rendered into
                // a 158dp square, which is 474px at density 3.
                val intSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        158f,
                        Resources.getSystem().displayMetrics
                    )
                        .toInt()
                val bitmap = WidgetHelper.drawToBitmap(
                    roundedDrawable, intSize, intSize
                )
                views.setImageViewBitmap(R.id.ivBg, bitmap)
            } else {
                views.setImageViewResource(R.id.ivBg,R.drawable.shape_bg_xcontrol_white)
            }

        }

        // 背景图
        views.setInt(R.id.ivBg, "setImageAlpha", (255 * backgroundAlpha).toInt())

        val deviceInfo = DeviceInfo
        deviceInfo.getDateInfo().apply {
            views.setTextViewText(R.id.tvDate, this.date)
            views.setTextViewText(R.id.tvDateDay, this.day)
            views.setTextViewText(R.id.tvWeek, this.week)
        }

        val storageSize = SDCardUtils.getInternalTotalSize()
        val storageUseSize = storageSize - SDCardUtils.getInternalAvailableSize()
        // Same used-storage percentage as setDataInfo, applied through the progress bar's
        // setProgress method by name.
        views.setInt(
            R.id.pbStorage,
            "setProgress",
            (storageUseSize.toDouble() / storageSize * 100).roundToInt()
        )
        views.setTextViewText(R.id.tvStorage, formatSize(storageUseSize, 2))

        val batteryLevel = deviceInfo.getBatteryLevel(context)
        views.setInt(R.id.pbCharge, "setProgress", batteryLevel)
        views.setTextViewText(R.id.tvCharge, context.getString(R.string.widget_charge_s, "${batteryLevel}%"))

        val wifiState = deviceInfo.getWifiState(context)
        views.setImageViewResource(R.id.ivWifi, wifiState.first)
        views.setTextViewText(R.id.tvWifiStatus, wifiState.second)

        val networkState = deviceInfo.getNetworkState(context)
        views.setImageViewResource(R.id.ivNetwork, networkState.first)
        views.setTextViewText(R.id.tvNetworkStatus, networkState.second)

        return views
    }

    override fun baseGetTitle(): String = "X-面板 #1"
    override fun setOnClickBundleData(bundle: Bundle?) {
    }
}
