/*
 * Builds a 4x2 home-screen panel that shows the date, internal storage use, battery, Wi-Fi, mobile
 * network, Bluetooth, brightness and system name, both as a live in-app view and as RemoteViews
 * for the launcher. The init block fills the inflated layout with current device readings. Lazily
 * created edit views write the user's choices (background color or image, alpha, phone picture,
 * phone and chip names) into private fields and into the shared textInfo. baseCreateDbModel packs
 * those into a WidgetModel, with textInfo as JSON in extend, and baseBindData and createRemoteView
 * read such a model back. baseUpdateWidget places createRemoteView's output inside the 4x2 host
 * layout and pushes it to one widget id, or to every instance of FourToTwoWidget when the id is 0.
 */
package com.jalrotro.richway.widget.widgetview.innovative

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.view.children

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.DeviceUtils
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgImgSelectorView
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.TextInputView
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase

import com.xcs.ttwallpaper.R

import java.util.UUID

import kotlin.math.roundToInt

import app.ui.binding.WidgetXControlLargeBinding

import device.info.formatSize
import device.info.DeviceInfo
import device.info.WidgetHelper

import widget.guide.WidgetConfigs.WidgetType

/**
 * Acts as the preview and editor for one panel and also renders the launcher version through
 * createRemoteView, which reads the model rather than this view's fields.
 */
class XControlLargeWidgetView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), WidgetViewBase {
    /**
     * Inflated with attachToParent true, so the layout root is a child of this FrameLayout and
     * carries FrameLayout params, which baseAppendEditView's cast to LayoutParams depends on.
     */
    val widgetXControlBinding = WidgetXControlLargeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds 0 when no color is chosen. Only the bgSelectorViewNew callback sets it, and
     * baseCreateDbModel saves it.
     */
    private var bgColor: Int = 0
    private val textViews by lazy {
        listOf(
            widgetXControlBinding.tvDate,
            widgetXControlBinding.tvDateDay,
            widgetXControlBinding.tvWeek,
            widgetXControlBinding.tvStroageTip,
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
     * An empty string means no background image. The selector callback sets it, and clears it
     * again when a color or the default is picked.
     */
    private var bgImgPath: String = ""
    /**
     * 1F is fully opaque. transparentBgView updates it, and baseBindData falls back to it when the
     * model has no alpha.
     */
    private var bgImgAlpha = 1F

    /**
     * FOUR_TWO matches the FourToTwoWidget provider and the widget_four_two_layout host that
     * baseUpdateWidget uses.
     */
    override fun baseGetWidgetType(): WidgetType {
        return WidgetType.FOUR_TWO
    }

    override fun baseGetTitle(): String {
        return "X-面板 #2"
    }

    // 递归缩小子控件的边距、背景和字号
    private fun scaleElements(group: ViewGroup) {
        // Only direct children are visited here, and recursion reaches deeper levels. A ViewGroup
        // child gets its margins and background changed and is then descended into. Every other
        // child gets the text and draw-scale steps.
        for (view in group.children) {
            if (view is ViewGroup) {
                (view.layoutParams as MarginLayoutParams).let { lp ->
                    lp.leftMargin = (lp.leftMargin * 0.5).toInt()
                    // Truncates toward zero, so a 15 px margin becomes 7. A child group whose
                    // params are not MarginLayoutParams makes the cast above throw
                    // ClassCastException.
                    lp.rightMargin = (lp.rightMargin * 0.5).toInt()
                    view.layoutParams = lp
                }
                // pbCharge keeps its own background. Every other group that had any background
                // gets the gray 5dp shape.
                if (view.background != null && view.id != R.id.pbCharge) {
                    view.setBackgroundResource(R.drawable.shape_bg_xcontrol_gray_5dp)
                }
                scaleElements(view)
                // Because of this continue, groups are never draw-scaled themselves. Only leaves
                // get the 0.8 factor, so it does not stack down the tree.
                continue
            }
            if (view is TextView) {
                // A TextView is shrunk twice: its text size is halved, and then the 0.8 draw scale
                // below is applied too.
                WidgetHelper.scaleTextSize(view, 0.5F)
            }
            if (view.id != R.id.pbCharge) {
                // scaleX and scaleY only change drawing, not the measured size, so the leaf still
                // takes its full laid-out space.
                view.scaleX = 0.8F
                view.scaleY = 0.8F
            }
        }
    }

    /**
     * This runs scaleElements first, so the explicit steps below act on margins that are already
     * halved at left and right. Top and bottom margins are halved only once, here. Width and
     * height scaling only works for fixed pixel sizes. MATCH_PARENT (-1) times 0.5 truncates to 0,
     * and WRAP_CONTENT (-2) times 0.5 becomes -1, which equals MATCH_PARENT.
     */
    override fun baseAdjustLayout() {
        // 调整根布局
        widgetXControlBinding.root.apply {
            // Set before scaleElements runs. The root's own margins are untouched, because
            // scaleElements only walks its children.
            val lp = this.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = lp
        }

        // After this call, the resizes below stack with the 0.8 draw scale on leaf views. For
        // example, a 50 px ivWifi laid out at 0.8 is 40 px and is drawn at 32 px.
        scaleElements(widgetXControlBinding.root)

        // 调整左侧布局
        widgetXControlBinding.llLeft.let {
            val lp = it.layoutParams
            // For example, a 300 px llLeft becomes 150 px.
            lp.width = (lp.width * 0.5).toInt()
            it.layoutParams = lp
        }

        widgetXControlBinding.llZj.let {
            val lp = it.layoutParams
            // A 200 px width becomes 140 px.
            lp.width = (lp.width * 0.7).toInt()
            it.layoutParams = lp
        }
        (widgetXControlBinding.llZjTop as ViewGroup).children.forEach {
            if (it is LinearLayout) {
                // Converted with the system display density, not with this view's context
                // resources.
                val paddingValue = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                // setPadding replaces all four sides with 4dp on each direct LinearLayout child.
                // Other children keep their padding.
                it.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            }
        }
        widgetXControlBinding.llZjCenter.let {
            val mlp = it.layoutParams as MarginLayoutParams
            mlp.topMargin = (mlp.topMargin * 0.5).toInt()
            // The left and right margins of llZjCenter were already halved by scaleElements, so
            // after this step all four margins are half their layout values.
            mlp.bottomMargin = (mlp.bottomMargin * 0.5).toInt()
            it.layoutParams = mlp
            val paddingValue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // Only the left padding changes to 3dp. Top, right and bottom are passed back
            // unchanged.
            it.setPadding(paddingValue, it.paddingTop, it.paddingRight, it.paddingBottom)
        }
        widgetXControlBinding.ivCpu.let {
            val lp = it.layoutParams
            // Together with the 0.8 draw scale from scaleElements, ivCpu is drawn at 0.48 of its
            // layout size. For example, 40 px becomes 24 px laid out and about 19 px drawn.
            lp.width = (lp.width * 0.6).toInt()
            lp.height = (lp.height * 0.6).toInt()
            it.layoutParams = lp
        }

        // 进度条调整
        widgetXControlBinding.frPb.let {
            val lp = it.layoutParams
            // The progress frame is halved in both dimensions. For example, 100x20 px becomes
            // 50x10 px.
            lp.width = (lp.width * 0.5).toInt()
            lp.height = (lp.height * 0.5).toInt()
            it.layoutParams = lp
        }

        (widgetXControlBinding.llLeft as ViewGroup).children.forEach {
            // Only LinearLayout rows are changed. Their top margin is halved here, and their side
            // margins were halved earlier.
            if (it is LinearLayout) {
                (it.layoutParams as MarginLayoutParams).let { lp ->
                    lp.topMargin = (lp.topMargin * 0.5).toInt()
                    it.layoutParams = lp
                }

            }
        }

        (widgetXControlBinding.llZjBottom as ViewGroup).children.forEach {
            // These are the same 4dp padding steps as for llZjTop, applied to llZjBottom's
            // LinearLayout children.
            if (it is LinearLayout) {
                val paddingValue = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                it.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            }
        }

        // wifi 网络调整
        widgetXControlBinding.ivWifi.let {
            val lp = it.layoutParams
            // The 0.8 layout size times the 0.8 draw scale gives a drawn size of 0.64.
            lp.width = (lp.width * 0.8).toInt()
            lp.height = (lp.height * 0.8).toInt()
            it.layoutParams = lp
        }
        widgetXControlBinding.ivNetwork.let {
            val lp = it.layoutParams
            // This applies the same 0.8 sizing to the network icon, so it is also drawn at 0.64.
            lp.width = (lp.width * 0.8).toInt()
            lp.height = (lp.height * 0.8).toInt()
            it.layoutParams = lp
        }

        // 蓝牙调整
        widgetXControlBinding.llBluetooth.let {
            (it.layoutParams as MarginLayoutParams).let { lp ->
                lp.bottomMargin = (lp.bottomMargin * 0.5).toInt()
                it.layoutParams = lp
            }
        }
        widgetXControlBinding.ivBluetooth.let {
            (it.layoutParams as MarginLayoutParams).let { lp ->
                lp.width = (lp.width * 0.6).toInt()
                lp.height = (lp.height * 0.6).toInt()
                // The cast to MarginLayoutParams is needed for bottomMargin. The icon shrinks to
                // 0.6 and its bottom gap is halved.
                lp.bottomMargin = (lp.bottomMargin * 0.5).toInt()
                it.layoutParams = lp
            }
        }

        // 亮度调整
        widgetXControlBinding.ivLightness.let {
            (it.layoutParams as MarginLayoutParams).let { lp ->
                lp.width = (lp.width * 0.6).toInt()
                lp.height = (lp.height * 0.6).toInt()
                // The brightness icon gets the same 0.6 size and halved bottom margin as the
                // Bluetooth icon.
                lp.bottomMargin = (lp.bottomMargin * 0.5).toInt()
                it.layoutParams = lp
            }
        }

        // 手机图片调整布局
        widgetXControlBinding.flCharge.let { frame ->
            val paddingValue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // The charge frame gets a uniform 4dp padding, replacing whatever padding it had.
            frame.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
        }
        (widgetXControlBinding.llPhone as ViewGroup).children.forEach {
            // Only FrameLayout children of llPhone shrink to 0.6. Other children keep their size.
            if (it is FrameLayout) {
                (it.layoutParams as MarginLayoutParams).let { lp ->
                    lp.width = (lp.width * 0.6).toInt()
                    lp.height = (lp.height * 0.6).toInt()
                    it.layoutParams = lp
                }
            }
        }
        widgetXControlBinding.llPhone.let {
            val paddingValue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // Sets a uniform 2dp padding, which is tighter than the 4dp used on the other blocks.
            it.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
        }
        widgetXControlBinding.tvSystem.let {
            (it.layoutParams as MarginLayoutParams).let { lp ->
                lp.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                it.layoutParams = lp
            }
        }

    }

    /**
     * Shared, mutable state. It starts with the device model and hardware platform. The name
     * inputs and bgImgSelectorView callbacks mutate it. baseCreateDbModel serializes it, and
     * createRemoteView and baseBindData fall back to it when extend is blank. Its initializer runs
     * before the init block and before any lazy view is built, so those can read it.
     */
    private val textInfo = TextInfo(DeviceInfo.getDeviceModel(), DeviceInfo.getHardwarePlatform())

    override fun baseAppendEditView(container: ViewGroup) {
        // The cast relies on the root having FrameLayout params from being inflated into this
        // view.
        widgetXControlBinding.root.apply {
            (this.layoutParams as LayoutParams).let {
                it.gravity = Gravity.CENTER
                this.layoutParams = it
            }
        }

        // This first access creates the lazy input. A View can have only one parent, so adding
        // these views to a second container without removing them first makes addView throw.
        container.addView(mobileTiView)
        (mobileTiView.layoutParams as MarginLayoutParams).let {
            // The params come from the container after addView, so the container must produce
            // MarginLayoutParams. The gaps are 10dp here, then 29, 29, 29 and 21dp for the
            // following editors.
            it.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt()
            mobileTiView.layoutParams = it
        }

        container.addView(cpuTiView)
        (cpuTiView.layoutParams as MarginLayoutParams).let {
            it.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                29f,
                Resources.getSystem().displayMetrics
            ).toInt()
            cpuTiView.layoutParams = it
        }

        container.addView(bgImgSelectorView)
        (bgImgSelectorView.layoutParams as MarginLayoutParams).let {
            it.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                29f,
                Resources.getSystem().displayMetrics
            ).toInt()
            bgImgSelectorView.layoutParams = it
        }

        container.addView(bgSelectorViewNew)
        (bgSelectorViewNew.layoutParams as MarginLayoutParams).let {
            it.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                29f,
                Resources.getSystem().displayMetrics
            ).toInt()
            bgSelectorViewNew.layoutParams = it
        }

        container.addView(transparentBgView)
        (transparentBgView.layoutParams as MarginLayoutParams).let {
            it.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                21f,
                Resources.getSystem().displayMetrics
            ).toInt()
            transparentBgView.layoutParams = it
        }
    }

    override fun baseGetPreviewParam(): LayoutParams {
        // The preview fills both dimensions and centers its content.
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            this.gravity = Gravity.CENTER
        }
    }

    override fun baseBindData(widgetModel: WidgetModel) {
        // 背景透明度
        transparentBgView.setAlphaValue(widgetModel.backgroundAlpha ?: bgImgAlpha)
        // A null color becomes 0 and a null path becomes empty, which means no color and no image.
        bgSelectorViewNew.onImagePicked(widgetModel.backgroundColor ?: 0, widgetModel.backgroundImgPath ?: "")

        val extend = widgetModel.extend ?: ""
        // A blank extend shows this instance's textInfo. Otherwise a separate parsed object is
        // shown. textInfo, and so baseCreateDbModel, only changes through the input views'
        // callbacks.
        val extInfo = if (extend.isBlank()) {
            textInfo
        } else {
            GsonUtils.fromJson(extend, TextInfo::class.java)
        }
        cpuTiView.updateText(extInfo.cpuName)
        mobileTiView.updateText(extInfo.mobileName)
        // bgImg is nullable in TextInfo, so a null is treated as no picture.
        bgImgSelectorView.showSelectedImage(extInfo.bgImg ?: "")
    }

    override fun baseCreateDbModel(appWidgetId: Int, previewBitmap: Boolean): WidgetModel {
        // Captures the root as currently drawn, including any baseAdjustLayout shrink. This is
        // skipped when previewBitmap is false.
        val bitmap = if (previewBitmap) ImageUtils.view2Bitmap(widgetXControlBinding.root) else null
        // The arguments are positional, so their order must match the WidgetModel constructor. The
        // class name passed here is what baseUpdateWidget later reads as viewFullName for the
        // click intent.
        return WidgetModel(
            UUID.randomUUID().toString(),
            System.currentTimeMillis(),
            getWidgetType(),
            getTitle(),
            appWidgetId,
            XControlLargeWidgetView::class.java.name,
            bitmap,
            0,
            bgImgPath,
            bgColor,
            bgImgAlpha,
            GsonUtils.toJson(textInfo)
        )
    }

    override fun baseUpdateWidget(widgetModel: WidgetModel, appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.widget_four_two_layout)
        // Clearing the container first keeps repeated updates from stacking copies of the panel.
        views.removeAllViews(R.id.rel_content)
        views.addView(
            R.id.rel_content,
            createRemoteView(context, widgetModel)
        )
        // Tapping the widget opens WidgetSettingActivity with this model, its view class name and
        // the widget id.
        views.setOnClickPendingIntent(
            R.id.rel_content,
            WidgetSettingActivity.createPendingIntent(context, widgetModel, widgetModel.viewFullName, appWidgetId)
        )
        // An id of 0 is treated as having no specific widget. All instances of FourToTwoWidget are
        // updated, and addWidgetToControl is skipped.
        if (appWidgetId != 0) {
            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager.updateAppWidget(appWidgetId, views)

            WidgetHelper.addWidgetToControl(widgetModel, appWidgetId)
        } else {
            val componentName = ComponentName(context, FourToTwoWidget::class.java)
            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager.updateAppWidget(componentName, views)
        }
    }

    /**
     * Depends only on the model, apart from the textInfo fallback and live device readings, so it
     * can render a saved widget without the edit state. The background uses the image path first,
     * then a nonzero color, then the default drawable.
     */
    fun createRemoteView(context: Context, widgetModel: WidgetModel): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_x_control_large)
        val alpha = widgetModel.backgroundAlpha ?: 1F
        val backgroundImgPath = widgetModel.backgroundImgPath ?: ""
        val bgColor = widgetModel.backgroundColor ?: 0
        if (backgroundImgPath.isBlank()) {
            if (bgColor != 0) {
                // The 316x158 dp bitmap is 2:1. At a system density of 3.0 it is 948x474 px.
                val w = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    316f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                val h = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    158f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                val drawable = WidgetHelper.createRoundedDrawable(bgColor)
                val bitmap = WidgetHelper.drawToBitmap(drawable, w, h)
                views.setImageViewBitmap(R.id.ivBg, bitmap)
            } else {
                views.setImageViewResource(R.id.ivBg, R.drawable.shape_bg_yaya)
            }
        } else {
            // When an image path is present, the color is ignored.
            views.setImageViewBitmap(R.id.ivBg, WidgetHelper.loadRoundedFileBitmap(backgroundImgPath))
        }
        // Maps 0..1 to 0..255 with truncation. For example, 0.5 gives 127.
        views.setInt(R.id.ivBg, "setImageAlpha", (alpha * 255).toInt())

        val extend = widgetModel.extend ?: ""
        // This uses the same fallback as baseBindData, so a blank extend renders this instance's
        // current textInfo.
        val info: TextInfo = if (extend.isBlank()) {
            textInfo
        } else {
            GsonUtils.fromJson(extend, TextInfo::class.java)
        }

        views.setTextViewText(R.id.tvCpuName, info.cpuName)
        views.setTextViewText(R.id.tvMobileName, info.mobileName)
        // The manufacturer is always read live and is never stored in the model.
        views.setTextViewText(R.id.tvManufacturer, DeviceUtils.getManufacturer())
        val bgImg = info.bgImg ?: ""
        if (bgImg.isBlank()) {
            views.setImageViewResource(R.id.ivMobile, R.drawable.xcontrol_default_bg)
        } else {
            views.setImageViewBitmap(R.id.ivMobile, WidgetHelper.loadRoundedFileBitmap(bgImg))
        }

        // Everything below is read at call time, so the launcher shows values as of the most
        // recent update. Nothing here schedules a refresh.
        val dateInfo = DeviceInfo.getDateInfo()
        views.setTextViewText(R.id.tvDate, dateInfo.date)
        views.setTextViewText(R.id.tvDateDay, dateInfo.day)
        views.setTextViewText(R.id.tvWeek, dateInfo.week)

        val totalSpace = SDCardUtils.getInternalTotalSize()
        // The used space is the total minus the available space. It drives both the bar and the
        // size label.
        val usedSpace = totalSpace - SDCardUtils.getInternalAvailableSize()
        // This is the used size (total minus SDCardUtils.getInternalAvailableSize()) over SDCardUtils.getInternalTotalSize() as a rounded percentage. For example, 32 over 128 gives 25.
        val percent = (usedSpace.toDouble() / totalSpace.toDouble() * 100).roundToInt()
        views.setInt(R.id.pbStorage, "setProgress", percent)
        views.setTextViewText(R.id.tvStorage, formatSize(usedSpace, 2))

        val batteryLevel = DeviceInfo.getBatteryLevel(context)
        views.setInt(R.id.pbCharge, "setProgress", batteryLevel)
        // The level is passed with a percent sign into the charge string resource. For example, 80
        // gives "80%".
        val chargeS = context.getString(R.string.widget_charge_s, "$batteryLevel%")
        views.setTextViewText(R.id.tvCharge, chargeS)

        // Each state call returns an icon resource and a status text, which are unpacked into that
        // pair.
        val (wifiIcon, wifiStatus) = DeviceInfo.getWifiState(context)
        views.setImageViewResource(R.id.ivWifi, wifiIcon)
        views.setTextViewText(R.id.tvWifiStatus, wifiStatus)

        val (networkIcon, networkStatus) = DeviceInfo.getNetworkState(context)
        views.setImageViewResource(R.id.ivNetwork, networkIcon)
        views.setTextViewText(R.id.tvNetworkStatus, networkStatus)

        val (bluetoothIcon, bluetoothStatus) = DeviceInfo.getBluetoothState(context)
        views.setImageViewResource(R.id.ivBluetooth, bluetoothIcon)
        // The Bluetooth status is prefixed with a fixed label, matching setDataInfo.
        views.setTextViewText(R.id.tvBluetooth, "蓝牙: $bluetoothStatus")

        val lightNess = DeviceInfo.getBrightnessText(context)
        views.setTextViewText(R.id.tvLightness, lightNess)

        views.setTextViewText(R.id.tvSystem, DeviceInfo.getRomName())
        return views
    }

    override fun setOnClickBundleData(bundle: Bundle?) {
    }

    /**
     * A blank image with color 0 restores the default background. A blank image with a nonzero
     * color shows a rounded color drawable. A non-blank image loads that file. Because
     * createRemoteView prefers the image path, a color left over after choosing an image does not
     * show.
     */
    private val bgSelectorViewNew by lazy {
        BgSelectorViewNew(context, 0.5F) { img, color ->
            if (img.isBlank()) {
                if (color == 0) {
                    setDefaultBg()
                } else {
                    // This local Drawable shadows the Int field, and the field is written two
                    // lines below.
                    val bgColor = WidgetHelper.createRoundedDrawable(color)
                    widgetXControlBinding.ivBg.setImageDrawable(bgColor)
                }
                // Stores the color even when it is 0, and drops any image path so the color or
                // default takes effect.
                bgColor = color
                bgImgPath = ""
            } else {
                setBgImg(img)
                bgImgPath = img
            }
        }
    }
    /**
     * The slider value goes straight to the ImageView alpha as 0..1. createRemoteView later
     * converts the stored value to 0..255.
     */
    private val transparentBgView by lazy {
        TransparentBgView(context) { fl ->
            widgetXControlBinding.ivBg.alpha = fl
            bgImgAlpha = fl
        }
    }

    /**
     * The chosen path, or an empty one for the default, is stored in textInfo.bgImg, which then travels inside extend.
     */
    private val bgImgSelectorView by lazy {
        BgImgSelectorView(context) {
            // A blank path shows the same default drawable that createRemoteView uses for
            // R.id.ivMobile.
            if (it.isBlank()) {
                textInfo.bgImg = ""
                widgetXControlBinding.ivMobile.setImageBitmap(
                    WidgetHelper.loadRoundedResourceBitmap(R.drawable.xcontrol_default_bg)
                )
            } else {
                textInfo.bgImg = it
                widgetXControlBinding.ivMobile.setImageBitmap(
                    WidgetHelper.loadRoundedFileBitmap(it)
                )
            }
        }
    }

    /**
     * The initial text is taken from textInfo on first access. Each edit updates both the preview
     * label and textInfo.
     */
    private val mobileTiView by lazy {
        TextInputView(context, "手机名称", textInfo.mobileName, 20) {
            widgetXControlBinding.tvMobileName.text = it
            textInfo.mobileName = it
        }
    }

    /**
     * This works the same as mobileTiView but for the chip name, which ends up in
     * textInfo.cpuName.
     */
    private val cpuTiView by lazy {
        TextInputView(context, "芯片信息", textInfo.cpuName, 20) {
            widgetXControlBinding.tvCpuName.text = it
            textInfo.cpuName = it
        }
    }

    private fun setBgImg(img: String) {
        // The image file is loaded as a rounded bitmap. Unlike the remote path, the alpha is
        // applied separately through the View alpha.
        var bitmap = WidgetHelper.loadRoundedFileBitmap(img)
        widgetXControlBinding.ivBg.let {
            it.setImageBitmap(bitmap)
        }
    }

    /**
     * Runs after the binding and textInfo initializers above it. No lazy editor exists yet at this
     * point.
     */
    init {
        setDefaultBg()
        setDataInfo()
    }

    /**
     * Fills the live preview with the same readings that createRemoteView writes into the
     * RemoteViews. The names come straight from DeviceInfo, the same sources as textInfo's
     * defaults.
     */
    private fun setDataInfo() {
        val dateInfo = DeviceInfo.getDateInfo()
        widgetXControlBinding.tvDate.text = dateInfo.date
        widgetXControlBinding.tvDateDay.text = dateInfo.day
        widgetXControlBinding.tvWeek.text = dateInfo.week

        val totalSpace = SDCardUtils.getInternalTotalSize()
        val usedSpace = totalSpace - SDCardUtils.getInternalAvailableSize()
        // This is the same percentage as in createRemoteView. For example, 32 used out of 128
        // gives 25.
        val percent = (usedSpace.toDouble() / totalSpace.toDouble() * 100).roundToInt()
        widgetXControlBinding.pbStorage.setProgress(percent)
        widgetXControlBinding.tvStorage.text = formatSize(usedSpace, 2)

        val batteryLevel = DeviceInfo.getBatteryLevel(context)
        widgetXControlBinding.pbCharge.setProgress(batteryLevel)
        // This is the same string resource and format as the remote charge label.
        widgetXControlBinding.tvCharge.text = context.getString(R.string.widget_charge_s, "$batteryLevel%")

        val (wifiIcon, wifiStatus) = DeviceInfo.getWifiState(context)
        widgetXControlBinding.ivWifi.setImageResource(wifiIcon)
        widgetXControlBinding.tvWifiStatus.text = wifiStatus

        val (networkIcon, networkStatus) = DeviceInfo.getNetworkState(context)
        widgetXControlBinding.ivNetwork.setImageResource(networkIcon)
        widgetXControlBinding.tvNetworkStatus.text = networkStatus

        val (bluetoothIcon, bluetoothStatus) = DeviceInfo.getBluetoothState(context)
        widgetXControlBinding.ivBluetooth.setImageResource(bluetoothIcon)
        widgetXControlBinding.tvBluetooth.text = "蓝牙: $bluetoothStatus"

        widgetXControlBinding.tvMobileName.text = DeviceInfo.getDeviceModel()
        widgetXControlBinding.tvCpuName.text = DeviceInfo.getHardwarePlatform()
        widgetXControlBinding.tvManufacturer.text = DeviceUtils.getManufacturer()
        widgetXControlBinding.tvLightness.text = DeviceInfo.getBrightnessText(context)
        widgetXControlBinding.tvSystem.text = DeviceInfo.getRomName()
    }

    private fun setDefaultBg() {
        // Also used by the background selector when the user picks no image and color 0.
        widgetXControlBinding.ivBg.setImageResource(R.drawable.shape_bg_xcontrol_white)
    }

    /**
     * The fields are vars because the edit callbacks change them in place. Gson writes them to
     * extend and reads them back from it. A null bgImg is handled as empty wherever it is read.
     */
    data class TextInfo(
        var mobileName: String,
        var cpuName: String,
        var bgImg: String? = ""
    )

}
