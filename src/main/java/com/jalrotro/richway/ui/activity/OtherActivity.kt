/*
 * Drives a settings screen: it shows flags stored in UserSession as switch states and labels,
 * writes them back when they are toggled, shows and clears the cache size, and signs the user out.
 * initView does the one-time setup: cache size, click bindings, the rows shown only when logged
 * in, and the toggle switches. onResume calls refreshSettingState so the transparent-wallpaper
 * switch and the sex label pick up changes made on other screens. Both sign-out paths lead from
 * the lazily built dialogs into logout. logout clears the session, sends HomeActivity the tip to
 * show through its messageFlow, and closes this screen.
 */
package com.jalrotro.richway.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.App
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.model.QQUserInfo
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.latest.model.WxUserInfo
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.LogoutApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.jalrotro.richway.mine.setting.PermissionManageActivity
import com.jalrotro.richway.ui.dialog.CommonDialog
import com.jalrotro.richway.mine.login.LogOffDialog
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import app.binding2.WallpaperHelper
import app.kvstore.AppInitializer
import app.push.UMPushHelper
import font.list.FontHelper
import data.UserSession
import databinding.ActivityOtherBinding
import app.binding.AppUtil
import app.binding.UmEventReporter
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.skin.SkinManager
import app.ui2.ToastUtils

class OtherActivity : BaseActivity<ActivityOtherBinding>() {
    /**
     * Built on first use. Confirming calls logout with the logout tip, so the sign-out request and
     * the session clearing are shared with account deletion.
     */
    val logoutDialog by lazy {
        CommonDialog(this).apply {
            setContent(getString(R.string.you_are_logging_out))
            showConfirmCancel(getString(R.string.cancel), getString(R.string.confirm_quit))
            setConfirmListener(listener = {
                logout(R.string.logout_tips) // 退出登录情况下
            })
            setShutVisible(true)
        }
    }

    /**
     * Account-deletion dialog. Its listener reuses logout with a different tip resource, which is
     * the only difference between the two paths.
     */
    val logOffDialog by lazy {
        LogOffDialog(this).apply {
            listener = {
                logout(R.string.logoff_success_tips)
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        // The version label is a fixed string set here, not read from the package.
        binding.tvVersion.text = "V2.0.9"
        binding.tvCacheSize.text = getCacheSizeText(this)
        bindClickListeners()
        // An empty or null token means nobody is signed in, so both the log-off and logout rows
        // are hidden; otherwise both are shown.
        if (TextUtils.isEmpty(UserSession.getToken())) {
            binding.logOff.visibility = View.GONE
            binding.logout.visibility = View.GONE
        } else {
            binding.logOff.visibility = View.VISIBLE
            binding.logout.visibility = View.VISIBLE
        }
        initSwitchStatus()
    }

    /**
     * Maps a flag to the open or closed switch image. It is used only for the
     * transparent-wallpaper switch, which shows an image instead of relying on its selected state.
     */
    fun getSwitchDrawable(open: Boolean): Drawable {
        return if (open) {
            resources.getDrawable(R.drawable.set_up_open)
        } else {
            resources.getDrawable(R.drawable.set_up_close)
        }
    }

    fun openServicePage() {
        AppUtil.openWebPage("http://vendor.example/terms.html", this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the page view once per creation, not on every resume.
        UmEventReporter.reportPageView(PageViewModel("设置", ""))
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so that values changed elsewhere, such as the sex picked in
        // SexActivity, appear when the user comes back.
        refreshSettingState()
    }

    fun refreshSettingState() {
        binding.setUpTransparent.setImageDrawable(getSwitchDrawable(UserSession.isTransparentWallpaperEnabled()))
        binding.tvTransparent.text = resources.getString(
            R.string.set_stop_transparent,
            if (UserSession.isTransparentWallpaperEnabled()) "停止" else "继续"
        )
        // Stored codes 1 and 2 map to the two string resources; any other value shows the unknown
        // label.
        binding.tvSex.text = when (UserSession.getSex()) {
            1 -> "${getString(R.string.sex_boys)}"
            2 -> "${getString(R.string.sex_girls)}"
            else -> "未知"
        }
    }

    /**
     * Sets each toggle's selected state and label from UserSession, then installs the click
     * handlers. Each handler keeps the time of its last accepted tap in the view's tag and ignores
     * taps that come within 400 ms. For example, a tap at 1000 ms stores 1000; a tap at 1300 ms
     * gives 300, which is not more than 400, so it is dropped. An accepted tap flips isSelected,
     * saves the new value and rewrites the label.
     */
    fun initSwitchStatus() {
        if (UserSession.isAppSkinEnabled()) {
            binding.tvAppskin.text = "停止使用QQ/微信皮肤"
            binding.setUpAppskin.isSelected = true
        } else {
            binding.tvAppskin.text = "继续使用QQ/微信皮肤"
            binding.setUpAppskin.isSelected = false
        }

        if (UserSession.isCallShowEnabled()) {
            binding.tvCalling.text = "停止使用来电秀"
            binding.setUpCalling.isSelected = true
        } else {
            binding.tvCalling.text = "继续使用来电秀"
            binding.setUpCalling.isSelected = false
        }

        if (UserSession.isChargeAnimEnabled()) {
            binding.tvCharge.text = "停止使用充电动画"
            binding.setUpCharge.isSelected = true
        } else {
            binding.tvCharge.text = "继续使用充电动画"
            binding.setUpCharge.isSelected = false
        }

        binding.setUpAppskin.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The tag starts out empty, so the first tap is compared against 0 and always passes.
            val lastClickTime = binding.setUpAppskin.tag as? Long ?: 0L
            if (currentTime - lastClickTime > 400) {
                binding.setUpAppskin.tag = currentTime
                binding.setUpAppskin.isSelected = !it.isSelected
                UserSession.setAppSkinEnabled(it.isSelected)
                binding.tvAppskin.text = if (it.isSelected) "停止使用QQ/微信皮肤" else "继续使用QQ/微信皮肤"
                // Only the app-skin toggle runs this step after saving; the other toggles only
                // store their flag.
                SkinManager.checkAndSchedule()
            }
        }
        binding.setUpCharge.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = binding.setUpCharge.tag as? Long ?: 0L
            if (currentTime - lastClickTime > 400) {
                binding.setUpCharge.tag = currentTime
                binding.setUpCharge.isSelected = !it.isSelected
                UserSession.setChargeAnimEnabled(it.isSelected)
                binding.tvCharge.text = if (it.isSelected) "停止使用充电动画" else "继续使用充电动画"
            }
        }
        binding.setUpCalling.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = binding.setUpCalling.tag as? Long ?: 0L
            if (currentTime - lastClickTime > 400) {
                binding.setUpCalling.tag = currentTime
                binding.setUpCalling.isSelected = !it.isSelected
                UserSession.setCallShowEnabled(it.isSelected)
                binding.tvCalling.text = if (it.isSelected) "停止使用来电秀" else "继续使用来电秀"
            }
        }
        // Reads the stored earphone flag back and applies it to the label and the switch. It runs
        // once at setup and again after each accepted tap, so the view ends up matching the saved
        // value.
        var switchAction = fun() {
            val status = UserSession.isEarphoneAnimEnabled()
            binding.tvEarphone.text = if (UserSession.isEarphoneAnimEnabled()) "停止使用耳机弹窗动画" else "继续使用耳机弹窗动画"
            binding.setUpEarphone.isSelected = status
        }

        binding.setUpEarphone.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = binding.setUpEarphone.tag as? Long ?: 0L
            if (currentTime - lastClickTime > 400) {
                binding.setUpEarphone.tag = currentTime
                binding.setUpEarphone.isSelected = !it.isSelected
                UserSession.setEarphoneAnimEnabled(it.isSelected)
                switchAction()
            }
        }
        switchAction()
    }

    /**
     * 退出 or 注销帐号
     * @param tipText 提示文字
     */
    fun logout(@StringRes tipText: Int) {
        // Closes the account-deletion dialog in case this call came from it, then shows a loading
        // dialog until the request answers.
        logOffDialog.dismiss()
        showLoadDialog("", true)
        // Posts LogoutApi bound to the application lifecycle rather than to this activity; the
        // callback below branches on the outcome.
        NetManager.buildRequest(com.hjq.http.EasyHttp.post(com.hjq.http.lifecycle.ApplicationLifecycle.getInstance()), LogoutApi(), null)
            .request(object : com.hjq.http.listener.HttpCallbackProxy<HttpResponse<UserInfo>>(null) {
                // On failure the loading dialog is closed and the exception message is shown; the
                // stored session is left as it was.
                override fun onFail(e: Exception) {
                    super.onFail(e)
                    dismissLoadDialog()
                    ToastUtils.showActivityToast(this@OtherActivity, e.message.toString())
                }

                override fun onSucceed(result: HttpResponse<UserInfo>) {
                    // Only a response that carries data counts as success. When data is null, the
                    // loading dialog is closed and the user stays signed in locally.
                    if (result.data != null) {
                        // Resets the stored user, token, login type and both third-party profiles
                        // to empty values before the refresh calls below run.
                        UserSession.setUserInfo(UserInfo())
                        UserSession.setToken("")
                        UserSession.setLoginType(0)
                        UserSession.setQqUserInfo(QQUserInfo())
                        UserSession.setWxUserInfo(WxUserInfo())
                        UMPushHelper.reportRegistrationToken()

                        AppInitializer.fetchUserInfo()
                        AppInitializer.fetchMarketingInfo()
                        WallpaperHelper.updateCollectStatus()
                        FontHelper.updateCollectStatus()
                        // Sends the chosen tip's resource id to HomeActivity through its
                        // messageFlow, so the message differs between logout and account deletion.
                        lifecycleScope.launch {
                            HomeActivity.messageFlow.emit(tipText)
                        }
                        dismissLoadDialog()
                        finish()
                    } else {
                        dismissLoadDialog()
                    }
                }
            })
    }

    /**
     * Wires the remaining rows to the on*Click handlers; the four toggle switches are wired
     * separately in initSwitchStatus.
     */
    fun bindClickListeners() {
        binding.setUpSex.setOnClickListener { onSexClick(it) }
        binding.permissionManage.setOnClickListener { onPermissionClick(it) }
        binding.clearCache.setOnClickListener { onClearCacheClick(it) }
        binding.back.setOnClickListener { onBackClick(it) }
        binding.logOff.setOnClickListener { onLogOffClick(it) }
        binding.logout.setOnClickListener { onLogoutClick(it) }
        binding.service.setOnClickListener { onLegalClick(it) }
        binding.setUpTransparent.setOnClickListener { onTransparentWallpaperClick(it) }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onLegalClick(view: View) {
        openServicePage()
    }

    fun onLogoutClick(view: View) {
        logoutDialog.showPopupWindow()
    }

    fun onLogOffClick(view: View) {
        logOffDialog.showPopupWindow()
    }

    fun onClearCacheClick(view: View) {
        clearCache()
    }

    fun onSexClick(view: View) {
        startActivity(SexActivity.newIntent(this, 1))
    }

    fun onPermissionClick(view: View) {
        startActivity(Intent(this, PermissionManageActivity::class.java))
    }

    /**
     * Flips the stored transparent-wallpaper flag and updates the image and the label to match.
     * Only the disable branch also stops TransparentWallPaperService.
     */
    fun onTransparentWallpaperClick(view: View) {
        if (UserSession.isTransparentWallpaperEnabled()) {
            binding.setUpTransparent.setImageDrawable(getSwitchDrawable(false))
            UserSession.setTransparentWallpaperEnabled(false)
            binding.tvTransparent.text = resources.getString(R.string.set_stop_transparent, "继续")
            // 取消设置透明窗口服务
            TransparentWallPaperService.stop(App.context)
        } else {
            binding.setUpTransparent.setImageDrawable(getSwitchDrawable(true))
            UserSession.setTransparentWallpaperEnabled(true)
            binding.tvTransparent.text = resources.getString(R.string.set_stop_transparent, "停止")
        }
    }

    fun clearCache() {
        // The handler is registered under the CoroutineExceptionHandler key and swallows any
        // failure. So if a clear fails, the app does not crash, the size label is not updated and
        // no toast is shown.
        lifecycleScope.launch(CacheCoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            // Glide's memory cache is cleared on the main thread and its disk cache on
            // Dispatchers.IO. The size label is then recomputed back on the main thread.
            Glide.get(this@OtherActivity).clearMemory()
            withContext(Dispatchers.IO) {
                Glide.get(this@OtherActivity).clearDiskCache()
            }
            binding.tvCacheSize.text = getCacheSizeText(this@OtherActivity)
            showToast(R.string.clear_cache_tips, R.drawable.collect_toast_icon)
        }
    }

    /**
     * Sums the internal cache directory, plus the external one when it exists and external storage
     * is mounted, and then formats the byte count.
     */
    fun getCacheSizeText(context: Context): String {
        val cacheDir = context.cacheDir
        var size = getDirectorySize(cacheDir)
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += getDirectorySize(externalCacheDir)
        }
        return formatSize(size.toDouble())
    }

    /**
     * Walks the directory tree recursively and adds up file lengths. If listFiles returns null,
     * the loop throws; the exception is caught and logged, and the sum so far is returned, which
     * is 0 at that level.
     */
    fun getDirectorySize(dir: File): Long {
        var size: Long = 0
        try {
            for (file in dir.listFiles()) {
                size += if (file.isDirectory) getDirectorySize(
                    file
                ) else file.length()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }


    /**
     * Divides by 1024 for each unit step and stops at the first unit whose value is at least 1,
     * rounding half-up to two decimals. For example, 1536 bytes gives 1.5 KB and returns "1.50KB".
     * 5242880 bytes gives 5120 KB, which is 5 MB, and returns "5.00M". Anything under 1024 bytes
     * returns "0.0KB".
     */
    fun formatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0.0KB"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Building the BigDecimal from toString keeps the decimal digits printed for the
            // double rather than its exact binary expansion before rounding.
            return BigDecimal(kiloByte.toString()).setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "M"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "TB"
    }

    /**
     * 忽略清理缓存时抛出的异常
     */
    class CacheCoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Empty body, so any exception that reaches this handler is dropped without being logged.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
