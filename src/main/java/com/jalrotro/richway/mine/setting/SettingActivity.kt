/*
 * Runs the settings screen: it shows the combined cache size, clears caches, toggles two stored
 * mute flags, opens permission-gated dialogs and handles logout and account removal. initView
 * fills the cache label, binds every click handler and hides the account rows when no token is
 * stored, while onResume refreshes the sex-preference label each time the screen returns. Both
 * account dialogs end in logout(), which sends one POST request; on success it wipes the stored
 * account, refreshes data that depends on it and sends a message id to HomeActivity before
 * closing.
 */
package com.jalrotro.richway.mine.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.UmEventReporter
import app.binding2.WallpaperHelper
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import app.media.MediaSaver
import app.push.UMPushHelper
import app.ui2.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.earphone.dialog.BtDeviceInfoPermissionDialog
import com.jalrotro.richway.mine.login.LogOffDialog
import com.jalrotro.richway.net.latest.model.QQUserInfo
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.latest.model.WxUserInfo
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.LogoutApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.SexActivity
import com.jalrotro.richway.ui.dialog.CommonDialog
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.PermissionDialog
import com.jalrotro.richway.wallpaper.callshow.CallShowCheckDialog
import com.jalrotro.richway.wallpaper.charge.ChargeCheckDialog
import com.jalrotro.richway.wallpaper.skin.SkinCheckDialog
import com.xcs.ttwallpaper.R
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import font.list.FontHelper
import app.ui.binding.OtherActivityBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.http.EasyHttp

class SettingActivity : BaseActivity<OtherActivityBinding>() {
    /**
     * Built on first tap of logoutView; confirming runs the same logout() request as the log-off
     * dialog and differs only in the message resource passed on.
     */
    private val logoutDialog: CommonDialog by lazy {
        CommonDialog(this).apply {
            setContent(getString(R.string.you_are_logging_out))
            showConfirmCancel(getString(R.string.cancel), getString(R.string.confirm_quit))
            setConfirmListener {
                logout(R.string.logout_tips)
            }
            setShutVisible(true)
        }
    }

    /**
     * The dialog's listener passes the log-off success text to logout(), and logout() dismisses
     * this dialog before the request starts.
     */
    private val logOffDialog: LogOffDialog by lazy {
        LogOffDialog(this).apply {
            listener = {
                logout(R.string.logoff_success_tips)
            }
        }
    }

    /**
     * Recomputed on every read by walking two directories, the video cache and Glide's photo
     * cache, summing their byte lengths and formatting the total as a readable size; it runs on
     * whichever thread reads it.
     */
    private val cacheSize: String
        get() {
            val videoCacheSize = FileUtils.getLength(MediaSaver.getVideoCacheDir(this))
            val imageCacheSize = FileUtils.getLength(Glide.getPhotoCacheDir(this))
            return ConvertUtils.byte2FitMemorySize(videoCacheSize + imageCacheSize)
        }

    /**
     * Each listener below uses the same tag-based debounce, so changing the 400 ms limit means
     * editing every block.
     */
    private fun bindClickListeners() {
        binding.run {
            // Taps within 400 ms of the last one are ignored; the last click time is kept in the view's tag
            var lastClickTime: Long
            // lastClickTime is shared by all listeners, but each one reloads it from its own
            // view's tag first, so timings never leak between views. With a stored 1000, a tap at
            // 1300 (gap 300) is ignored and leaves the tag unchanged, while a tap at 1450 (gap
            // 450) passes and stores 1450. A null tag reads as 0, so the first tap always passes.
            sexView.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (sexView.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    sexView.tag = currentClickTime
                    startActivity(SexActivity.newIntent(this@SettingActivity, 1))
                }
            }

            linPermission.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (linPermission.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    linPermission.tag = currentClickTime
                    startActivity(Intent(this@SettingActivity, PermissionManageActivity::class.java))
                }
            }

            clearView.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (clearView.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    clearView.tag = currentClickTime
                    clearCache()
                }
            }

            ivBack.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (ivBack.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    ivBack.tag = currentClickTime
                    finish()
                }
            }

            linDelUser.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (linDelUser.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    linDelUser.tag = currentClickTime
                    logOffDialog.showPopupWindow()
                }
            }

            logoutView.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (logoutView.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    logoutView.tag = currentClickTime
                    logoutDialog.showPopupWindow()
                }
            }

            // The switch starts from the stored flag; the handler flips AppSettings first and then
            // copies the stored value back, so the view always mirrors storage.
            switchDynamicDetail.isSelected = AppSettings.videoWallpaperDetailMute
            dynamicDetailLayout.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (dynamicDetailLayout.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    dynamicDetailLayout.tag = currentClickTime
                    AppSettings.videoWallpaperDetailMute = !AppSettings.videoWallpaperDetailMute
                    switchDynamicDetail.isSelected = AppSettings.videoWallpaperDetailMute
                }
            }

            switchDynamicDesktop.isSelected = AppSettings.videoWallpaperSettingMute
            dynamicDesktopLayout.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (dynamicDesktopLayout.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    dynamicDesktopLayout.tag = currentClickTime
                    AppSettings.videoWallpaperSettingMute = !AppSettings.videoWallpaperSettingMute
                    switchDynamicDesktop.isSelected = AppSettings.videoWallpaperSettingMute
                }
            }

            linEarphone.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (linEarphone.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    linEarphone.tag = currentClickTime
                    // The follow-up dialog is created inside the callback, so it is only built
                    // when PermissionDialog invokes that callback; the number passed differs per
                    // row.
                    PermissionDialog(this@SettingActivity, 4) {
                        BtDeviceInfoPermissionDialog(this@SettingActivity).showPopupWindow()
                    }.showPopupWindow()
                }
            }

            linCalling.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (linCalling.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    linCalling.tag = currentClickTime
                    PermissionDialog(this@SettingActivity, 1) {
                        CallShowCheckDialog(this@SettingActivity).showPopupWindow()
                    }.showPopupWindow()
                }
            }

            linAppSkin.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (linAppSkin.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    linAppSkin.tag = currentClickTime
                    PermissionDialog(this@SettingActivity, 2) {
                        SkinCheckDialog(this@SettingActivity).showPopupWindow()
                    }.showPopupWindow()
                }
            }

            linCharge.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                lastClickTime = (linCharge.tag as? Long) ?: 0L
                if (currentClickTime - lastClickTime > 400) {
                    linCharge.tag = currentClickTime
                    PermissionDialog(this@SettingActivity, 3) {
                        ChargeCheckDialog(this@SettingActivity).showPopupWindow()
                    }.showPopupWindow()
                }
            }
        }
    }

    /**
     * Serves both logout and account removal; messageRes is the only difference and is forwarded
     * to HomeActivity on success.
     */
    fun logout(messageRes: Int) {
        logOffDialog.dismiss()
        showLoading("", true)
        // The request is bound to the application lifecycle rather than this activity.
        val httpCall = EasyHttp.post(ApplicationLifecycle.getInstance())
        NetManager.buildRequest(httpCall, LogoutApi(), null).request(object : HttpCallbackProxy<HttpResponse<UserInfo>>(null) {
            override fun onFail(e: Exception) {
                super.onFail(e)
                // On failure the loading view is hidden and the exception message is shown as a
                // toast, while the stored account stays as it was.
                dismissLoading()
                val errorStr = e.message.toString()
                ToastUtils.showActivityToast(this@SettingActivity, errorStr)
            }

            override fun onSucceed(result: HttpResponse<UserInfo>) {
                val httpData = result.data
                // A response without data only hides the loading view; the user stays on this
                // screen and no message is shown.
                if (httpData != null) {
                    // Reset the locally stored account once the server confirms
                    AppSettings.userInfo = UserInfo()
                    // Clearing the token makes initView hide the account rows the next time this
                    // screen is built.
                    AppSettings.token = ""
                    AppSettings.userId = 0
                    AppSettings.qqUserInfo = QQUserInfo()
                    AppSettings.wxUserInfo = WxUserInfo()
                    // Called after the account fields are reset, so it runs against the logged-out
                    // state.
                    UMPushHelper.reportRegistrationToken()

                    // These refreshes run after the reset, so user info, marketing info and
                    // collect states are fetched for the logged-out account.
                    AppInitializer.fetchUserInfo()
                    AppInitializer.fetchMarketingInfo()
                    WallpaperHelper.updateCollectStatus()
                    FontHelper.updateCollectStatus()

                    lifecycleScope.launch {
                        // HomeActivity receives the message resource id through its shared flow,
                        // which lets it show the logout or log-off text.
                        HomeActivity.messageFlow.emit(messageRes)
                    }
                    dismissLoading()
                    finish()
                } else {
                    dismissLoading()
                }
            }
        })
    }

    override fun initView() {
        // Pads the toolbar for the immersive status bar.
        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        binding.run {
            // The size is read once here on the main thread; only clearCache refreshes it later.
            tvCacheSize.text = cacheSize
        }
        bindClickListeners()

        // An empty token means nobody is signed in, so the log-off and logout rows are hidden;
        // otherwise both are shown.
        if (TextUtils.isEmpty(AppSettings.token)) {
            binding.run {
                linDelUser.visibility = View.GONE
                logoutView.visibility = View.GONE
            }
        } else {
            binding.run {
                linDelUser.visibility = View.VISIBLE
                logoutView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per activity creation, not on each resume.
        UmEventReporter.reportPageView(PageViewModel("设置", ""))
    }

    override fun onResume() {
        super.onResume()
        // Read in onResume so a choice made in SexActivity, which the sex row opens, shows up on
        // return. Value 1 and value 2 map to string resources, and any other value, including an
        // unset default, gets the fixed fallback label.
        binding.tvSex.text = when (AppSettings.sexPreference) {
            1 -> getString(R.string.sex_boys)
            2 -> getString(R.string.sex_girls)
            else -> "未知"
        }
    }

    fun clearCache() {
        // The empty handler swallows any failure, so the size label and toast are skipped silently
        // if clearing throws.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Glide clears its memory cache on the main thread and its disk cache off it, which is
            // why the two calls run on different dispatchers.
            Glide.get(this@SettingActivity).clearMemory()
            withContext(Dispatchers.IO) {
                Glide.get(this@SettingActivity).clearDiskCache()
                // The app's external cache directory is deleted along with Glide's disk cache.
                FileUtils.delete(getExternalCacheDir())
            }
            binding.run {
                // Back on the main thread, the size is recomputed from the directories after
                // deletion, so it reflects whatever remains.
                tvCacheSize.text = cacheSize
            }
            showToast(R.string.clear_cache_tips, R.drawable.collect_toast_icon)
        }
    }
}
