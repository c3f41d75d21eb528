/*
 * Provides a background-image picker row with add and delete buttons. Tapping add requests
 * READ_MEDIA_IMAGES. Once the permission is granted, it opens a single-image gallery with
 * cropping, and the cropped file path goes to showSelectedImage. Tapping delete hides the preview
 * and reports an empty path. Both buttons ignore repeat taps that come within 400 ms, using the
 * last accepted click time stored in the view's tag.
 */
package com.jalrotro.richway.widget.view

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.xcs.ttwallpaper.R
import app.ui.binding.BgImgSettingBinding
import app.model.PermissionHelper
import app.model.PermissionCallback
import device.info.WidgetHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.binding.CropFileEngineImpl
import app.binding.GlideImageEngine
import app.binding.GridSelectAnimator
import app.ui2.ToastUtils

/**
 * cropRatio is inverted into the crop engine's first argument. mChangeListener receives either a
 * cropped file path or "" when the selection is cleared.
 */
class BgImgSelectorView(
    context: Context,
    val cropRatio: Float = 2.0f,
    val mChangeListener: (selectImgPath: String) -> Unit
) : LinearLayout(context, null) {

    var binding: BgImgSettingBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this view. This must run before
        // setupListeners, which reads binding.
        binding = BgImgSettingBinding.inflate(inflater, this, true)
        setupListeners()
    }

    private fun setupListeners() {
        val ivDelete = binding.ivDelete
        ivDelete.setOnClickListener {
            // 防止 400ms 内重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the time of the last accepted click, and a missing tag counts as 0, so
            // the first tap always passes. Example: taps at 1000 and 1300 ms leave the second
            // ignored (300 ≤ 400). A tap at 1500 is accepted (500 > 400 from 1000). Ignored taps
            // do not update the tag.
            val lastClickTime = ivDelete.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivDelete.tag = currentTimeMillis
                clearSelection()
            }
        }

        val ivAdd = binding.ivAdd
        ivAdd.setOnClickListener {
            // 防止 400ms 内重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // ivAdd keeps its own time in its own tag, independent of ivDelete.
            val lastClickTime = ivAdd.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivAdd.tag = currentTimeMillis
                var context = context
                val permissionHelper = XXPermissions.with(context)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .interceptor(PermissionCallback(PermissionHelper(context)))

                permissionHelper.request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        // A toast appears only on a permanent denial. An ordinary denial does
                        // nothing.
                        if (doNotAskAgain) {
                            ToastUtils.showContextResToast(
                                context, R.string.txt_open_recard
                            )
                        }
                    }

                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {

                        // With the default cropRatio of 2.0, this gives 0.5.
                        val aspectRatio = 1.0f / cropRatio
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectorUIStyle(PictureSelectorStyle())
                            .setImageEngine(GlideImageEngine.getInstance())
                            .setCropEngine(
                                CropFileEngineImpl(
                                    aspectRatio,
                                    1.0F
                                )
                            )
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isDisplayCamera(false)
                            .isPreviewImage(true)
                            .setGridItemSelectAnimListener(GridSelectAnimator())
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    // Only the first result is used. A null cutPath leaves the
                                    // current selection and listener untouched.
                                    result?.firstOrNull()?.let { localMedia ->
                                        localMedia.cutPath?.let { showSelectedImage(it) }
                                    }
                                }

                                // Cancelling keeps whatever image was already shown.
                                override fun onCancel() {}
                            })
                    }
                })
            }
        }
    }

    private fun clearSelection() {
        binding.groupContent.visibility = View.GONE
        mChangeListener("")
    }

    fun showSelectedImage(selectImgPath: String) {
        // The listener is notified before the empty check. An empty path still reaches it, but the
        // preview group keeps its current visibility, unlike in clearSelection.
        mChangeListener(selectImgPath)
        if (selectImgPath.isNotEmpty()) {
            binding.groupContent.visibility = View.VISIBLE
            val bitmap = WidgetHelper.loadRoundedFileBitmap(selectImgPath)
            binding.ivContent.setImageBitmap(bitmap)
        }
    }
}
