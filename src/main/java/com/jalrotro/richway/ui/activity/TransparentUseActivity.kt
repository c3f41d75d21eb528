/*
 * Runs the screen where the user turns on the camera-backed transparent wallpaper. initView binds
 * the click listeners and calls setupPreview. Once the surface exists, the back camera preview
 * shows behind the cleared toolbar and bottom bar. onPause releases the camera, and onResume
 * reopens it while the surface lives. The second tap on the use button leads, directly or through
 * the member and reward-ad dialog, to the camera permission request. A grant sets the shared
 * TransparentWallPaperService.active flag and opens the live wallpaper picker. onResume later
 * consumes that flag to show the success feedback.
 */
package com.jalrotro.richway.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.View
import app.ad.AdManager
import app.binding.AppUtil
import app.binding.CameraUtil
import app.kvstore.AppSettings
import app.ui.binding.ActivityTransparentUseWallpaperBinding
import app.ui2.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.member.ui.MemberAndRewardAdDialog
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.SetSuccessDialog
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.model.PermissionHelper
import app.model.PermissionCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.IOException

class TransparentUseActivity : BaseActivity<ActivityTransparentUseWallpaperBinding>(),
    Camera.PreviewCallback {

    // 预览是否就绪
    private var previewReady = false

    /**
     * Non-null only between a successful openCamera and releaseCamera; stays null if Camera.open()
     * threw.
     */
    private var camera: Camera? = null

    /**
     * Built on first access. Choice 0 goes through requireLoginThenPay before the permission
     * request. Any other value plays a reward ad and requests permission only when the result is
     * exactly true, so null or false does nothing.
     */
    private val memberDialog: MemberAndRewardAdDialog by lazy {
        MemberAndRewardAdDialog(this) {
            if (it == 0) {
                requireLoginThenPay {
                    requestCameraPermission()
                }
            } else {
                AdManager.showReward { success ->
                    if (success == true) {
                        requestCameraPermission()
                    }
                }
            }
        }
    }

    /**
     * Clearing both backgrounds lets the preview show through. Changing the label away from
     * use_now sends the next tap of tvUse to the permission branch. The camera itself opens later,
     * in surfaceCreated.
     */
    private fun setupPreview() {
        binding.toolbar.background = null
        binding.fraBottom.background = null
        binding.surfaceView.visibility = View.VISIBLE
        binding.tvUse.setText(R.string.to_setting_wallpaper)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                // Set before openCamera so onResume can tell that the surface still exists and
                // reopen the camera after a pause.
                previewReady = true
                openCamera()
            }

            override fun surfaceChanged(
                surfaceHolder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                // Only the flag is cleared here; the camera is released in onPause.
                previewReady = false
            }
        })
    }

    /**
     * A failed Camera.open() returns early with camera left null. The 90-degree rotation shows the
     * sensor output upright on a portrait screen. An IOException from setPreviewDisplay is logged,
     * and startPreview is still called.
     */
    fun openCamera() {
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        camera?.setDisplayOrientation(90)
        try {
            CameraUtil.configureCamera(camera!!)
            camera?.setPreviewDisplay(binding.surfaceView.holder)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        camera?.startPreview()
    }

    /**
     * Nulling the field makes a second call a no-op and lets the next openCamera start from
     * scratch.
     */
    private fun releaseCamera() {
        camera?.apply {
            try {
                stopPreview()
                setPreviewCallback(null)
                release()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            camera = null
        }
    }

    private fun requestCameraPermission() {
        // Requests only CAMERA, with an interceptor built on PermissionHelper. Both a denial and a
        // partial grant end in the transparent_wallpaper_tips toast.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .interceptor(PermissionCallback(PermissionHelper(this)))
            .request(object : OnPermissionCallback {
                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    ToastUtils.showActivityResToast(
                        this@TransparentUseActivity,
                        R.string.transparent_wallpaper_tips
                    )
                }

                // Granted: active is set first so that onResume reports success when the user returns.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // Order matters: the flag is set and the setting saved before the picker
                    // starts and this activity finishes.
                    if (allGranted) {
                        TransparentWallPaperService.active = true
                        AppSettings.transparentuse = true
                        TransparentWallPaperService.openWallpaperPicker(this@TransparentUseActivity)
                        finish()
                    } else {
                        ToastUtils.showActivityResToast(
                            this@TransparentUseActivity,
                            R.string.transparent_wallpaper_tips
                        )
                    }
                }
            })
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {
        // titleBar makes room for the status bar above the toolbar, since the screen is drawn
        // under it.
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init()

        bindClickListeners()
        setupPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 停止预览
     */
    override fun onPause() {
        super.onPause()
        // Frees the camera whenever the screen leaves the foreground, since only one client can
        // hold it at a time.
        releaseCamera()
    }

    override fun onPreviewFrame(bytes: ByteArray?, camera: Camera?) {
        // Returns the frame buffer to the camera for reuse; nothing happens when camera is null.
        camera?.addCallbackBuffer(bytes)
    }

    override fun onResume() {
        super.onResume()
        // Reset at once, so the analytics event, dialog, toast and count increment run only once
        // per successful set.
        if (TransparentWallPaperService.active) {
            TransparentWallPaperService.active = false
            MobclickAgent.onEvent(this, "tmbzszcg.IM")
            logDebug("tmbzszcg.IM")
            SetSuccessDialog.show(this)
            showToast(R.string.set_success, R.drawable.collect_toast_icon)
            HighOpinionDialog.incrementShowCount()
        }
        // Before the surface exists, surfaceCreated opens the camera instead, so opening here
        // would be too early.
        if (previewReady) {
            openCamera()
        }
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvUse.setOnClickListener {
            // The branch depends on the current label text. use_now logs two events and starts the
            // preview. Any other label, such as to_setting_wallpaper, takes the permission path.
            if (binding.tvUse.text == resources.getString(R.string.use_now)) {
                MobclickAgent.onEvent(this, "tmbzljsy.CK")
                logDebug("tmbzljsy")
                MobclickAgent.onEvent(this, "tmbzsz.CK")
                logDebug("tmbzsz.CK")
                setupPreview()
            } else {
                // Debug builds skip the membership check.
                if (AppUtil.isDebugBuild()) {
                    requestCameraPermission()
                } else {
                    if (AppSettings.isMember2.not()) {
                        // Non-members reach the permission request only through memberDialog's
                        // callback.
                        memberDialog.updateSceneOriginModel(SceneOriginModel("透明壁纸"))
                    } else {
                        requestCameraPermission()
                    }
                }
            }
        }
    }
}
