/*
 * Shows the details of one status bar item passed in the launching intent, fetches its full record
 * through StatusBarDetailViewModel on every resume, and fills text fields, a capped image banner,
 * a recommendation grid and a collect icon from it. Tapping the download button reports the
 * action, then passes build, device and membership checks before either downloading and installing
 * the item or showing a dialog explaining it cannot be used. The download writes a .hwt file named
 * after the item into a themes directory chosen at runtime. When that file exists, whether found
 * at startup or just downloaded, the button shows its completed state and the next tap opens the
 * install guide instead of downloading again. availableList lives in the companion, so every
 * instance shares it and other code reads it through getAvailableList.
 */
package com.jalrotro.richway.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.member.ui.MemberAndRewardAdDialog
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.net.old.api.ActionApi
import com.jalrotro.richway.net.old.api.StatusBarDetailApi.StatusBarDetail
import com.jalrotro.richway.net.old.api.StatusBarDetailApi.StatusBarDetailData
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.net.old.model.StatusBar
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.ui.dialog.FontUnUseDialog
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import app.ad.AdManager
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.UmEventReporter
import app.kvstore.AppSettings
import app.ui.adapter.DetailBannerAdapter
import app.ui.adapter.StatusBarListAdapter
import app.ui.binding.StatusbarDetailBinding
import app.ui2.ToastUtils
import com.hjq.http.EasyHttp
import viewmodel.StatusBarDetailViewModel
import com.hjq.http.model.HttpMethod
import com.hjq.http.listener.OnDownloadListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.IPermissionInterceptor
import kotlinx.coroutines.launch
import java.io.File

class StatusBarDetailActivity : BaseActivity<StatusbarDetailBinding>() {

    /**
     * Read lazily from the extra key that createIntent writes; the !! throws on first access if
     * the activity was started without that extra, so launch it through createIntent.
     */
    private val statusBarHolder by lazy { intent.getParcelableExtra<StatusBar>("exra.statusbar")!! }
    private val recommendAdapter by lazy { StatusBarListAdapter(emptyList()) }
    private lateinit var mViewModel: StatusBarDetailViewModel
    /**
     * Stays empty until detail data arrives, and requestStoragePermission does nothing while it is
     * empty.
     */
    private var downloadUrl: String = ""
    /**
     * Null until the first detail load; the SceneOriginModel builders call toString on its fields,
     * which yields "null" text before then.
     */
    private var statusBarDetail: StatusBarDetail? = null
    /**
     * A non-empty value makes showNotUseDialog offer to open this page ahead of any other choice.
     */
    private var statusBarUrl: String = ""
    private lateinit var banner: BannerViewPager<String>
    /**
     * The dialog's callback value 0 takes the login-then-pay path; any other value shows a
     * rewarded ad, and only a result of exactly true goes on to tryUseTheme.
     */
    private val memberDialog by lazy {
        MemberAndRewardAdDialog(this) {
            if (it == 0) {
                requireLoginThenPay {
                    tryUseTheme()
                }
            } else {
                AdManager.showReward {
                    if (it == true) {
                        tryUseTheme()
                    }
                }
            }
        }
    }

    private val permissionDialog by lazy { PermissionTipDialog(this) }
    /**
     * Opens MemberDetailActivity with a payOrigin scene built from the loaded detail, using custom
     * enter and exit animations.
     */
    private val memberAction = {
        val intent = Intent(this, MemberDetailActivity::class.java)
        intent.putExtra(
            "payOrigin",
            SceneOriginModel("状态栏", statusBarDetail?.name.toString(), statusBarDetail?.id.toString()),
        )
        val options = ActivityOptions.makeCustomAnimation(
            this,
            R.anim.member_up, R.anim.member_down,
        )

        startActivity(intent, options.toBundle())
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[StatusBarDetailViewModel::class.java]
        // Runs on each detail emission: it hides the status view, then picks hwtUrl2 when the
        // theme version is "12" and hwtUrl otherwise, falling back to "" when either is null.
        mViewModel.detailData.observe(
            this,
        ) {
            binding.statusView.hideStatus()
            statusBarDetail = it?.statusBar
            it?.let {
                downloadUrl =
                    if (AppUtil.getThemeVersion(this) == "12") it.statusBar?.hwtUrl2 ?: "" else it.statusBar?.hwtUrl ?: ""
                // The VIP badge appears only when both RomUtils.isEmui() and vipFlag are true;
                // otherwise the view is removed from layout.
                binding.ivVip.visibility = if (RomUtils.isEmui() && it.statusBar?.vipFlag == true) View.VISIBLE else View.GONE
                if (binding.ivVip.isVisible) {
                    binding.ivVip.setImageResource(R.drawable.icon_vip_detail)
                }
                // Placeholders are cleared only for non-null data, so a null emission leaves the
                // grey backgrounds in place.
                setLoadingPlaceholder(false)
                applyDetailData(it)
            }
        }
        mViewModel.collectState.observe(
            this,
        ) {
        }

        // The name comes from the intent so it shows at once, while the other fields keep
        // placeholder backgrounds until the detail arrives.
        binding.tvStatusbarName.text = statusBarHolder.name
        setLoadingPlaceholder(true)
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.toolbar)
            .init()

        bindClickListeners()
        // Checks the disk at startup so a file downloaded in an earlier session already shows the
        // completed state.
        showDownloadedState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page view is reported once per creation, whereas the event in onResume fires on
        // every return to the screen.
        UmEventReporter.instance.reportPageView(PageViewModel("状态栏详情", ""))
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onEvent(this, "ztlxq.IM")
        logDebug("ztlxq.IM")
        // Fetching again on each resume makes the observer rerun and reapply all fields, including
        // the collect state, after the user returns from another screen.
        mViewModel.refresh(this, statusBarHolder.id)
    }

    private fun showDownloadedState() {
        // isFile is false both for a missing path and for a directory, so only an actual file
        // switches the button.
        if (File(getDownloadFilePath()).isFile) {
            binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_complete),
                null,
                null,
                null,
            )
            // Converts 4dp to pixels with the system metrics; at density 3 this gives 12px.
            binding.tvDownload.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics,
            ).toInt()
            binding.tvDownload.text = resources.getString(R.string.download_com)
            binding.downloadView.setProgress(100)
            binding.tipDownload.root.isVisible = true
        }
    }

    /**
     * Prefers the first themes directory when it exists and otherwise falls back to the second,
     * using the same rule as getDownloadFilePath so the written file and the checked file match.
     */
    private fun getDownloadDir(): String {
        val path = Environment.getExternalStorageDirectory().absolutePath + "/Honor/Themes"
        return if (File(path).exists()) {
            path
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/Huawei/Themes"
        }
    }

    /**
     * Builds "status_bar-<name>.hwt" inside whichever directory getDownloadDir would choose at
     * this moment.
     */
    private fun getDownloadFilePath(): String {
        val dir = Environment.getExternalStorageDirectory().absolutePath + "/Honor/Themes"
        return if (File(dir).exists()) {
            "$dir/status_bar-${statusBarHolder.name}.hwt"
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/Huawei/Themes/status_bar-${statusBarHolder.name}.hwt"
        }
    }

    private fun requestStoragePermission() {
        // Both conditions must hold. During a download the progress is below 100, so further taps
        // start nothing until onComplete or onError runs.
        if (downloadUrl.isNotEmpty() && binding.downloadView.getProgress() == 100) {
            // The interceptor shows PermissionTipDialog before the system request is made.
            XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .interceptor(PermissionRequester())
                .request { permissions, isAllGranted ->
                    onDownloadPermissionResult(permissions, isAllGranted)
                }
        }
    }

    private fun onDownloadPermissionResult(permissions: List<String>, isAllGranted: Boolean) {
        // When not all permissions are granted, nothing happens and no message is shown.
        if (isAllGranted) {
            val dir = getDownloadDir()
            val url = downloadUrl
            val name = "status_bar-${statusBarHolder.name}.hwt"
            // Writes to the same directory and name that getDownloadFilePath checks, so
            // showDownloadedState finds the file on the next launch; DownloadListener drives the
            // progress UI.
            EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(File(dir, name))
                .url(url)
                .tag("download")
                .listener(DownloadListener())
                .start()
        }
    }

    /**
     * Every field is optional. Missing download count, size or URL leave the previous values
     * untouched, while missing introduction, date or recommendations hide their views.
     */
    private fun applyDetailData(data: StatusBarDetailData) {
        data.statusBar?.downloadNum?.let {
            binding.tvDownloadNum.text =
                resources.getString(R.string.howmany_people_use, it)
        }
        data.statusBar?.text?.let {
            binding.tvIntroduction.isVisible = true
            binding.tvIntroductionTitle.isVisible = true
            binding.tvIntroduction.text = it
        } ?: run {
            binding.tvIntroduction.isVisible = false
            binding.tvIntroductionTitle.isVisible = false
        }

        data.statusBar?.pkgSize?.let {
            // Appends an M suffix, so a size of 3.2 shows as "3.2M".
            binding.tvStatusbarSize.text = "${it}M"
        }
        data.statusBar?.createDate?.let {
            binding.tvUpdateTime.isVisible = true
            binding.tvUpdateTime.text = resources.getString(R.string.status_update, it)
        } ?: run {
            binding.tvUpdateTime.isVisible = false
        }

        data.statusBar?.url?.let {
            statusBarUrl = it
        }
        data.recommendList?.let {
            setupRecommend(it)
        } ?: run {
            binding.vDLine.isVisible = false
            binding.tvOther.isVisible = false
            binding.recyclerViewRec.isVisible = false
        }
        // Posts to the companion LiveData shared by all instances, and the value is delivered
        // later on the main thread rather than immediately.
        data.availableList?.let {
            availableList.postValue(it)
        }

        val detailImgList = data.statusBar?.detailImgs
        detailImgList?.let {
            setupBanner(it)
        }

        // A null isYes takes the not-collected branch in updateCollectIcon.
        updateCollectIcon(data.statusBar?.isYes)
    }

    @SuppressLint("ResourceType")
    private fun setupBanner(detailImgList: List<String>) {
        // Keeps at most the first five images; eight images give five, and three give three.
        val list = mutableListOf<String>()
        val maxCount = 5
        for (i in 0 until minOf(maxCount, detailImgList.size)) {
            list.add(detailImgList[i])
        }

        // The lateinit banner is assigned only here, so it stays uninitialized when detailImgs is
        // null.
        banner = findViewById(R.id.bannerView)

        val screenWidth = AppUtil.getScreenWidth()
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            201f,
            Resources.getSystem().displayMetrics,
        ).toInt()
        val margin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            22f,
            Resources.getSystem().displayMetrics,
        ).toInt()
        // Screen width minus 201dp and 22dp; on a 1080px screen at density 3 this is 1080 - 603 -
        // 66 = 411px.
        val indicatorMargin = screenWidth - padding - margin
        // Looping is off, and the lifecycle observer lets the banner follow the activity's
        // lifecycle.
        banner
            .setAdapter(DetailBannerAdapter().apply { setLayoutType(2) })
            .setCanLoop(false)
            .setIndicatorView(binding.indicatorView)
            .setRevealWidth(0, indicatorMargin)
            .registerLifecycleObserver(lifecycle)
            .create(list)

        // Fixed id for the RecyclerView inside the banner's ViewPager2
        for (viewPager2 in (banner.children)) {
            // The break stops after the first RecyclerView in each ViewPager2, so only that one
            // receives the id.
            if (viewPager2 is ViewPager2) {
                for (recyclerView in viewPager2.children) {
                    if (recyclerView is RecyclerView) {
                        recyclerView.id = 99999999
                        break
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        // These function references match the View.OnClickListener signature because each takes a
        // single View.
        binding.ivBack.setOnClickListener(::closeOnClick)
        binding.downloadView.setOnClickListener(::onDownloadClick)
        binding.tvCollect.setOnClickListener(::onCollectClick)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun onDownloadClick(view: View) {
        // The DOWNLOAD action is reported before the gate runs, so it counts even when the gate
        // goes no further.
        mViewModel.performAction(this, statusBarHolder.id, ActionApi.Action.DOWNLOAD)
        gateThemeUse()
    }

    private fun onCollectClick(view: View) {
        mViewModel.performAction(this, statusBarHolder.id, ActionApi.Action.COLLECT)

        // Reads the current state from the view model, treating a missing value as not collected.
        // The icon flips locally without waiting for the server, and the toast appears only when
        // the item becomes collected.
        val currentStatus = mViewModel.detailData.value?.statusBar?.isYes ?: false
        if (!currentStatus) {
            ToastUtils.showActivityResToast(this, R.string.collect_success)
        }
        updateCollectIcon(!currentStatus)
    }

    /**
     * Makes the section visible and attaches a two-column grid each time detail data with a
     * recommendation list is applied.
     */
    private fun setupRecommend(recommendList: List<StatusBar>) {
        binding.vDLine.isVisible = true
        binding.tvOther.isVisible = true
        binding.recyclerViewRec.isVisible = true

        binding.recyclerViewRec.layoutManager = QuickGridLayoutManager(this, 2)
        binding.recyclerViewRec.adapter = recommendAdapter
        // Tapping an item opens another instance of this screen for that item through
        // createIntent.
        recommendAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                createIntent(
                    this,
                    recommendAdapter.items[position],
                ),
            )
        }
        recommendAdapter.submitList(recommendList)
    }

    private fun setLoadingPlaceholder(isShow: Boolean) {
        if (isShow) {
            binding.tvStatusbarSize.setBackgroundResource(R.drawable.text_place_holder)
            binding.tvDownloadNum.setBackgroundResource(R.drawable.text_place_holder)
            binding.tvIntroduction.setBackgroundResource(R.drawable.text_place_holder)
            binding.tvUpdateTime.setBackgroundResource(R.drawable.text_place_holder)
        } else {
            binding.tvStatusbarSize.setBackgroundColor(Color.TRANSPARENT)
            binding.tvDownloadNum.setBackgroundColor(Color.TRANSPARENT)
            binding.tvIntroduction.setBackgroundColor(Color.TRANSPARENT)
            binding.tvUpdateTime.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateCollectIcon(isYes: Boolean?) {
        // Returns early before the first load, leaving the icon unchanged. The flag is then
        // written into the current value object in place, so the next tap reads the flipped state,
        // but no observers are notified.
        val statusBarDetail = mViewModel.detailData.value ?: return
        statusBarDetail.statusBar?.let {
            if (isYes == true) {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.font_collected_icon),
                    null,
                    null,
                )
                mViewModel.detailData.value?.statusBar?.isYes = true
            } else {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.font_collect_icon),
                    null,
                    null,
                )
                mViewModel.detailData.value?.statusBar?.isYes = false
            }
        }
    }

    /**
     * Debug builds skip every check. When RomUtils.isEmui() is true, a VIP item opens the member
     * page for non-members, and a non-VIP item only updates memberDialog's scene model for
     * non-members. On other devices, non-members also get only the scene-model update. Members go
     * straight to tryUseTheme in every branch.
     */
    private fun gateThemeUse() {
        if (AppUtil.isDebugBuild()) {
            tryUseTheme()
            return
        }

        if (RomUtils.isEmui()) {
            val vip = mViewModel.detailData.value?.statusBar?.vipFlag == true
            if (vip) {
                if (!AppSettings.instance.isMember2) {
                    memberAction()
                } else {
                    tryUseTheme()
                }
            } else {
                if (!AppSettings.instance.isMember2) {
                    memberDialog.updateSceneOriginModel(
                        SceneOriginModel(
                            "状态栏",
                            statusBarDetail?.name.toString(),
                            statusBarDetail?.id.toString(),
                        ),
                    )
                } else {
                    tryUseTheme()
                }
            }
            return
        }

        if (!AppSettings.instance.isMember2) {
            memberDialog.updateSceneOriginModel(
                SceneOriginModel(
                    "状态栏",
                    statusBarDetail?.name.toString(),
                    statusBarDetail?.id.toString(),
                ),
            )
        } else {
            tryUseTheme()
        }
    }

    private fun tryUseTheme() {
        // Two analytics events are sent with the item name on every attempt, before any branch is
        // chosen.
        MobclickAgent.onEvent(this, "ztlsy.IM", statusBarHolder.name)
        logDebug("ztlsy.IM")

        MobclickAgent.onEvent(this, "ztlxqsy.CK", statusBarHolder.name)
        logDebug("ztlxqsy.CK")

        // When RomUtils.isEmui() is true, the visible download tip means the file is already
        // present, so the install guide opens; otherwise the download path starts. Other devices
        // get the not-usable dialog.
        if (RomUtils.isEmui()) {
            if (binding.tipDownload.root.isVisible) {
                showInstallGuide()
            } else {
                requestStoragePermission()
            }
        } else {
            showNotUseDialog()
        }
    }

    private fun showInstallGuide() {
        // The five steps are shown in list order, each pairing an image with its text.
        val data = listOf(
            InstallStepBean(
                R.drawable.dialog_statusbar_install1,
                R.string.statusbar_install_step1,
            ),
            InstallStepBean(
                R.drawable.dialog_statusbar_install2,
                R.string.statusbar_install_step2,
            ),
            InstallStepBean(
                R.drawable.dialog_statusbar_install3,
                R.string.statusbar_install_step3,
            ),
            InstallStepBean(
                R.drawable.dialog_statusbar_install4,
                R.string.statusbar_install_step4,
            ),
            InstallStepBean(
                R.drawable.dialog_statusbar_install5,
                R.string.statusbar_install_step5,
            ),
        )
        InstructionDialog(
            this,
            lifecycle,
            getString(R.string.install_tips),
            getString(R.string.install_font_tips, getString(R.string.widget_statusbar)),
            data,
        ).apply {
            // Confirming opens the theme store through AppUtil.openThemeStore.
            setListener {
                AppUtil.openThemeStore(this@StatusBarDetailActivity)
            }
            showPopupWindow()
        }
    }

    private fun showNotUseDialog() {
        val content: String
        val btnContent: String
        val action: () -> Unit
        // Order matters here: a store URL wins even when availableList has items; next, a null or
        // empty list leads to closing the screen; otherwise the user is sent to
        // RecommendStatusBarActivity.
        when {
            statusBarUrl.isNotEmpty() -> {
                content = resources.getString(R.string.statusbar_not_use_tips2)
                btnContent = resources.getString(R.string.go_theme_store_install)
                // Running the call in lifecycleScope means it is cancelled if the activity is
                // destroyed.
                action = {
                    lifecycleScope.launch { AppUtil.openWebPage(statusBarUrl, this@StatusBarDetailActivity) }
                }
            }

            availableList.value.isNullOrEmpty() -> {
                content = resources.getString(R.string.statusbar_not_use_tips)
                btnContent = resources.getString(R.string.look_know)
                action = { finish() }
            }

            else -> {
                content = resources.getString(R.string.statusbar_not_use_tips)
                btnContent = resources.getString(R.string.look_other)
                action = { startActivity(Intent(this, RecommendStatusBarActivity::class.java)) }
            }
        }
        val dialog = FontUnUseDialog(this, content, btnContent)
        dialog.setConfirmListener(action)
        dialog.showPopupWindow()
    }

    inner class DownloadListener : OnDownloadListener {
        override fun onProgress(file: File, progress: Int) {
            // The same integer feeds both the bar and the label; 42 fills the bar to 42 and
            // formats 42 into the downloading string.
            binding.downloadView.setProgress(progress)
            binding.tvDownload.text = resources.getString(R.string.downloading, progress)
        }

        override fun onStart(file: File) {
            binding.downloadView.setProgress(0)
            binding.tvDownload.text = "0%"
        }

        /**
         * Matches the completed state of showDownloadedState, then shows the install guide at once
         * and increments HighOpinionDialog's show count.
         */
        override fun onComplete(file: File) {
            binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_complete),
                null,
                null,
                null,
            )
            binding.tvDownload.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics,
            ).toInt()
            binding.tvDownload.text = resources.getString(R.string.download_com)
            // Making the tip visible sends the next tryUseTheme call to the install guide instead
            // of another download.
            binding.tipDownload.root.isVisible = true

            MobclickAgent.onEvent(this@StatusBarDetailActivity, "ztlszcg.IM")
            logDebug("ztlszcg.IM")

            showInstallGuide()
            HighOpinionDialog.incrementShowCount()
        }

        override fun onError(file: File, e: Exception) {
            // Restoring progress to 100 lets requestStoragePermission's check pass again, so the
            // user can retry, and the label returns to the use text.
            binding.downloadView.setProgress(100)
            ToastUtils.showActivityToast(this@StatusBarDetailActivity, getString(R.string.download_error))
            binding.tvDownload.text = resources.getString(R.string.use_statusbar)
        }

        override fun onEnd(file: File) {
        }
    }

    inner class PermissionRequester : IPermissionInterceptor {
        override fun launchPermissionRequest(activity: Activity, allPermissions: MutableList<String>, callback: OnPermissionCallback?) {
            // Shows PermissionTipDialog with type 1. Declining does nothing, so no request is made
            // and onDownloadPermissionResult is not called; allowing continues with the library's
            // default request.
            permissionDialog.show(1, {
                // 拒绝
            }) {
                // 允许权限
                super.launchPermissionRequest(activity, allPermissions, callback)
            }
        }
    }

    companion object Launcher {
        /**
         * Held in the companion, so it is shared across all instances in the process.
         * applyDetailData writes it, and showNotUseDialog and getAvailableList read it.
         */
        private var availableList = MutableLiveData<List<StatusBar>>()

        fun createIntent(context: Context, statusbar: StatusBar) =
            Intent(context, StatusBarDetailActivity::class.java).apply {
                // This key must match the one statusBarHolder reads, or the new activity throws
                // when it first reads the item.
                putExtra("exra.statusbar", statusbar)
            }

        fun getAvailableList() = availableList
    }
}
