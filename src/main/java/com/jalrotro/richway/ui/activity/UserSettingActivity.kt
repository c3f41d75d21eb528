/*
 * Lets the signed-in user edit their nickname, signature and avatar, and shows the view model's
 * result messages. initView must run first: it creates the view model, registers the result
 * observer, fills the fields from UserSession and wires the three buttons. Saving text goes
 * through submitUserInfo. Choosing an avatar goes through a permission request, a single-image
 * square-crop gallery and onActivityResult, which previews the cropped file and sends it along
 * with the current text. Both paths replace an empty field with its hint, and only a result equal
 * to the modify_success string triggers AppEvents.notifyChanged.
 */
package com.jalrotro.richway.ui.activity

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.style.PictureSelectorStyle
import com.xcs.ttwallpaper.R
import rationale.PermissionRationaleDialog
import rationale.RationaleHandler
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.ToastHelper
import viewmodel.SuggestViewModel
import util.CropRatioEngine
import util.GridSelectAnimListener
import util.ImageEngines
import databinding.ActivityUserSettingBinding
import session.AppEvents
import session.UserSession

/*
* 用户设置
 */
class UserSettingActivity : BaseActivity<ActivityUserSettingBinding>() {
    /**
     * Assigned in initView before any click listener is set, so every handler below can use it.
     */
    private lateinit var mViewModel: SuggestViewModel

    private fun closeActivity(view: View) {
        finish()
    }

    private fun submitUserInfo(view: View) {
        // An empty box falls back to the hint it currently shows, so clearing the nickname submits
        // the hint text instead of an empty string.
        var nickName: CharSequence = binding.etNickname.text.toString()
        if (nickName.isEmpty()) {
            nickName = binding.etNickname.hint
        }

        var sign: CharSequence = binding.etSignature.text.toString()
        if (sign.isEmpty()) {
            sign = binding.etSignature.hint
        }

        // No loading dialog is shown on this path; the outcome arrives through resultData, which
        // is observed in initView.
        mViewModel.updateUserInfo(this, nickName.toString(), sign.toString())
    }

    private fun requestAvatarPick(view: View) {
        // The gallery is opened only from onGranted; the interceptor shows the rationale dialog as
        // part of the request.
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .interceptor(
                RationaleHandler(
                    PermissionRationaleDialog(this)
                )
            )
            .request(object : OnPermissionCallback {
                // Opens a single-select image gallery with no camera entry and with preview
                // enabled; the crop engine is set to a 1:1 ratio, and request code 100001 must
                // match the when branch in onActivityResult.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    PictureSelector.create(this@UserSettingActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(PictureSelectorStyle())
                        .setImageEngine(ImageEngines.create())
                        // 开启裁剪功能
                        .setCropEngine(CropRatioEngine(1f, 1f))
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .isPreviewImage(true)
                        .setGridItemSelectAnimListener(GridSelectAnimListener())
                        .forResult(100001)
                }

                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    super.onDenied(permissions, doNotAskAgain)
                    // The toast appears only when the user has blocked further prompts, because an
                    // ordinary denial can be asked again on the next tap.
                    if (doNotAskAgain) {
                        ToastHelper.showToastRes(
                            this@UserSettingActivity,
                            R.string.txt_open_recard
                        )
                    }
                }
            })
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener { closeActivity(it) }
        binding.btnSave.setOnClickListener { submitUserInfo(it) }
        binding.ivAvatar.setOnClickListener { requestAvatarPick(it) }
    }

    override fun initView() {
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes.
        mViewModel = ViewModelProvider(this)[SuggestViewModel::class.java]

        // Adds top margin to the title bar so it clears the status bar under the immersive layout.
        ImmersionBar.with(this).titleBarMarginTop(binding.titleBar).init()

        // Every result dismisses the loading dialog, and any non-null message is toasted.
        mViewModel.resultData().observe(this) {
            dismissLoadDialog()
            if (it != null) {
                ToastHelper.showToast(this, it)
            }
            // 修改成功语句, 发送通知
            if (resources.getString(R.string.modify_success) == it) {
                AppEvents.notifyChanged()
            }
        }

        // Must come after mViewModel is assigned, because showUserInfo calls setAvatarUrl.
        showUserInfo()

        setupClickListeners()
    }

    private fun showUserInfo() {
        // With no stored user, the fields keep their layout defaults and no avatar is loaded.
        val user = UserSession.getUserInfo() ?: return
        binding.etNickname.setText(user.nickname)
        // An empty stored signature is replaced with the tip text as real text, not as a hint, so
        // saving without edits submits that tip.
        binding.etSignature.setText(user.signature.ifEmpty {
            resources.getString(R.string.modify_signature_tips)
        })

        mViewModel.setAvatarUrl(user.avatarUrl)
        // The corner radius is 101 dp converted to pixels using the system display metrics; at
        // density 3.0 that is 303 px. A failed load shows ic_mine_logo.
        Glide.with(this)
            .load(user.avatarUrl)
            .error(R.drawable.ic_mine_logo)
            .transform(
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        101f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
            .into(binding.ivAvatar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the avatar picker's code is handled; any other request code ends after the super
        // call.
        when (requestCode) {
            100001 -> {
                // 图片选择结果回调
                data?.let {
                    // Only the first item's cropped path is used. Null data, an empty list or a
                    // missing cutPath ends the branch with nothing sent.
                    val result = PictureSelector.obtainSelectorList(it)
                    val firstSelected = result.firstOrNull()
                    val cutPath = firstSelected?.cutPath

                    cutPath?.let {
                        // Previews the local crop right away with the same corner radius as
                        // showUserInfo, but with no error drawable.
                        Glide.with(this)
                            .load(it)
                            .transform(
                                RoundedCorners(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        101f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt()
                                )
                            )
                            .into(binding.ivAvatar)

                        // 默认使用输入框昵称, 或者 hint 昵称
                        val inputNickName = binding.etNickname.text.toString()
                        // 默认使用输入框签名, 或者 hint
                        val inputSign = binding.etSignature.text.toString()

                        // Uses the same hint fallback as submitUserInfo, so the avatar upload also
                        // carries the current name and signature.
                        val nickName = inputNickName.ifEmpty {
                            binding.etNickname.hint
                        }

                        val sign = inputSign.ifEmpty {
                            binding.etSignature.hint
                        }

                        // This dialog is dismissed by the resultData observer in initView once the
                        // update reports back.
                        showLoadDialog("", true)
                        mViewModel.updateUserInfoWithAvatar(
                            this,
                            nickName.toString(),
                            sign.toString(),
                            cutPath
                        )
                    }
                }
            }
        }
    }
}
