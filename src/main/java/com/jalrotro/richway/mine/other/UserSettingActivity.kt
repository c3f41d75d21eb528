/*
 * Lets the user edit nickname, signature and avatar, prefilled from AppSettings.instance.userInfo.
 * tvFinish sends the text through updateUserInfo. A tap on the avatar requests READ_MEDIA_IMAGES
 * and opens an image picker with cropping; the pick comes back to onActivityResult under request
 * code 2222, where the avatar is previewed and uploaded along with the current name and signature.
 * Both calls report through messageLiveData, whose observer dismisses loading, toasts the message
 * and refetches user info when it equals modify_success.
 */
package com.jalrotro.richway.mine.other

import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.style.PictureSelectorStyle
import com.xcs.ttwallpaper.R
import app.ui.binding.ActivityUserSettingBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.model.PermissionCallback
import app.model.PermissionHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.ui2.ToastUtils
import app.binding.CropFileEngineImpl
import app.binding.GlideImageEngine
import app.binding.GridSelectAnimator
import app.user.UserProfileViewModel

class UserSettingActivity : BaseActivity<ActivityUserSettingBinding>() {
    private lateinit var mViewModel: UserProfileViewModel
    override fun initView() {
        mViewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()

        // Matching is by exact text against the localized modify_success string, so any other
        // message, or null, skips the refetch.
        mViewModel.messageLiveData.observe(this) { msg: String? ->
            dismissLoading()
            if (msg != null) {
                ToastUtils.showActivityToast(this@UserSettingActivity, msg)
            }
            if (resources.getString(R.string.modify_success) == msg) {
                AppInitializer.instance.fetchUserInfo()
            }
        }
        fillUserInfo()
        initListeners()
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // gallery pick request
            2222 -> {
                if (data != null) {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    // cutPath is the cropped file; with no selection or no crop output it is null
                    // and nothing happens.
                    val path = selectList.firstOrNull()?.cutPath
                    if (path != null) {
                        // The preview shows before the upload finishes. The corner radius is 101
                        // dp turned into pixels with the system display metrics, e.g. 303 px at
                        // density 3.0.
                        Glide.with(this)
                                .load(path)
                                .transform(RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101f, Resources.getSystem().displayMetrics).toInt()))
                                .into(binding.icMineLogo)
                        val charSequenceName = binding.edtName.text.toString()
                        // An empty field falls back to its hint, so an untouched field submits the
                        // hint text. ifEmpty yields a CharSequence here, hence the toString below.
                        val newName = charSequenceName.ifEmpty {
                            binding.edtName.hint
                        }
                        val charSequenceSign = binding.edtSign.text.toString()
                        val newSign = charSequenceSign.ifEmpty {
                            binding.edtSign.hint
                        }
                        showLoading("", true)
                        // Name and signature travel with the avatar path, so the upload also
                        // carries the current text fields.
                        mViewModel.uploadAvatar(this@UserSettingActivity, newName.toString(), newSign.toString(), path)
                    }
                }
            }
        }
    }

    private fun fillUserInfo() {
        // Without stored user info the fields and avatar keep what the layout defines.
        val userInfo = AppSettings.instance.userInfo ?: return
        binding.edtName.setText(userInfo.nickName)
        // An empty signature gets the modify_signature_tips text as real text, not as a hint.
        binding.edtSign.setText(userInfo.signature.ifEmpty {
            resources.getString(
                    R.string.modify_signature_tips)
        })
        mViewModel.avatarUrl = userInfo.headImg
        // If headImg fails to load, ic_mine_logo shows instead, with the same 101 dp rounding as a
        // picked preview.
        Glide.with(this)
                .load(userInfo.headImg)
                .error(R.drawable.ic_mine_logo)
                .transform(RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101f, Resources.getSystem().displayMetrics).toInt()))
                .into(binding.icMineLogo)
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvFinish.setOnClickListener {
            val charSequenceName = binding.edtName.text.toString()
            val newName = charSequenceName.ifEmpty {
                binding.edtName.hint
            }
            val charSequenceSign = binding.edtSign.text.toString()
            val newSign = charSequenceSign.ifEmpty {
                binding.edtSign.hint
            }
            // Uses the same hint fallback as the avatar upload.
            mViewModel.updateUserInfo(this, newName.toString(), newSign.toString())
        }
        binding.icMineLogo.setOnClickListener {
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .interceptor(PermissionCallback(PermissionHelper(this)))
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            // Only a permanent denial shows the txt_open_recard toast; an ordinary
                            // denial does nothing here.
                            if (doNotAskAgain) {
                                ToastUtils.showActivityResToast(
                                        this@UserSettingActivity,
                                        R.string.txt_open_recard
                                )
                            }
                        }

                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // Opens the gallery for images only, with no camera entry, with
                            // preview on and a crop engine built with 1f and 1f. The result
                            // returns to onActivityResult with code 2222.
                            PictureSelector.create(this@UserSettingActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setSelectorUIStyle(PictureSelectorStyle())
                                    .setImageEngine(GlideImageEngine.getInstance())
                                    .setCropEngine(CropFileEngineImpl(1f, 1f))
                                    .setSelectionMode(1)
                                    .isDisplayCamera(false)
                                    .isPreviewImage(true)
                                    .setGridItemSelectAnimListener(GridSelectAnimator())
                                    .forResult(2222)
                        }
                    })


        }
    }

    companion object
}
