/*
 * Previews a skin video full screen and lets the user apply it as an app skin, a charging
 * animation or a live wallpaper, or download it. initFromIntent reads the mode and resource from
 * the intent and chooses which controls show; the two DIY modes also open a single-video gallery
 * picker, whose result fills localPath. onResume attaches VideoPlayer to detailContainer and plays
 * localPath or resUrl, and onPause releases it. Apply and download may first pass through a
 * reward-ad dialog. When no local file exists, a permission request starts a view-model download,
 * and its path LiveData leads to saveFile, which stores localPath and can call applySkin again.
 */
package com.jalrotro.richway.ui.activity

import app.binding.GlideImageEngine
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Matrix
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.aliyun.player.source.UrlSource
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.api.ChargeDetailApi
import com.jalrotro.richway.net.model.APPSkinSetting
import com.jalrotro.richway.service.LockScreenService
import com.jalrotro.richway.wallpaper.video.VideoWallpaperService
import com.jalrotro.richway.ui.dialog.AppSkinSettingDialog
import com.jalrotro.richway.ui.dialog.ChargeSkinSettingDialog
import com.jalrotro.richway.ui.dialog.RewardDialog
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import g5.VideoHost
import g5.VideoPlayer
import i5.DiySkinViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.media.MediaSaver
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ad.AdManager
import app.ad.AdType
import com.jalrotro.richway.base.BaseActivity
import config.SettingsHolder
import databinding.ActivityDiySkinBinding
import t4.AdHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

/**
 * Implements VideoHost.Listener, so player callbacks such as onPrepared and onRenderingStart hide
 * the loading view and the static cover once the video plays.
 */
class DIYSkinActivity : BaseActivity<ActivityDiySkinBinding>(), VideoHost.Listener {

    /**
     * The int value is what travels in the "exra.skin.from.source" extra and what skinSource is
     * compared against. Only the two DIY values open the picker in initFromIntent.
     */
    enum class SkinSource(val value: Int) {
        DIY_APP_SKIN(0),
        DIY_CHARGE_SKIN(1),
        APP_SKIN(2),
        CHARGE(3),
        DYNAMIC_WALLPAPER(4);
    }

    lateinit var viewModel: DiySkinViewModel
    /**
     * Holds a SkinSource.value rather than the enum. It falls back to 0 (DIY_APP_SKIN) when the
     * extra is absent.
     */
    private var skinSource: Int = 0
    /**
     * Either a remote URL or a local file path, exactly as the intent supplied it.
     */
    private var resUrl: String? = null
    /**
     * Filled from a non-http resUrl, from the picker result or by saveFile. The click handlers and
     * applySkin prefer it over resUrl when it is non-empty.
     */
    private var localPath: String? = null

    private var pickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Built lazily with applySkin as its callback. The same instance also receives picker launcher
     * results and answers the canSet checks before a skin is written.
     */
    val adHelper by lazy { AdHelper { applySkin() } }

    /**
     * Shared by the apply button. If the loaded reward ad is an ATRewardVideoAd, applySkin runs
     * from the reward callback; any other ad object applies at once.
     */
    val rewardDialog: RewardDialog by lazy {
        RewardDialog(this).apply {
            setListener {
                val ad = AdManager.getAd(AdType.reward)
                if (ad is ATRewardVideoAd) {
                    AdManager.setRewardCallback { applySkin() }
                    ad.show(this@DIYSkinActivity)
                } else {
                    applySkin()
                }
            }
        }
    }

    /**
     * Kept in fields so onDestroy can cancel the slide-out animations. Each field is cleared in
     * its own end listener.
     */
    private var bottomPanelAnimator: ObjectAnimator? = null
    private var rightPanelAnimator: ObjectAnimator? = null
    private var leftPanelAnimator: ObjectAnimator? = null

    /**
     * True only on the download button path and cleared by apply. It decides whether a
     * download-success toast appears after saveFile or prepareDownload.
     */
    var rewardRequested = false
        private set
    /**
     * Set only by the DYNAMIC_WALLPAPER branch of applySkin, so that mode's success toast appears
     * on the next onResume instead of right away.
     */
    private var showSuccessToast = false
    /**
     * Set at the start of applySkin so that a download it triggers continues into applySkin again
     * from saveFile.
     */
    private var applyAfterDownload = false
    /**
     * Gates updateVideoSource so a source is only given to VideoPlayer between attach in onResume
     * and release in onPause.
     */
    private var resumed = false
    /**
     * Both settings are loaded from SettingsHolder on first use, guarded by isInitialized checks.
     */
    private lateinit var chargeSetting: ChargeDetailApi.ChargeSet
    private lateinit var skinSetting: APPSkinSetting

    /* -------------------- UI初始化 -------------------- */

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Created before initFromIntent, which observes the view model's path and progress
        // LiveData.
        viewModel = ViewModelProvider(this)[DiySkinViewModel::class.java]
        // Activity result launchers must be registered before the activity reaches STARTED, so
        // registration happens here rather than when the picker is needed.
        pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // If the extra is missing, there is no path to pass on.
                val path = result.data?.getStringExtra("exra.window.permission.") ?: return@registerForActivityResult
                adHelper.handleLauncherResult(this, path)
            }
        }

        // Mode, visibility and observers are set up first, then the click handlers are bound.
        initFromIntent(intent)
        bindClicks()

        // Media permissions are asked for up front. A denial and a partial grant show the same
        // toast, and a full grant does nothing more.
        XXPermissions.with(this)
            .permission(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    Toast.makeText(this@DIYSkinActivity, R.string.txt_open_recard, Toast.LENGTH_SHORT).show()
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        Toast.makeText(this@DIYSkinActivity, R.string.txt_open_recard, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    override fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun hideProgressView() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Only the loading view is hidden here; the cover stays visible until onRenderingStart.
     */
    override fun onPrepared() {
        binding.loadingView.visibility = View.GONE
    }

    override fun finish() {
        // The caller gets the chosen local video path on every exit, including back, and it must
        // be set before super.finish().
        setResult(RESULT_CANCELED, Intent().putExtra("exra.result.local.video.path", localPath))
        super.finish()
    }

    /* -------------------- Activity结果回写 -------------------- */

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2001 is the request code that openImagePicker passes to forResult. RESULT_CANCELED is
        // accepted too, so backing out of the picker still reaches the empty-path check below.
        if ((resultCode == RESULT_OK || resultCode == RESULT_CANCELED) && requestCode == 2001) {
            try {
                // Only the first selected item's real path is used.
                val paths = PictureSelector.obtainSelectorList(data).map { it.realPath }
                if (!paths.isNullOrEmpty()) {
                    localPath = paths[0]
                    updateVideoSource()
                }
                // With nothing picked and no earlier path there is nothing to preview, so the
                // screen closes.
                if (localPath.isNullOrEmpty()) {
                    finish()
                }
            } catch (e: Exception) {
                // Any failure while reading the selection also closes the screen.
                e.printStackTrace()
                finish()
            }
        }
    }

    /* -------------------- 生命周期 -------------------- */

    override fun onDestroy() {
        super.onDestroy()
        // cancel() on a running animator also fires onAnimationEnd, so each listener resets its
        // view and clears its own field before the explicit null below.
        bottomPanelAnimator?.cancel()
        bottomPanelAnimator = null
        rightPanelAnimator?.cancel()
        rightPanelAnimator = null
        leftPanelAnimator?.cancel()
        leftPanelAnimator = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads the extras and rebuilds the controls. initFromIntent removes the old observers
        // first, so observers do not pile up.
        initFromIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // The player is released and its views removed on every pause; onResume attaches them
        // again.
        VideoPlayer.release()
        binding.detailContainer.removeAllViews()
        // The picker launcher and lifecycleScope are handed to adHelper on each pause.
        pickerLauncher?.let { adHelper.bindLauncher(this, it, lifecycleScope) }
    }

    override fun onRenderingStart() {
        binding.loadingView.visibility = View.GONE
        binding.ivCover.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // resumed is set before this, so updateVideoSource below is not skipped and it targets the
        // freshly attached player.
        VideoPlayer.attach(this, binding.detailContainer, this)
        updateVideoSource()
        adHelper.attachTo(this)

        if (showSuccessToast) {
            // `1 or 3` is a bitwise OR and equals 3, so this branch matches only CHARGE; every
            // other value logs the app-skin event.
            if (skinSource == (SkinSource.DIY_CHARGE_SKIN.value or SkinSource.CHARGE.value)) {
                MobclickAgent.onEvent(this, "cddhszcg.IM")
            } else {
                MobclickAgent.onEvent(this, "yypfszcg.IM")
            }
            showToast(R.string.set_success, R.drawable.collect_toast_icon)
            showSuccessToast = false
        }
    }

    /**
     * These listener callbacks need no handling on this screen.
     */
    override fun onSurfaceCreated() {
        super.onSurfaceCreated()
    }

    override fun onMessage(msg: String) {
        // no-op
    }

    override fun onVideoComplete() {
        // no-op
    }

    override fun onVideoPause() {
        // no-op
    }

    /* -------------------- 事件绑定 -------------------- */

    fun bindClicks() {
        binding.ivBack.setOnClickListener(this::onCloseClick)
        binding.btnWallpaper.setOnClickListener(this::onWallpaperClick)
        binding.btnAppSkin.setOnClickListener(this::onAppSkinClick)
        binding.btnCharge.setOnClickListener(this::onChargeSetClick)
        binding.ivCover.setOnClickListener(this::onPanelToggleClick)
        binding.detailContainer.setOnClickListener(this::onPanelToggleAltClick)
        binding.tvQq.setOnClickListener(this::onSelectQqIconClick)
        binding.tvWx.setOnClickListener(this::onSelectWxIconClick)
        binding.btnDownload.setOnClickListener(this::onRewardPreviewClick)
        binding.btnSkinSetting.setOnClickListener(this::onSkinSettingClick)
        binding.tvApply.setOnClickListener(this::onApplyClick)
    }

    /**
     * Opens a new instance of this screen in wallpaper mode. A local path passes the http check in
     * initFromIntent and becomes localPath there, so no second download happens.
     */
    private fun onWallpaperClick(v: View) {
        val path = if (localPath.isNullOrEmpty()) resUrl else localPath
        if (path != null) {
            startActivity(buildIntent(this, path, SkinSource.DYNAMIC_WALLPAPER))
        }
    }

    private fun onAppSkinClick(v: View) {
        val path = if (localPath.isNullOrEmpty()) resUrl else localPath
        if (path != null) {
            startActivity(buildIntent(this, path, SkinSource.APP_SKIN))
        }
    }

    private fun onChargeSetClick(v: View) {
        val path = if (localPath.isNullOrEmpty()) resUrl else localPath
        if (path != null) {
            startActivity(buildIntent(this, path, SkinSource.CHARGE))
        }
    }

    /**
     * The cover and the player container both toggle the panels, using layoutBottom's visibility
     * as the shown or hidden state.
     */
    private fun onPanelToggleClick(v: View) {
        if (binding.layoutBottom.isVisible) hidePanels() else showPanels()
    }

    private fun onPanelToggleAltClick(v: View) {
        if (binding.layoutBottom.isVisible) hidePanels() else showPanels()
    }

    /**
     * The QQ and WX tabs swap the preview icon and move the highlight background and white text
     * between the two labels.
     */
    private fun onSelectQqIconClick(v: View) {
        binding.ivAppIcon.setImageResource(R.drawable.riends_list_qq)
        binding.tvQq.setBackgroundResource(R.drawable.bg_app_skin_sel)
        binding.tvWx.background = null
        binding.tvQq.setTextColor(Color.WHITE)
        binding.tvWx.setTextColor(resources.getColor(R.color.grey_color14))
    }

    private fun onSelectWxIconClick(v: View) {
        binding.ivAppIcon.setImageResource(R.drawable.riends_list_wx)
        binding.tvWx.setBackgroundResource(R.drawable.bg_app_skin_sel)
        binding.tvQq.background = null
        binding.tvQq.setTextColor(resources.getColor(R.color.grey_color14))
        binding.tvWx.setTextColor(Color.WHITE)
    }

    /**
     * This is the download path, so rewardRequested is set before anything runs. A new
     * RewardDialog is built on each click; when no reward ad is ready, the download starts
     * directly.
     */
    private fun onRewardPreviewClick(v: View) {
        rewardRequested = true
        if (AdManager.isAdReady(AdType.reward)) {
            RewardDialog(this).apply {
                setListener {
                    val ad = AdManager.getAd(AdType.reward)
                    if (ad is ATRewardVideoAd) {
                        AdManager.setRewardCallback { prepareDownload() }
                        ad.show(this@DIYSkinActivity)
                    } else {
                        prepareDownload()
                    }
                }
            }.showPopupWindow()
        } else {
            prepareDownload()
        }
    }

    /**
     * App-skin modes open the alpha and skin dialog and charge modes open the charge dialog;
     * wallpaper mode has no settings. Alpha is taken as a 0–100 value, so 50 gives an icon alpha
     * of 0.5f.
     */
    private fun onSkinSettingClick(v: View) {
        if (skinSource == SkinSource.DIY_APP_SKIN.value || skinSource == SkinSource.APP_SKIN.value) {
            if (!::skinSetting.isInitialized) {
                skinSetting = SettingsHolder.loadSkinSetting()
            }
            val dialog = AppSkinSettingDialog(this, skinSetting).apply {
                setListener {
                    skinSetting = it
                    binding.ivAppIcon.alpha = it.alpha / 100f
                }
            }
            dialog.showPopupWindow()
        } else if (skinSource == SkinSource.DIY_CHARGE_SKIN.value || skinSource == SkinSource.CHARGE.value) {
            ChargeSkinSettingDialog(this).showPopupWindow()
        }
    }

    private fun onApplyClick(v: View) {
        // Cleared so a download triggered by apply ends without the download-success toast.
        rewardRequested = false
        if (AdManager.isAdReady(AdType.reward)) {
            rewardDialog.showPopupWindow()
        } else {
            applySkin()
        }
    }

    private fun onCloseClick(v: View) = finish()

    /* -------------------- 权限&下载 -------------------- */

    fun requestPermissionAndDownload() {
        // With no URL there is nothing to fetch, so the user is told and no permission is
        // requested.
        if (resUrl.isNullOrEmpty()) {
            Toast.makeText(this, R.string.download_url_error, Toast.LENGTH_SHORT).show()
            return
        }

        XXPermissions.with(this)
            .permission(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    Toast.makeText(this@DIYSkinActivity, R.string.txt_open_recard, Toast.LENGTH_SHORT).show()
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        val url = resUrl
                        if (url != null) {
                            // The file name is the last URL segment, so ".../skins/rain.mp4" is
                            // saved locally as "rain.mp4".
                            val savePath = MediaSaver.getLocalPath(url.split("/").last())
                            val file = File(savePath)
                            binding.progressView.visibility = View.VISIBLE
                            binding.tvProgress.visibility = View.VISIBLE
                            binding.progressView.setProgress(0f, false)
                            // An existing file skips the network: its path is posted straight to
                            // the same LiveData, so both cases end in the observer and saveFile.
                            if (file.exists()) viewModel.path.postValue(savePath) else viewModel.download(this@DIYSkinActivity, url, file)
                        }
                    } else {
                        Toast.makeText(this@DIYSkinActivity, R.string.down_failure, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Only a null localPath starts a download. Otherwise the file is already local, and a toast
     * appears only on the reward-download path.
     */
    private fun prepareDownload() {
        if (localPath == null) {
            requestPermissionAndDownload()
        } else if (rewardRequested) {
            showToast(R.string.download_success, R.drawable.collect_toast_icon)
        }
    }

    /* -------------------- 皮肤应用逻辑 -------------------- */

    private fun applySkin() {
        // Set before the empty check so that, if a download is needed, saveFile calls back into
        // this method once the file exists.
        applyAfterDownload = true
        if (localPath.isNullOrEmpty()) {
            requestPermissionAndDownload()
            return
        }

        when {
            skinSource == SkinSource.DIY_CHARGE_SKIN.value -> {
                MobclickAgent.onEvent(this, "cddh.IM", mapOf("name" to "自定义"))
                if (!adHelper.canSet(this, AppSkinListActivity.SkinType.CHARGE, null)) return
                if (!::chargeSetting.isInitialized) chargeSetting = SettingsHolder.loadChargeSetting()
                chargeSetting.chargingPath = localPath
                chargeSetting.needCharge = true
                SettingsHolder.saveChargeSetting(chargeSetting)
                LockScreenService.refresh()
                showToast(R.string.set_success, R.drawable.collect_toast_icon)
                MobclickAgent.onEvent(this, "cddhszcg.IM")
            }

            skinSource == SkinSource.DIY_APP_SKIN.value -> {
                if (!::skinSetting.isInitialized) skinSetting = SettingsHolder.loadSkinSetting()
                MobclickAgent.onEvent(this, "yypf.IM", mapOf("name" to "自定义"))
                if (!adHelper.canSet(this, AppSkinListActivity.SkinType.APP_SKIN, null)) return
                skinSetting.videoPath = localPath
                SettingsHolder.saveSkinSetting(skinSetting)
                LockScreenService.refresh()
                showToast(R.string.set_success, R.drawable.collect_toast_icon)
                MobclickAgent.onEvent(this, "yypfszcg.IM")
            }

            skinSource == SkinSource.APP_SKIN.value -> {
                MobclickAgent.onEvent(this, "yypf.IM", mapOf("ID" to skinSource.toString()))
                if (!adHelper.canSet(this, AppSkinListActivity.SkinType.APP_SKIN, null)) return
                if (!::skinSetting.isInitialized) skinSetting = SettingsHolder.loadSkinSetting()
                skinSetting.videoPath = localPath
                SettingsHolder.saveSkinSetting(skinSetting)
                LockScreenService.refresh()
                showToast(R.string.set_success, R.drawable.collect_toast_icon)
                MobclickAgent.onEvent(this, "yypfszcg.IM")
            }

            skinSource == SkinSource.CHARGE.value -> {
                MobclickAgent.onEvent(this, "cddh.IM", mapOf("ID" to skinSource.toString()))
                if (!adHelper.canSet(this, AppSkinListActivity.SkinType.CHARGE, null)) return
                if (!::chargeSetting.isInitialized) chargeSetting = SettingsHolder.loadChargeSetting()
                chargeSetting.chargingPath = localPath
                chargeSetting.needCharge = true
                SettingsHolder.saveChargeSetting(chargeSetting)
                LockScreenService.refresh()
                showToast(R.string.set_success, R.drawable.collect_toast_icon)
                MobclickAgent.onEvent(this, "cddhszcg.IM")
            }

            // Wallpaper mode skips canSet. localPath is non-empty here because of the early return
            // above.
            skinSource == SkinSource.DYNAMIC_WALLPAPER.value -> {
                showSuccessToast = true
                VideoWallpaperService.replaceVideoWallpaper(this, localPath!!)
            }
        }
    }

    /**
     * Copies the file to the gallery on the IO dispatcher, then continues on the main thread.
     * localPath is assigned before applySkin runs again, so that call passes the empty check
     * instead of starting another download.
     */
    private fun saveFile(path: String) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                MediaSaver.saveToGallery(path, this@DIYSkinActivity)
            }
            if (rewardRequested) showToast(R.string.download_success, R.drawable.collect_toast_icon)
            localPath = path
            if (applyAfterDownload) applySkin()
        }
    }

    /* -------------------- 选择器/面板 -------------------- */

    fun openImagePicker() {
        // The picker opens only when no local path exists yet. Its result comes back through
        // onActivityResult with code 2001.
        if (localPath.isNullOrEmpty()) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .isDisplayCamera(true)
                .setMaxSelectNum(9)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideImageEngine())
                .forResult(2001)
        }
    }

    /**
     * Shows the panels at once with no animation. Their translations were reset to 0 by
     * hidePanels' end listeners, so they reappear in place.
     */
    fun showPanels() {
        binding.ivBack.visibility = View.VISIBLE
        binding.layoutBottom.visibility = View.VISIBLE
        binding.layoutRight.visibility = View.VISIBLE
        binding.layoutIconPreview.visibility = View.GONE
    }

    /**
     * Slides the back button, bottom panel and right panel off screen over 300 ms, then marks each
     * GONE and resets its translation. The icon preview is revealed only in the two app-skin
     * modes.
     */
    fun hidePanels() {
        leftPanelAnimator = ObjectAnimator.ofFloat(binding.ivBack, "translationX", 0f, -100f).apply {
            duration = 300L
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.ivBack.visibility = View.GONE
                    binding.ivBack.translationX = 0f
                    leftPanelAnimator = null
                }
            })
        }

        bottomPanelAnimator = ObjectAnimator.ofFloat(binding.layoutBottom, "translationY", 0f, 500f).apply {
            duration = 300L
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutBottom.visibility = View.GONE
                    binding.layoutBottom.translationY = 0f
                    if (skinSource == SkinSource.APP_SKIN.value || skinSource == SkinSource.DIY_APP_SKIN.value) {
                        binding.layoutIconPreview.visibility = View.VISIBLE
                    }
                    bottomPanelAnimator = null
                }
            })
        }

        rightPanelAnimator = ObjectAnimator.ofFloat(binding.layoutRight, "translationX", 0f, 200f).apply {
            duration = 300L
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.layoutRight.visibility = View.GONE
                    binding.layoutRight.translationX = 0f
                    rightPanelAnimator = null
                }
            })
        }
    }

    /* -------------------- 初始化/刷新 -------------------- */

    fun initFromIntent(intent: Intent?) {
        // A null intent leaves the current mode and controls unchanged.
        intent ?: return
        skinSource = intent.getIntExtra("exra.skin.from.source", 0)
        resUrl = intent.getStringExtra("exra.skin.res.url")

        ImmersionBar.with(this).titleBar(binding.topBar).init()
        binding.headerView.visibility = View.GONE

        // Scales the app icon to 90% and then shifts it down by 20dp in pixels; at density 3.0
        // that is 60px.
        val matrix = Matrix().apply {
            postScale(0.9f, 0.9f)
            postTranslate(0f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt().toFloat())
        }
        binding.ivAppIcon.imageMatrix = matrix

        val src = resUrl
        // Any value that does not begin with "http" after trimming is treated as a local file, so
        // "/sdcard/a.mp4" becomes localPath and needs no download.
        if (src != null && !src.trim().startsWith("http")) {
            localPath = src
        }

        // Each mode sets its own button and view visibility and apply label. The two DIY modes
        // hide the download button and open the picker.
        when (skinSource) {
            SkinSource.DIY_CHARGE_SKIN.value -> {
                binding.optionView.visibility = View.GONE
                binding.btnDownload.visibility = View.GONE
                binding.btnCharge.visibility = View.GONE
                binding.btnAppSkin.visibility = View.VISIBLE
                binding.btnSkinSetting.visibility = View.VISIBLE
                binding.tvApply.text = resources.getString(R.string.to_set_charge)
                binding.chargeView.visibility = View.VISIBLE
                binding.chargeHintView.visibility = View.VISIBLE
                binding.ivAppIcon.visibility = View.GONE
                openImagePicker()
            }

            SkinSource.DIY_APP_SKIN.value -> {
                binding.optionView.visibility = View.GONE
                binding.btnDownload.visibility = View.GONE
                binding.btnCharge.visibility = View.VISIBLE
                binding.btnAppSkin.visibility = View.GONE
                binding.btnWallpaper.visibility = View.VISIBLE
                binding.btnSkinSetting.visibility = View.VISIBLE
                binding.tvApply.text = resources.getString(R.string.use_app_skin)
                binding.chargeView.visibility = View.GONE
                binding.chargeHintView.visibility = View.GONE
                binding.ivAppIcon.visibility = View.VISIBLE
                binding.ivAppIcon.setImageResource(R.drawable.riends_list_qq)
                openImagePicker()
            }

            SkinSource.APP_SKIN.value -> {
                MobclickAgent.onEvent(this, "yypfyl.IM")
                binding.optionView.visibility = View.GONE
                binding.btnDownload.visibility = View.VISIBLE
                binding.btnCharge.visibility = View.VISIBLE
                binding.btnAppSkin.visibility = View.GONE
                binding.btnWallpaper.visibility = View.VISIBLE
                binding.btnSkinSetting.visibility = View.VISIBLE
                binding.tvApply.text = resources.getString(R.string.use_app_skin)
                binding.chargeView.visibility = View.GONE
                binding.chargeHintView.visibility = View.GONE
                binding.ivAppIcon.visibility = View.VISIBLE
                binding.ivAppIcon.setImageResource(R.drawable.riends_list_qq)
            }

            SkinSource.CHARGE.value -> {
                MobclickAgent.onEvent(this, "cddhyl.CK")
                binding.optionView.visibility = View.GONE
                binding.btnDownload.visibility = View.VISIBLE
                binding.btnCharge.visibility = View.GONE
                binding.btnAppSkin.visibility = View.VISIBLE
                binding.btnWallpaper.visibility = View.VISIBLE
                binding.btnSkinSetting.visibility = View.VISIBLE
                binding.tvApply.text = resources.getString(R.string.to_set_charge)
                binding.chargeView.visibility = View.VISIBLE
                binding.chargeHintView.visibility = View.VISIBLE
                binding.ivAppIcon.visibility = View.GONE
            }

            SkinSource.DYNAMIC_WALLPAPER.value -> {
                binding.optionView.visibility = View.GONE
                binding.btnDownload.visibility = View.VISIBLE
                binding.btnCharge.visibility = View.VISIBLE
                binding.btnAppSkin.visibility = View.VISIBLE
                binding.btnWallpaper.visibility = View.GONE
                binding.btnSkinSetting.visibility = View.GONE
                binding.tvApply.text = resources.getString(R.string.to_setting_wallpaper)
                binding.chargeView.visibility = View.GONE
                binding.chargeHintView.visibility = View.GONE
                binding.ivAppIcon.visibility = View.GONE
            }
        }

        // Old observers are removed first because this method runs again from onNewIntent.
        viewModel.path.removeObservers(this)
        viewModel.path.observe(this) {
            binding.progressView.visibility = View.GONE
            binding.tvProgress.visibility = View.GONE
            if (it != null) {
                // The value is reset to null before saveFile so the same path is not saved again
                // when the LiveData is re-observed. The null then reaches this observer and only
                // hides the progress views.
                viewModel.path.value = null
                saveFile(it)
            }
        }

        viewModel.progress.removeObservers(this)
        viewModel.progress.observe(this) { progress ->
            binding.tvProgress.text = "$progress%"
            binding.progressView.setProgress(progress.toFloat(), false)
        }
    }

    /* -------------------- 辅助 -------------------- */

    fun updateVideoSource() {
        // Skipped while paused because no player is attached; onResume calls this again.
        if (!resumed) return
        val source = UrlSource().apply {
            // Falls back to resUrl only when localPath is null, so a remote URL streams until a
            // local file exists.
            uri = localPath ?: resUrl
        }
        VideoPlayer.setSource(source)
    }

    companion object {
        /**
         * Writes the same two extra keys that initFromIntent reads.
         */
        fun buildIntent(context: Context, resUrl: String?, source: SkinSource): Intent =
            Intent(context, DIYSkinActivity::class.java).apply {
                putExtra("exra.skin.res.url", resUrl)
                putExtra("exra.skin.from.source", source.value)
            }
    }
}
