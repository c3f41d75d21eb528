/*
 * Shows one font's details, lets the user collect it, and guides them to getting it onto the
 * device. initView sets up LiveData observers on FontDetailViewModel and starts loading. The
 * detail emission fills the text fields, banner and collect icon, binds the click handlers and,
 * when the intent asked for it, starts the download flow. handleDownloadAction gates on download
 * state, membership and the font's VIP flag. judgeSystem then picks a per-ROM route: under
 * RomUtils.isHuawei the file is downloaded into a themes folder, otherwise a dialog offers a store
 * link or other fonts. The FontDetail cached in the view model is the state most methods read, and
 * collect clicks also write its isYes flag.
 */
package com.jalrotro.richway.ui.activity

import app.ad.AdManager
import adapter.FontListAdapter
import app.ui.adapter.DetailBannerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.old.api.ActionApi
import com.jalrotro.richway.net.old.api.FontDetailApi
import com.jalrotro.richway.net.old.model.Font
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.ui.dialog.CompensateDialog
import com.jalrotro.richway.ui.dialog.FontUnUseDialog
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.member.ui.MemberAndRewardAdDialog
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import databinding.ActivityFontDetailBinding
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch
import app.ui2.ToastUtils
import app.binding.AppUtil
import app.binding.UmEventReporter
import app.binding.RomUtils
import viewmodel.FontDetailViewModel
import java.io.File

class FontDetailActivity : BaseActivity<ActivityFontDetailBinding>() {

    /**
     * Read once on first access; a missing extra gives 0, which is then sent to the view model as
     * the font id.
     */
    private val fontIdLazy = lazy {
        intent.getIntExtra(EXTRA_FONT_ID, 0)
    }
    /**
     * A missing name becomes empty; the name is also the base of the file name "<name>.hwt" used
     * by both updateDownloadedState and forwardDownload.
     */
    private val fontNameLazy = lazy {
        intent.getStringExtra(EXTRA_FONT_NAME).orEmpty()
    }
    /**
     * True only when the page was opened through createDownloadIntent with true; then each
     * non-null detail emission calls handleDownloadAction.
     */
    private val isDownloadFontLazy = lazy {
        intent.getBooleanExtra(EXTRA_DOWNLOAD_FONT, false)
    }

    private lateinit var mViewModel: FontDetailViewModel
    private val adapterLazy = lazy { FontListAdapter(emptyList()) }
    private val permissionTipDialogLazy = lazy { PermissionTipDialog(this) }
    private var userNickName: String? = null
    /**
     * Assigned only in showBannerImages when there are images, and read nowhere else in this
     * class.
     */
    private lateinit var topBanner: BannerViewPager<String>
    /**
     * Built on first use. Its callback receives the chosen option: 0 goes through login and
     * payment before judgeSystem. Any other value plays a rewarded ad and continues to judgeSystem
     * only when the result is exactly true, so a null or false result leaves the page as it was.
     */
    private val rewardDialogLazy =
        lazy {
            MemberAndRewardAdDialog(this) { type: Int ->
                if (type == 0) {
                    requireLoginThenPay {
                        judgeSystem()
                    }
                } else {
                    AdManager.showReward { success: Boolean? ->
                        if (success == true) {
                            judgeSystem()
                        }
                    }
                }
            }
        }

    /**
     * The first call constructs the dialog; later calls return the same instance.
     */
    fun getRewardDialog(): MemberAndRewardAdDialog {
        return rewardDialogLazy.value
    }

    /**
     * 初始化View
     */
    override fun initView() {
        // Scoped to this activity, so the observers below and onResume talk to the same instance.
        mViewModel = ViewModelProvider(this)[FontDetailViewModel::class.java]
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.titleBar).init()
        // 初始化标题
        binding.tvTitle.text = getFontName()

        // 初始化列表
        binding.rvRecommend.layoutManager = QuickGridLayoutManager(this, 2)
        // The adapter starts empty and is filled by the recommended-fonts observer; its item click
        // is attached later in bindClickListeners.
        binding.rvRecommend.adapter = fontAdapter
        // 获取字体详情
        val fontDetailObserver: Observer<FontDetailApi.FontDetail?> =
            Observer<FontDetailApi.FontDetail?> { fontDetail: FontDetailApi.FontDetail? ->
                bindClickListeners()
                // bindClickListeners above runs on every emission, null included, so the page's
                // buttons do nothing until the detail LiveData first emits; a null detail leaves
                // the fields and loading view untouched.
                if (fontDetail != null) {
                    binding.loadingView.hide()
                    setPlaceholderVisible(false)
                    userNickName = fontDetail.user.nickName
                    // Shows ttfSize followed by "M", with no formatting or rounding applied here.
                    binding.tvSize.text = fontDetail.ttfSize.toString() + "M"
                    binding.tvUseCount.text = resources.getString(R.string.howmany_people_use, fontDetail.downloadNum)
                    // A null intro hides both the intro and its title; createDate is handled the
                    // same way for the update time below.
                    val textString = fontDetail.text
                    if (textString != null) {
                        binding.tvIntro.visibility = View.VISIBLE
                        binding.tvIntroTitle.visibility = View.VISIBLE
                        binding.tvIntro.text = textString
                    } else {
                        binding.tvIntro.visibility = View.GONE
                        binding.tvIntroTitle.visibility = View.GONE
                    }
                    val createDate = fontDetail.createDate
                    if (createDate != null) {
                        binding.tvUpdateTime.visibility = View.VISIBLE
                        binding.tvUpdateTime.text = resources.getString(R.string.font_update, createDate)
                    } else {
                        binding.tvUpdateTime.visibility = View.GONE
                    }

                    // 判断是否显示会员信息
                    binding.ivVip.visibility =
                        if (RomUtils.isHuawei() && fontDetail.vipFlag && !AppUtil.isDebugBuild()) View.VISIBLE else View.GONE

                    // 设置字体介绍
                    showBannerImages(fontDetail.detailImgs)
                    // 判断是否直接下载字体
                    if (isDownloadFont()) {
                        // Runs on every non-null emission while the extra is set, not only the
                        // first.
                        handleDownloadAction()
                    }
                    // Syncs the icon with the server's isYes; a null value shows the uncollected
                    // icon.
                    updateCollectIcon(fontDetail.isYes)
                }
            }
        mViewModel.getFontDetail().observe(this, fontDetailObserver)
        val fontsObserver: Observer<List<Font>> = Observer<List<Font>> { fonts: List<Font> ->
            // 展示推荐字体
            binding.tvRecommend.visibility = View.VISIBLE
            // Rows become clickable only after bindClickListeners has set the item listener.
            fontAdapter.submitList(fonts)
            binding.loadingView.hide()
        }
        mViewModel.getRecommendFonts().observe(this, fontsObserver)
        // The emitted value is ignored; any emission, including false, turns the placeholders on.
        val placeholderObserver: Observer<Boolean?> = Observer<Boolean?> {
            setPlaceholderVisible(true)
        }
        mViewModel.getShowPlaceholder().observe(this, placeholderObserver)
        val netErrorObserver: Observer<Boolean?> = Observer<Boolean?> { netError: Boolean? ->
            // 不做处理
        }
        // The handler is empty, so a failed load leaves the loading view and placeholders as they
        // are.
        mViewModel.getNetError().observe(this, netErrorObserver)
        // Starts the request whose results arrive through the observers above.
        mViewModel.loadFontDetail(this, getFontId())

        // 已下载过则显示完成状态
        updateDownloadedState()
    }

    /**
     * 处理字体列表点击事件
     */
    private fun onFontItemClick(position: Int) {
        // 推荐字体点击回调
        val intent = newIntent(
            this,
            fontAdapter.items[position].id,
            fontAdapter.items[position].name
        )
        // Opens a new detail page on top of this one, without the auto-download extra.
        startActivity(intent)
    }

    /**
     * 页面返回
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 下载字体
     */
    private fun onDownloadClick(view: View) {
        // Both events carry the font name under fId, while the collect and completion events use
        // the numeric id.
        MobclickAgent.onEventObject(
            this,
            "ztsy.IM",
            mapOf(
                "fId" to getFontName()
            )
        )
        MobclickAgent.onEventObject(
            this,
            "ztszcg.IM",
            mapOf(
                "fId" to getFontName()
            )
        )
        reportEvent("ztsy.IM")
        reportEvent("ztszcg.IM")
        // The DOWNLOAD action is sent before handleDownloadAction decides anything, so it is
        // recorded whichever branch that method then takes.
        mViewModel.doAction(this, getFontId(), ActionApi.Action.DOWNLOAD)
        handleDownloadAction()
    }

    /**
     * 用户收藏字体
     *
     */
    private fun onCollectClick(view: View) {
        // Does nothing until a detail has loaded.
        if (mViewModel.getFontDetail().value == null) return
        requestCollect()
        // Read before updateCollectIcon flips it, so it holds the state before this click.
        // Example: with false, the request is sent, the toast and event fire, the icon shows
        // collected and the cached isYes becomes true. The next click sends the request again and
        // only swaps the icon back.
        val isCollect = mViewModel.getFontDetail().value!!.isYes
        if (!isCollect) {
            ToastUtils.showActivityResToast(this, R.string.collect_success)
            MobclickAgent.onEventObject(
                this, "ztsc.CK",
                mapOf(
                    "fId" to getFontId().toString()
                )
            )
            reportEvent("ztsc.CK")
        }
        updateCollectIcon(!isCollect)
    }

    /**
     * 使用帮助
     */
    private fun onHelpClick(view: View) {
        startActivity(Intent(this, FontGuideActivity::class.java))
    }

    /**
     * The same COLLECT action is sent whether the font is being collected or un-collected.
     */
    private fun requestCollect() {
        mViewModel.doAction(this, getFontId(), ActionApi.Action.COLLECT)
    }

    @SuppressLint("ResourceType")
    private fun showBannerImages(imageUris: List<String>) {
        // An empty list hides the whole banner area and leaves topBanner unassigned.
        if (imageUris.isEmpty()) {
            binding.bannerLayout.visibility = View.GONE
            return
        }
        binding.bannerLayout.visibility = View.VISIBLE
        topBanner = findViewById<View>(R.id.bannerView) as BannerViewPager<String>
        // The width in pixels is the screen width minus 201dp and 22dp, each converted with the
        // system display metrics. Example: a 1080px screen at density 2.0 gives 1080 - 402 - 44 =
        // 634.
        val bannerWidth =
            AppUtil.getScreenWidth() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                201f,
                Resources.getSystem().displayMetrics
            ).toInt() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                22f,
                Resources.getSystem().displayMetrics
            ).toInt()
        topBanner.apply {
            setAdapter(DetailBannerAdapter())
            setCanLoop(false)
            setIndicatorView(binding.indicatorView)
            // The computed width goes in the second reveal slot, with 0 in the first.
            setRevealWidth(0, bannerWidth)
            // Binds the banner to this activity's lifecycle.
            setLifecycleRegistry(lifecycle)
        }.create(imageUris)
        // 给 ViewPager2 内部的 RecyclerView 设置固定 id
        val childrenViewPager = topBanner.children
        // Only direct ViewPager2 children are searched, and within each only the first
        // RecyclerView child gets the id.
        for (viewPager in childrenViewPager) {
            if (viewPager is ViewPager2) {
                for (pagerChild in viewPager.children) {
                    if (pagerChild is RecyclerView) {
                        pagerChild.id = 99999999
                        break
                    }
                }
            }
        }

    }

    private fun getFontId(): Int {
        return fontIdLazy.value
    }

    private fun getFontName(): String {
        return fontNameLazy.value
    }

    private fun isDownloadFont(): Boolean {
        return isDownloadFontLazy.value
    }

    private val fontAdapter: FontListAdapter
        get() = adapterLazy.value

    private val permissionTipDialog: PermissionTipDialog
        get() = permissionTipDialogLazy.value


    /**
     * 更新收藏图标及数据状态。
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateCollectIcon(isCollect: Boolean?) {
        // Null counts as not collected.
        if (isCollect ?: false) {
            binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.font_collected_icon),
                null,
                null
            )
            // Writes the flag into the cached detail in place, without a new LiveData emission, so
            // onCollectClick's next read sees the new state.
            mViewModel.getFontDetail().value?.isYes = true
        } else {
            binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.font_collect_icon),
                null,
                null
            )
            mViewModel.getFontDetail().value?.isYes = false
        }
    }

    /**
     * Checks the same path forwardDownload writes to. A regular file there gives the button its
     * finished look, sets progress to 100 and shows the install tip. After that,
     * handleDownloadAction shows the install steps instead of downloading.
     */
    private fun updateDownloadedState() {
        val downloadedFile = File(getFontDirectory(), "${getFontName()}.hwt")
        if (downloadedFile.exists() && downloadedFile.isFile) {
            binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_complete),
                null,
                null,
                null
            )
            binding.tvDownload.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
            binding.tvDownload.text = resources.getString(R.string.download_com)
            binding.downloadProgress.setProgress(100)
            binding.tipDownload.root.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the first themes folder when it exists, otherwise the second without checking it;
     * neither folder is created here.
     */
    private fun getFontDirectory(): String {
        // 文件父路径
        var fatherPath =
            Environment.getExternalStorageDirectory().absolutePath + "/Honor/Themes"
        val file = File(fatherPath)
        if (!file.exists()) {
            fatherPath =
                Environment.getExternalStorageDirectory().absolutePath + "/Huawei/Themes"
        }
        return fatherPath
    }

    /**
     * 申请存储权限后下载字体文件
     */
    private fun requestDownload() {
        // A null or empty link stops the flow with a toast before any permission is requested.
        if (mViewModel.getFontDetail().value?.ttfUrl.isNullOrEmpty()) {
            ToastUtils.showActivityResToast(this, R.string.download_url_error)
            return
        }
        // Requests MANAGE_EXTERNAL_STORAGE with an interceptor that shows the tip dialog first;
        // the request result goes to forwardDownload.
        XXPermissions.with(this)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .interceptor(object : IPermissionInterceptor {
                // The inherited launchPermissionRequest runs only from the tip dialog's confirm
                // callback. If the tip is dismissed, it is never called.
                override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
                    // 先弹出权限说明，确认后再发起申请
                    permissionTipDialog.show(1, {}) {
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                }
            })
            .request { permissions, allGranted -> forwardDownload(permissions, allGranted) }
    }

    /**
     * Does nothing unless every permission was granted; the button then stays in its current
     * state.
     */
    private fun forwardDownload(permissionsGroup: List<String>, allGranted: Boolean) {
        if (allGranted) {
            val fontDirectory = getFontDirectory()
            val fileName = "${getFontName()}.hwt"
            val file = File(fontDirectory, fileName)
            // Downloads with GET straight into "<font name>.hwt" in the themes folder; the
            // listener callbacks drive the progress button.
            EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(file)
                .url(mViewModel.getFontDetail().value?.ttfUrl ?: "")
                .tag("download")
                .listener(object : OnDownloadListener {
                    /**
                     * 下载成功回调
                     *
                     * @param file 下载的文件
                     */
                    override fun onComplete(file: File) {
                        // Gives the same finished look as updateDownloadedState, then shows the
                        // install steps, logs completion and bumps HighOpinionDialog's show count.
                        binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.drawable.ic_complete),
                            null,
                            null,
                            null
                        )
                        binding.tvDownload.compoundDrawablePadding = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        binding.tvDownload.text = resources.getString(R.string.download_com)
                        binding.tipDownload.root.visibility = View.VISIBLE
                        showInstallSteps()
                        MobclickAgent.onEventObject(
                            this@FontDetailActivity,
                            "ztxzwc.IM",
                            mapOf(
                                "fId" to getFontId().toString()
                            )
                        )
                        reportEvent("ztxzwc.IM")
                        HighOpinionDialog.incrementShowCount()
                    }

                    /**
                     * 下载进度回调
                     *
                     * @param file 下载的文件
                     * @param progress 当前进度
                     */
                    override fun onProgress(file: File, progress: Int) {
                        // Progress goes to both the bar and the label; for example, 42 shows the
                        // downloading string formatted with 42.
                        binding.downloadProgress.setProgress(progress)
                        binding.tvDownload.text =
                            resources.getString(R.string.downloading, progress)
                    }

                    /**
                     * 准备下载回调
                     *
                     * @param file 下载的文件
                     */
                    override fun onStart(file: File) {
                        // Resetting to 0 makes handleDownloadAction's progress != 100 check ignore
                        // clicks until the download ends.
                        binding.downloadProgress.setProgress(0)
                        binding.tvDownload.text = "0%"
                    }

                    /**
                     * 下载报错回调
                     *
                     * @param errorFile 下载的文件
                     * @param e 异常
                     */
                    override fun onError(errorFile: File, e: Exception) {
                        // Setting 100 reopens the gate in handleDownloadAction, so the next click
                        // can retry.
                        binding.downloadProgress.setProgress(100)
                        ToastUtils.showActivityToast(
                            this@FontDetailActivity,
                            this@FontDetailActivity.getString(R.string.download_error)
                        )
                        binding.tvDownload.text = resources.getString(R.string.download_font)
                    }

                    override fun onEnd(file: File) {}
                }).start()
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Each handler takes the clicked View to fit the listener signature but does not use it.
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.downloadProgress.setOnClickListener(this::onDownloadClick)
        binding.tvCollect.setOnClickListener(this::onCollectClick)
        binding.tvHelp.setOnClickListener(this::onHelpClick)
        // The adapter position picks the clicked font from the adapter's current items.
        fontAdapter.setOnItemClickListener { _, _, position -> onFontItemClick(position) }
    }

    /**
     * 设置占位图
     */
    private fun setPlaceholderVisible(isShow: Boolean) {
        // true puts placeholder backgrounds on the four text fields; false clears them to
        // transparent.
        if (isShow) {
            binding.tvSize.setBackgroundResource(R.drawable.text_place_holder)
            binding.tvUseCount.setBackgroundResource(R.drawable.text_place_holder)
            binding.tvIntro.setBackgroundResource(R.drawable.text_place_holder)
            binding.tvUpdateTime.setBackgroundResource(R.drawable.text_place_holder)
        } else {
            binding.tvSize.setBackgroundColor(Color.TRANSPARENT)
            binding.tvUseCount.setBackgroundColor(Color.TRANSPARENT)
            binding.tvIntro.setBackgroundColor(Color.TRANSPARENT)
            binding.tvUpdateTime.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Logs the device brand, then shows a four-step guide whose confirm listener logs the font id
     * and opens the theme store.
     */
    private fun showInstallSteps() {

        MobclickAgent.onEventObject(
            this, "ztkytz.IM",
            mapOf(
                "phone" to Build.BRAND
            )
        )
        val installTutorial = listOf(
            InstallStepBean(R.drawable.dialog_font_install1, R.string.font_install_step1),
            InstallStepBean(R.drawable.dialog_font_install2, R.string.font_install_step2),
            InstallStepBean(R.drawable.dialog_font_install3, R.string.font_install_step3),
            InstallStepBean(R.drawable.dialog_font_install4, R.string.font_install_step4)
        )
        val title = getString(R.string.install_tips)
        val theFontWillBeUsed = getString(R.string.font)
        // The message is formatted with the font string as its argument.
        val content = getString(R.string.install_font_tips, theFontWillBeUsed)
        val dialog = InstructionDialog(this, lifecycle, title, content, installTutorial)
        dialog.setListener {

            MobclickAgent.onEventObject(
                this, "ztxawctz.CK",
                mapOf(
                    "fId" to getFontId().toString()
                )
            ) //安装完成提醒选项
            reportEvent("ztxawctz.CK")

            // 应用字体
            AppUtil.openThemeStore(this)

        }
        dialog.showPopupWindow()

    }

    /**
     * Checks run in a fixed order. An already shown install tip wins; then an in-flight download
     * (progress other than 100) ends the call; then debug builds skip every membership check.
     */
    private fun handleDownloadAction() {
        if (binding.tipDownload.root.visibility == View.VISIBLE) {
            // 已经下载过则弹出安装教程
            showInstallSteps()
            return
        }

        if (binding.downloadProgress.progress != 100) {
            return
        }

        if (AppUtil.isDebugBuild()) {
            judgeSystem()
            return
        }

        // VIP fonts need membership: members go to judgeSystem, others go to the member page with
        // a scene origin naming this font and a custom up/down animation.
        if (RomUtils.isHuawei()) {
            // 华为/荣耀机型
            if (mViewModel.getFontDetail().value?.vipFlag == true) {
                // 如果为会员字体
                if (AppUtil.isMember) {
                    judgeSystem()
                } else {
                    // 去开通会员页面
                    val intent = Intent(
                        this@FontDetailActivity,
                        MemberDetailActivity::class.java
                    )
                    intent.putExtra(
                        "payOrigin", SceneOriginModel(
                            "字体",
                            getFontName(),
                            getFontId().toString()
                        )
                    )
                    startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(
                            this@FontDetailActivity,
                            R.anim.member_up,
                            R.anim.member_down
                        ).toBundle()
                    )
                }
            } else {
                // 如果不为会员字体
                if (!AppUtil.isMember) { // 非会员
                    // Non-members only get the reward dialog's scene origin set to this font here;
                    // members go straight to judgeSystem.
                    getRewardDialog().updateSceneOriginModel(
                        SceneOriginModel(
                            "字体",
                            getFontName(),
                            getFontId().toString()
                        )
                    )
                } else {
                    judgeSystem()
                }
            }
        } else {
            // Off the isHuawei branch only membership matters: members continue to judgeSystem,
            // others update the reward dialog's scene origin.
            if (!AppUtil.isMember) { // 非会员
                getRewardDialog().updateSceneOriginModel(
                    SceneOriginModel(
                        "字体",
                        getFontName(),
                        getFontId().toString()
                    )
                )
            } else {
                judgeSystem()
            }
        }
    }

    /**
     * 根据机型决定字体的使用方式
     */
    private fun judgeSystem() {
        // This is the only branch that downloads a file; every other ROM gets a dialog instead.
        if (RomUtils.isHuawei()) {
            // 华为/荣耀机型直接下载字体文件
            requestDownload()
            return
        }
        // Every branch below assigns tips, confirmText and action. url stays empty unless a
        // ROM-specific link is present.
        var tips: String
        var url = ""
        var confirmText: String
        // Starts as a no-op and is replaced in every branch below.
        var action: () -> Unit = {}
        // Each ROM branch logs the brand. It uses its own store link when the detail has one, and
        // otherwise falls back to a keyword search in RecommendFontActivity.
        if (RomUtils.isOppo()) {
            // oppo 机型
            MobclickAgent.onEventObject(
                this, "ztwfsy.IM",
                mapOf(
                    "phone" to Build.BRAND
                )
            )
            if (mViewModel.getFontDetail().value?.oppoUrl.isNullOrEmpty()) {
                // 未获取到oppo独有链接， 推荐所有oppo字体
                tips = resources.getString(R.string.font_not_use_tips)
                confirmText = resources.getString(R.string.look_other)
                action = fun() {
                    startActivity(
                        Intent(this, RecommendFontActivity::class.java)
                            .putExtra("keyword", "oppo")
                    ) //带关键字唤起字体列表
                }
            } else {
                // 使用oppo独有链接
                tips = resources.getString(R.string.font_not_use_tips2)
                confirmText = resources.getString(R.string.go_theme_store_install)
                // The stored url only decides which dialog is shown; the action re-reads the link
                // from the detail when tapped.
                url = mViewModel.getFontDetail().value!!.oppoUrl!!
                action = fun() {
                    // Runs in lifecycleScope, so it is cancelled if the activity is destroyed
                    // first.
                    lifecycleScope.launch {
                        AppUtil.toThemeStore(mViewModel.getFontDetail().value!!.oppoUrl, this@FontDetailActivity)
                    }    //唤起商店
                }
            }
        } else if (RomUtils.isVivo()) {
            // vivo 机型
            MobclickAgent.onEventObject(
                this, "ztwfsy.IM",
                mapOf(
                    "phone" to Build.BRAND
                )
            )

            if (mViewModel.getFontDetail().value?.vivoUrl.isNullOrEmpty()) {
                // 未获取到vivo独有链接， 推荐所有vivo字体
                tips = resources.getString(R.string.font_not_use_tips)
                confirmText = resources.getString(R.string.look_other)
                action = fun() {
                    startActivity(
                        Intent(this, RecommendFontActivity::class.java)
                            .putExtra("keyword", "vivo")
                    ) //带关键字唤起字体列表
                }
            } else {
                // 使用vivo独有链接
                tips = resources.getString(R.string.font_not_use_tips2)
                confirmText = resources.getString(R.string.go_theme_store_install)
                url = mViewModel.getFontDetail().value!!.vivoUrl!!
                action = fun() {
                    lifecycleScope.launch {
                        AppUtil.toThemeStore(mViewModel.getFontDetail().value!!.vivoUrl, this@FontDetailActivity)
                    }    //唤起商店
                }
            }
        } else if (!RomUtils.isXiaomi()) {
            // others
            tips = resources.getString(R.string.font_not_use_tips)
            // For any ROM not matched above, the action sets HomeActivity.fontTabFlow to true and
            // closes this page, and url stays empty.
            confirmText = resources.getString(R.string.look_other)
            action = fun() {
                HomeActivity.fontTabFlow.value = true
                finish()
            }
            MobclickAgent.onEventObject(
                this, "ztwfsy.IM",
                mapOf(
                    "phone" to Build.BRAND
                )
            )
        } else {
            // 小米机型
            MobclickAgent.onEventObject(
                this, "ztwfsy.IM",
                mapOf(
                    "phone" to Build.BRAND
                )
            )
            // Makes the same link-or-keyword choice as the other branches, searching by its own
            // keyword.
            if (mViewModel.getFontDetail().value?.xiaomiUrl.isNullOrEmpty()) {
                // 未获取到小米独有链接，推荐所有小米字体
                tips = resources.getString(R.string.font_not_use_tips)
                confirmText = resources.getString(R.string.look_other)
                action = fun() {
                    startActivity(
                        Intent(this, RecommendFontActivity::class.java)
                            .putExtra("keyword", "小米")
                    ) //带关键字唤起字体列表
                }
            } else {
                // 使用小米独有链接
                tips = resources.getString(R.string.font_not_use_tips2)
                confirmText = resources.getString(R.string.go_theme_store_install)
                url = mViewModel.getFontDetail().value!!.xiaomiUrl!!
                action = fun() {
                    lifecycleScope.launch {
                        AppUtil.toThemeStore(mViewModel.getFontDetail().value!!.xiaomiUrl, this@FontDetailActivity)
                    }    //唤起商店
                }
            }
        }

        // Debug builds always get FontUnUseDialog, even for members with a link.
        if (AppUtil.isDebugBuild()) {
            val dialog = FontUnUseDialog(
                this,
                tips,
                confirmText
            )
            dialog.setConfirmListener(action)
            dialog.showPopupWindow()
            return
        }

        // Example: a member whose detail has a link for this ROM gets CompensateDialog with that
        // link. A non-member, or any device without a link, gets FontUnUseDialog, whose confirm
        // runs the chosen action.
        if (AppUtil.isMember && url.isNotEmpty()) {
            CompensateDialog(this)
                .setData(1, url, null)
                .showPopupWindow()
        } else {
            val dialog = FontUnUseDialog(
                this,
                tips,
                confirmText
            )
            dialog.setConfirmListener(action)
            dialog.showPopupWindow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the page view once per creation, after the base class setup.
        UmEventReporter.reportPageView(
            PageViewModel(
                "字体详情",
                ""
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Passes the font id to the view model on every resume, including the first.
        mViewModel.onPageResume(this, getFontId())
    }

    companion object {
        private const val EXTRA_FONT_ID = "exra.font_id"
        private const val EXTRA_FONT_NAME = "exra.font_name"
        private const val EXTRA_DOWNLOAD_FONT = "exra.is_download_font"

        /**
         * Opens the page without auto-starting the download flow.
         */
        fun newIntent(
            context: Context,
            fontId: Int?,
            fontName: String?
        ): Intent =
            createDownloadIntent(context, fontId, fontName, false)

        /**
         * With isDownloadFont true, the page runs handleDownloadAction as soon as each non-null
         * detail arrives.
         */
        fun createDownloadIntent(
            context: Context,
            fontId: Int?,
            fontName: String?,
            isDownloadFont: Boolean,
        ): Intent =
            Intent(context, FontDetailActivity::class.java).apply {
                putExtra(EXTRA_FONT_ID, fontId)
                putExtra(EXTRA_FONT_NAME, fontName)
                putExtra(EXTRA_DOWNLOAD_FONT, isDownloadFont)
            }
    }
}
