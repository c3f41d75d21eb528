/*
 * A horizontal picker that lets the user choose either a solid colour or a gallery image as a
 * background, and reports each choice through mChangeListener. The list starts with one background
 * tile followed by the configured colours, with the first colour preselected, and BgItemBinder
 * draws the rows. Tapping a colour moves the selection flag and reports that colour with an empty
 * path. Tapping the background tile asks for image-read permission, opens the gallery with
 * cropping and reports the cropped file path with colour 0.
 */
package com.jalrotro.richway.widget.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CropFileEngineImpl
import app.binding.GlideImageEngine
import app.binding.GridSelectAnimator
import app.model.PermissionHelper
import app.model.PermissionCallback
import app.ui.binding.BgSelItemBinding
import app.ui.binding.BgSettingLayoutBinding
import app.ui2.ToastUtils
import colorpicker.BgItem
import colorpicker.ColorPickerInfo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.xcs.ttwallpaper.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import widget.guide.WidgetConfigs

class BgSelectorViewNew : LinearLayout {

    var binding: BgSettingLayoutBinding
    val cropRatio: Float
    /**
     * Receives (path, colour): image choices pass a path with colour 0, and colour choices pass an
     * empty path.
     */
    val mChangeListener: (String, Int) -> Unit

    constructor(context: Context, cropRatio: Float = 1f, mChangeListener: (String, Int) -> Unit) : super(
        context,
        null
    ) {
        this.cropRatio = cropRatio
        this.mChangeListener = mChangeListener
        // Inflated and attached to this layout before setupColorList runs, because setupColorList
        // needs binding.recyclerList.
        binding = BgSettingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupColorList()
    }

    /**
     * Marks every colour model whose colour equals the given one as selected and clears the rest,
     * reports the colour with an empty path, then redraws the whole list. If two entries share a
     * colour, both end up selected.
     */
    private fun refreshSelection(color: Int) {
        val adapter = binding.recyclerList.bindingAdapter
        binding.recyclerList.models?.forEach {
            if (it is ColorPickerInfo) {
                it.isSelect = it.color == color
            }
            mChangeListener("", color)
        }
        adapter.notifyDataSetChanged()
    }

    fun setupColorList() {
        // Each model class gets its own row layout; BgItemBinder then tells the rows apart by
        // which binding succeeds.
        binding.recyclerList.linear(RecyclerView.HORIZONTAL).setup {
            // Interface types go to the interface pool, concrete classes to the type pool
            if (Modifier.isInterface(ColorPickerInfo::class.java.modifiers)) {
                interfacePool[typeOf<ColorPickerInfo>()] = { R.layout.color_sel_item }
            } else {
                typePool[typeOf<ColorPickerInfo>()] = { R.layout.color_sel_item }
            }
            if (Modifier.isInterface(BgItem::class.java.modifiers)) {
                interfacePool[typeOf<BgItem>()] = { R.layout.bg_sel_item }
            } else {
                typePool[typeOf<BgItem>()] = { R.layout.bg_sel_item }
            }
            onBind(BgItemBinder)
            onClick(R.id.itemRootBg) {
                // Binds the item view lazily through the generated static bind(View) method
                val itemBinding = if (viewBinding == null) {
                    // Uses the same reflective bind as BgItemBinder; if the bind fails,
                    // viewBinding stays null and the tap is ignored.
                    try {
                        val bound = BgSelItemBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? BgSelItemBinding
                        viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewBinding as? BgSelItemBinding
                }
                if (itemBinding != null) {
                    XXPermissions.with(context)
                        .permission("android.permission.READ_MEDIA_IMAGES")
                        .interceptor(PermissionCallback(PermissionHelper(context)))
                        .request(object : OnPermissionCallback {
                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                super.onDenied(permissions, doNotAskAgain)
                                // A plain denial does nothing here; only a permanent denial shows
                                // the hint toast.
                                if (doNotAskAgain) {
                                    ToastUtils.showContextResToast(context, R.string.txt_open_recard)
                                }
                            }

                            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                // The crop engine gets the inverse of cropRatio, so a cropRatio of
                                // 2 gives 0.5, passed alongside 1.0.
                                val ratio = (1.0f / cropRatio)
                                PictureSelector.create(context)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setSelectorUIStyle(PictureSelectorStyle())
                                    .setImageEngine(GlideImageEngine.getInstance())
                                    .setCropEngine(CropFileEngineImpl(ratio, 1.0f))
                                    .setSelectionMode(1)
                                    .isDisplayCamera(false)
                                    .isPreviewImage(true)
                                    .setGridItemSelectAnimListener(GridSelectAnimator())
                                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                                        override fun onResult(result: ArrayList<LocalMedia>?) {
                                            // Colour selection is cleared as soon as the picker
                                            // returns, before the result is checked, so a result
                                            // without a cropped path leaves no colour selected.
                                            this@setup.models?.forEach {
                                                if (it is ColorPickerInfo) {
                                                    it.isSelect = false
                                                }
                                            }
                                            adapter.notifyDataSetChanged()
                                            val localMedia = result?.firstOrNull()
                                            // Only the first picked item's cropped path is used;
                                            // with no result or no crop, the callback stops here
                                            // without reporting anything.
                                            val path = localMedia?.cutPath ?: return
                                            // The path is reported only when the list holds a
                                            // BgItem, which the list built below starts with.
                                            this@setup.models?.firstOrNull { it is BgItem }?.let {
                                                mChangeListener(path, 0)
                                            }
                                        }

                                        override fun onCancel() {
                                        }
                                    })
                            }
                        })
                }
            }
            onClick(R.id.itemRoot) {
                // Colour taps go through refreshSelection, which also reports the colour.
                val item = getModelOrNull<Any>() as? ColorPickerInfo
                if (item != null) {
                    refreshSelection(item.color)
                }
            }
        }
        // Index 0 is the background tile with an empty path, so BgItemBinder loads no image for
        // it. Index 1, the first configured colour, starts selected, which needs at least one
        // entry in WidgetConfigs.colors, and each entry must be a string that Color.parseColor
        // accepts.
        binding.recyclerList.models = mutableListOf<Any>().apply {
            add(BgItem(""))
            addAll(WidgetConfigs.colors.map { ColorPickerInfo(Color.parseColor(it)) })
            (get(1) as ColorPickerInfo).isSelect = true
        }
    }

    /**
     * A non-blank image path is reported directly with colour 0; otherwise the given colour is
     * reselected and reported through refreshSelection.
     */
    fun onImagePicked(selColor: Int, imgPath: String) {
        if (imgPath.isNotBlank()) {
            mChangeListener(imgPath, 0)
        } else {
            refreshSelection(selColor)
        }
    }
}
