/*
 * Shows one of six talisman image pairs on a rounded, user-styled background as a 2x2 home-screen
 * widget, and also serves as its own editor. In edit mode, baseAppendEditView shrinks the preview
 * and adds a selection grid, a background picker and an alpha control to a caller's container;
 * each of these writes into the fields bgImgPath, bgColor, bgImgAlpha and previewLuckySelect and
 * updates the preview. baseCreateDbModel saves those fields into a WidgetModel, with the chosen
 * item stored as JSON in extend. baseBindData loads a saved model back into the editor.
 * baseUpdateWidget draws a saved model into RemoteViews for the launcher. Selection state is kept
 * in the mutable isShowBg flags of the shared gridList items, which both the grid and the preview
 * read.
 */
package com.jalrotro.richway.widget.widgetview.innovative

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.blankj.utilcode.util.ImageUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.google.gson.Gson
import app.ui.binding.SelectListItemBinding
import app.ui.binding.LuckySmallWidgetBinding
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorViewNew
import com.jalrotro.richway.widget.view.ListSelectView
import com.jalrotro.richway.widget.view.TransparentBgView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewBase
import com.xcs.ttwallpaper.R

import widget.guide.WidgetConfigs

import device.info.WidgetHelper

import java.util.UUID

// dp 转 px
private val Float.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * The inflated layout is attached as this FrameLayout's only child. Building an instance marks
 * gridList's first item as selected through the previewLuckySelect initializer.
 */
@SuppressLint("ViewConstructor")
class LuckyWidgetSmallView(context: Context) : FrameLayout(context), WidgetViewBase {
    /**
     * widget选取列表展示的数据
     */
    private val gridList = listOf(
        LuckySelect(
            "招财符",
            listOf(R.drawable.zhaocai_talisman_1, R.drawable.zhaocai_talisman_2)
        ),
        LuckySelect(
            "好运符",
            listOf(R.drawable.lucky_talisman_1, R.drawable.lucky_talisman_2)
        ),
        LuckySelect(
            "平安符",
            listOf(R.drawable.peace_talisman_1, R.drawable.peace_talisman_2)
        ),
        LuckySelect(
            "发财符",
            listOf(R.drawable.wealth_symbol_1, R.drawable.wealth_symbol_2)
        ),
        LuckySelect(
            "桃花符",
            listOf(R.drawable.peach_talisman_1, R.drawable.peach_talisman_2)
        ),
        LuckySelect(
            "摩天轮",
            listOf(R.drawable.ferris_wheel_1, R.drawable.ferris_wheel_2)
        )
    )

    // 背景图路径
    private var bgImgPath = ""

    // 没有图片背景时，使用的背景色
    private var bgColor: Int = Color.WHITE

    // 默认使用的背景色
    private val defaultBgColor = Color.WHITE

    // 背景图透明度
    private var bgImgAlpha = 1f

    // 预览图数据
    private var previewLuckySelect = gridList.first().apply { isShowBg = true }

    /**
     * 设置背景颜色和控件
     */
    internal fun setBgView(bgImgPath: String, bgColor: Int) {
        // With no image, a color of 0 falls back to white. Color.TRANSPARENT is also 0, so passing
        // transparent here paints white and stores white.
        if (bgImgPath.isEmpty()) {
            this.bgImgPath = ""
            if (bgColor == 0) {
                this.bgColor = defaultBgColor
                binding.ivBg.setImageDrawable(WidgetHelper.createRoundedDrawable(defaultBgColor))
            } else {
                this.bgColor = bgColor
                binding.ivBg.setImageDrawable(WidgetHelper.createRoundedDrawable(bgColor))
            }
        } else {
            // An image background sets bgColor to TRANSPARENT, so the saved model records an
            // image. If the bitmap fails to load, ivBg keeps whatever it showed before.
            this.bgImgPath = bgImgPath
            this.bgColor = Color.TRANSPARENT
            WidgetHelper.loadRoundedFileBitmap(bgImgPath)?.let {
                binding.ivBg.setImageBitmap(it)
            }
        }
    }

    /**
     * 设置背景图透明度
     */
    internal fun setIvBgAlpha(alpha: Float) {
        // The alpha is kept for baseCreateDbModel and applied to the background view only, not to
        // the talisman images.
        bgImgAlpha = alpha
        binding.ivBg.alpha = alpha
    }

    // The lazy views are created on first use, which is either when the editor is appended or when
    // baseBindData touches them.
    private val gridView by lazy {
        ListSelectView(context, "请选择")
    }

    // 背景图控件选取背景图和背景颜色
    private val bgSelectorViewNew by lazy {
        // Each background pick goes through setBgView, so the preview and the saved fields stay in
        // step.
        BgSelectorViewNew(context) { bgImgPath, bgColor ->
            setBgView(bgImgPath, bgColor)
        }
    }

    // 透明度控制区域
    private val transparentBgView by lazy {
        TransparentBgView(context) { alpha ->
            setIvBgAlpha(alpha)
        }
    }

    // attachToRoot is true, so binding.root sits inside this view and can be resized through its
    // MarginLayoutParams.
    private val binding: LuckySmallWidgetBinding =
        LuckySmallWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    // Display mode fills the parent and shows the first set.
    override fun baseAdjustLayout() {
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        setPreview(gridList.first())
    }

    // Edit mode uses a fixed 158dp square, the same size baseUpdateWidget uses for the color
    // bitmap, so the preview matches the widget.
    override fun baseAppendEditView(container: ViewGroup) {
        // 修改当前layout大小
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 24f.dp
            width = 158f.dp
            height = 158f.dp
        }

        binding.ivBg.setImageDrawable(
            WidgetHelper.createRoundedDrawable(
                defaultBgColor
            )
        )
        setPreview(gridList.first())
        // With four columns, the six entries lay out as a row of 4 and a row of 2.
        gridView.recyclerView.grid(4).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(5f.dp, true)
        }.setup {
            addType<LuckySelect>(R.layout.item_select_list)

            // The flipper is emptied before images are added, because rows are rebound on every
            // notifyItemChanged and would otherwise pile up duplicate images.
            onBind {
                val binding = getBinding<SelectListItemBinding>()
                val item = getModel<LuckySelect>()
                binding.selectView.isVisible = item.isShowBg
                val flipper = binding.viewFlipper
                flipper.removeAllViews()
                for (img in item.imgs) {
                    val imgView = ImageView(context).apply {
                        setImageResource(img)
                    }
                    flipper.addView(imgView)
                }
            }

            // Clicking the current item does nothing. Any other click clears every set flag,
            // refreshing each of those rows, then marks and refreshes the clicked row.
            R.id.viewFlipper.onClick {
                val item = getModel<LuckySelect>()
                if (item.isShowBg) {
                    return@onClick
                }
                // 更新数据
                gridList.forEachIndexed { index, luckySelect ->
                    if (luckySelect.isShowBg) {
                        luckySelect.isShowBg = false
                        notifyItemChanged(index)
                    }
                }
                // 更新点击选中的位置
                item.isShowBg = true
                notifyItemChanged(modelPosition)
                val index = gridList.indexOf(getModel<LuckySelect>())
                // The host Activity's title follows the selected item's title.
                if (context is Activity) {
                    (context as Activity).title = item.title
                }
                // The preview, and therefore what baseCreateDbModel saves, follows the click.
                setPreview(item)
            }

        }.models = gridList

        // 禁用拉到头部的波纹效果
        gridView.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        container.addView(gridView)
        container.addView(bgSelectorViewNew)
        bgSelectorViewNew.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 20f.dp
        }
        container.addView(transparentBgView)
        transparentBgView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 20f.dp
        }

    }

    // Null fields default to no image, a transparent color and full opacity.
    override fun baseBindData(widgetModel: WidgetModel) {
        val bgImgPath = widgetModel.backgroundImgPath ?: ""
        val bgColor = widgetModel.backgroundColor ?: Color.TRANSPARENT
        bgSelectorViewNew.onImagePicked(bgColor, bgImgPath)
        val bgImgAlpha = widgetModel.backgroundAlpha ?: 1f
        transparentBgView.setAlphaValue(bgImgAlpha)
        binding.ivBg.alpha = bgImgAlpha

        // 取消默认选中数据
        val gson = Gson()
        // The saved selection is matched by title, not by equality, so that the shared gridList
        // instance gets the flag the adapter reads.
        val select = gson.fromJson(widgetModel.extend, LuckySelect::class.java)
        // Clears the first-item selection set at construction before the saved one is marked.
        gridList[0].isShowBg = false
        gridView.recyclerView.adapter?.notifyItemChanged(0)
        gridView.recyclerView.adapter?.let { adapter ->
            gridList.find { it.title == select.title }?.isShowBg = true
            adapter.notifyItemChanged(gridList.indexOf(gridList.find { it.title == select.title }))
        }
        if (context is Activity) {
            (context as Activity).title = select.title
        }
        // If no grid entry has the saved title, the parsed item's own image ids are previewed.
        setPreview(gridList.find { it.title == select.title } ?: select)
    }

    // The first id goes to vfImg1 and the last to vfImg2. A one-image list shows the same image
    // twice, and an empty list throws.
    internal fun setPreview(item: LuckySelect) {
        previewLuckySelect = item
        binding.vfImg1.setImageResource(previewLuckySelect.imgs.first())
        binding.vfImg2.setImageResource(previewLuckySelect.imgs.last())
    }

    // Reports the 2x2 widget type.
    override fun baseGetWidgetType(): WidgetConfigs.WidgetType {
        return WidgetConfigs.WidgetType.TWO_TWO
    }

    override fun baseGetPreviewParam(): LayoutParams {
        return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            this.gravity = Gravity.CENTER
        }
    }

    override fun setOnClickBundleData(bundle: Bundle?) {

    }

    // Always returns the first entry's title, whatever is selected.
    override fun baseGetTitle(): String {
        return gridList.first().title
    }


    // A new UUID and timestamp are made on every call. A snapshot bitmap is taken only when
    // isUpdate is true; otherwise it is null.
    override fun baseCreateDbModel(widgetId: Int, isUpdate: Boolean): WidgetModel {
        val id = UUID.randomUUID().toString()
        val currentTimeMillis = System.currentTimeMillis()
        val widgetType = getWidgetType()
        val title = getTitle()
        val viewName = LuckyWidgetSmallView::class.java.name
        // 更新当前控件的截图
        val bitmap = binding.root.takeIf { isUpdate }?.let { ImageUtils.view2Bitmap(it) }
        val gson = Gson()
        // The JSON includes isShowBg as well as the title and image ids.
        val select = gson.toJson(previewLuckySelect)
        return WidgetModel(
            id,
            currentTimeMillis,
            widgetType,
            title,
            widgetId,
            viewName,
            bitmap,
            0,
            bgImgPath,
            bgColor,
            bgImgAlpha,
            select
        )
    }

    // The shared 2x2 frame has its content slot cleared, then filled with the lucky layout built
    // below.
    override fun baseUpdateWidget(widgetModel: WidgetModel, widgetId: Int) {
        val rv =
            RemoteViews(context.packageName, R.layout.widget_two_two_layout).apply {
                removeAllViews(R.id.rel_content)
            }
        val lu = RemoteViews(context.packageName, R.layout.widget_lucky_small).apply {
            // 判断是否包含背景图
            val bgImgPath = widgetModel.backgroundImgPath ?: ""
            val bgColor = widgetModel.backgroundColor ?: Color.TRANSPARENT
            // With no image, a color bitmap is drawn unless the stored color is exactly
            // TRANSPARENT. A null color passes that check and draws with the transparent default,
            // while 0 leaves the layout's own background.
            if (bgImgPath.isBlank()) {
                if (widgetModel.backgroundColor != Color.TRANSPARENT) {
                    val colorBgDrawable = WidgetHelper.createRoundedDrawable(bgColor)
                    setImageViewBitmap(
                        R.id.ivBg,
                        WidgetHelper.drawToBitmap(
                            colorBgDrawable,
                            158f.dp,
                            158f.dp
                        )
                    )
                }
            } else {
                // An image that fails to load falls back to a white rounded bitmap.
                WidgetHelper.loadRoundedFileBitmap(bgImgPath)?.let {
                    setImageViewBitmap(R.id.ivBg, it)
                } ?: run {
                    val colorBgDrawable = WidgetHelper.createRoundedDrawable(defaultBgColor)
                    setImageViewBitmap(
                        R.id.ivBg,
                        WidgetHelper.drawToBitmap(
                            colorBgDrawable,
                            158f.dp,
                            158f.dp
                        )
                    )
                }
            }
            // Alpha is scaled from 0..1 to 0..255, so 0.5 gives 127.
            setInt(
                R.id.ivBg,
                "setImageAlpha",
                (255 * (widgetModel.backgroundAlpha ?: 1f)).toInt()
            )

            val gson = Gson()
            val select = gson.fromJson(widgetModel.extend, LuckySelect::class.java)
            // Image ids are taken from the current grid entry when its title matches, and from the
            // stored JSON otherwise.
            val selectData = gridList.find { it.title == select.title }
            val imgResList = selectData?.imgs ?: select.imgs
            setImageViewResource(R.id.vf_img_1, imgResList.first())
            setImageViewResource(R.id.vf_img_2, imgResList.last())
        }

        rv.addView(R.id.rel_content, lu)
        val viewName = LuckyWidgetSmallView::class.java.name
        // Tapping the widget opens the settings screen with this model and view class.
        rv.setOnClickPendingIntent(
            R.id.rel_content,
            WidgetSettingActivity.createPendingIntent(
                context,
                widgetModel,
                viewName,
                widgetId
            )
        )


        // A valid id updates only that widget instance. The invalid id updates every instance of
        // the TwoToTwoWidget provider.
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, rv)
        } else {
            val cpt = ComponentName(context, TwoToTwoWidget::class.java)
            AppWidgetManager.getInstance(context).updateAppWidget(cpt, rv)
        }

    }

    // @Keep keeps the field names that Gson reads and writes by reflection in extend.
    @Keep
    data class LuckySelect(
        val title: String,
        val imgs: List<Int>,
        var isShowBg: Boolean = false,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the title, the image count, each id, then the flag as 0 or 1. createFromParcel
         * must read back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(imgs.size)
            imgs.forEach {
                dest.writeInt(it)
            }
            dest.writeInt(if (isShowBg) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LuckySelect> {
                override fun createFromParcel(parcel: Parcel): LuckySelect {
                    val title = parcel.readString()
                    val size = parcel.readInt()
                    val imgs = ArrayList<Int>(size)
                    repeat(size) {
                        imgs.add(parcel.readInt())
                    }
                    val isShowBg = parcel.readInt() != 0
                    // A null title read from the parcel throws here.
                    return LuckySelect(title!!, imgs, isShowBg)
                }

                // Fresh arrays of nulls for the Parcelable creator contract.
                override fun newArray(size: Int): Array<LuckySelect?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
