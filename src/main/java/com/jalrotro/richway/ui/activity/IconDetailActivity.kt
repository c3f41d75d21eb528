/*
 * Shows the details of one icon pack passed in through the intent, and lets the user collect it,
 * download it and install it, with different handling depending on which ROM the device runs. The
 * view model loads the detail each time the screen resumes. Its LiveData result fills the text,
 * banner and recommendation list, and stores the download and theme URLs in fields. A tap on the
 * download button goes from checkUnlockThenUse to useIcon, which picks a ROM branch. On one branch
 * the file is downloaded under storage permission, on another as an apk, and any other ROM gets a
 * dialog. The download button's progress value and the visibility of the download tip together act
 * as the "idle / already downloaded" state that the branches check before starting any work.
 */
package com.jalrotro.richway.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ad.AdManager
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.UmEventReporter
import app.kvstore.AppSettings
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.FileContentResolver
import com.hjq.http.model.HttpMethod
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.IPermissionInterceptor
import app.ui.adapter.DetailBannerAdapter
import app.ui.adapter.IconListAdapter
import app.ui.binding.IconDetailActivityBinding
import app.ui2.ToastUtils
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.member.ui.MemberAndRewardAdDialog
import com.jalrotro.richway.net.old.api.ActionApi
import com.jalrotro.richway.net.old.api.IconDetailApi
import com.jalrotro.richway.net.old.model.Icon
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.permission.PermissionTipDialog
import com.jalrotro.richway.ui.dialog.FontUnUseDialog
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.ui.viewmodel.IconDetailViewModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

/**
 * Requires an Icon extra under "exra.icon", which createIntent supplies; the activity relies on
 * that extra being present when it is started.
 */
class IconDetailActivity : BaseActivity<IconDetailActivityBinding>() {
    lateinit var mViewModel: IconDetailViewModel
    lateinit var banner: BannerViewPager<String>
    /**
     * The `!!` makes the first access throw a NullPointerException when the extra is missing, so
     * every use of intentIcon depends on createIntent having been used.
     */
    private val intentIcon by lazy { intent.getParcelableExtra<Icon>("exra.icon")!! }
    private val recommendAdapter by lazy { IconListAdapter(emptyList()) }
    /**
     * Position 0 of the dialog takes the login-and-pay route; any other position shows a rewarded
     * ad and unlocks only when its callback value is exactly true, so a false or null result does
     * nothing.
     */
    private val memberDialog by lazy {
        MemberAndRewardAdDialog(this) { position ->
            if (position == 0) {
                requireLoginThenPay {
                    useIcon()
                }
            } else {
                AdManager.showReward {
                    if (it == true)
                        useIcon()
                }
            }
        }
    }
    private val permissionTipDialog by lazy { PermissionTipDialog(this) }
    /**
     * Filled by the detail observer and read only to build the scene model; before the first load
     * it is null, so the model receives the string "null" for both name and id.
     */
    var iconDetail: IconDetailApi.IconDetail? = null
    /**
     * Only overwritten when the server returns a non-null URL, so a later reload without one keeps
     * the earlier value; while it is empty both download paths do nothing.
     */
    private var downloadUrl: String = ""
    /**
     * A non-empty value makes toUseTheme offer the theme store page instead of the recommendation
     * flow.
     */
    private var themeUrl: String = ""

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(IconDetailViewModel::class.java)
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.toolbar)
            .init()
        //友盟统计 图标详情页
        MobclickAgent.onEvent(this, "icon.IM")
        reportEvent("icon.im")
        // A null result only clears iconDetail and leaves the placeholders up; a non-null result
        // hides the status view, removes the placeholders and binds the data, and this runs again
        // on every reload triggered from onResume.
        mViewModel.detailLiveData.observe(this) {
            iconDetail = it?.icon
            if (it != null) {
                binding.statusView.hideStatus()
                setPlaceholderState(false)
                bindDetailData(it)
            }
        }
        mViewModel.stateLiveData.observe(this) {
        }
        //显示 - title
        binding.tvIconName.text = intentIcon.name
        // Grey placeholder backgrounds stay until the first non-null detail arrives.
        setPlaceholderState(true)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // 下载
        binding.downloadView.setOnClickListener {
            // The action is reported before the unlock check, so it is counted even when the user
            // cancels or is not unlocked.
            mViewModel.reportAction(this, intentIcon.id, ActionApi.Action.DOWNLOAD)
            checkUnlockThenUse()
        }
        // 收藏
        binding.tvCollect.setOnClickListener {
            mViewModel.reportAction(this, intentIcon.id, ActionApi.Action.COLLECT)
            // A missing detail or a null flag counts as not collected, so the first tap always
            // takes the "collect" path and shows the success toast.
            val collect = mViewModel.detailLiveData.value?.icon?.isYes == true
            if (!collect) {
                ToastUtils.showActivityResToast(this, R.string.collect_success)
            }
            updateCollectIcon(!collect)
        }
        // Run at setup so a file downloaded in an earlier visit shows as complete straight away.
        refreshDownloadState()
    }

    /**
     * 会员可直接使用，否则先弹出会员/激励广告弹窗
     */
    private fun checkUnlockThenUse() {
        // Members skip every gate and go straight to useIcon.
        if (AppSettings.isMember) {
            useIcon()
            return
        }
        // A non-member goes straight to useIcon only when both conditions hold: this is a Play
        // Store build and hwFreeTimes is below huaWeiFreeNumber2 (for example 2 below 3).
        // Otherwise only the scene origin is recorded on memberDialog, from the name and id of the
        // loaded detail.
        if (!(AppUtil.isPlayStoreBuild() && AppSettings.hwFreeTimes < AppSettings.huaWeiFreeNumber2)) {
            memberDialog.updateSceneOriginModel(
                SceneOriginModel(
                    "icon",
                    iconDetail?.name.toString(),
                    iconDetail?.id.toString()
                )
            )
        } else {
            useIcon()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateCollectIcon(collect: Boolean?) {
        if (mViewModel.detailLiveData.value?.icon != null) {
            if (collect == true) {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.font_collected_icon), null, null
                )
                mViewModel.detailLiveData.value?.icon?.isYes = true
            } else {
                binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.font_collect_icon), null, null
                )
                mViewModel.detailLiveData.value?.icon?.isYes = false
            }
        }

    }

    /**
     * Fills the info views from one detail response; each optional field either hides its views or
     * leaves them as they were, so a partial response does not clear earlier data.
     */
    private fun bindDetailData(result: IconDetailApi.IconDetailData) {
        // The count line is left untouched when downloadNum is null.
        if (result.icon?.downloadNum != null) {
            binding.tvDownloadNum.text = resources.getString(
                R.string.howmany_people_use,
                result.icon?.downloadNum
            )
        }
        if (result.icon?.text != null) {
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.tvIntroductionTitle.visibility = View.VISIBLE
            binding.tvIntroduction.text = result.icon?.text
        } else {
            binding.tvIntroduction.visibility = View.GONE
            binding.tvIntroductionTitle.visibility = View.GONE
        }
        // pkgSize is printed through toString with an "M" suffix, for example 12.5 becomes
        // "12.5M".
        binding.tvIconSize.text = result.icon?.pkgSize.toString() + "M"
        if (result.icon?.createDate != null) {
            binding.tvUpdateTime.visibility = View.VISIBLE
            binding.tvUpdateTime.text =
                resources.getString(R.string.icon_update, result.icon?.createDate)
        } else {
            binding.tvUpdateTime.visibility = View.GONE
        }
        //图标下载链接
        result.icon?.url?.let { downloadUrl = it }

        //主题商店链接地址
        result.icon?.themeUrl?.let { themeUrl = it }

        val recommendList = result.recommendList
        if (recommendList != null) {
            // A non-null list, even an empty one, shows the divider, title and grid; only a null
            // list hides all three.
            showRecommendList(recommendList)
        } else {
            binding.vDLine.visibility = View.GONE
            binding.tvOther.visibility = View.GONE
            binding.recyclerViewRec.visibility = View.GONE
        }

        //可用的图标列表
        result.availableList?.let { availableIcons.postValue(it) }

        //banner
        val detailImgs = result.icon?.detailImgs
        // At most the first five detail images are shown.
        if (detailImgs != null) {
            val detailImages = ArrayList<String>()
            for (i in 0 until minOf(5, detailImgs.size)) {
                detailImages.add(detailImgs[i])
            }
            banner = findViewById(R.id.bannerView)
            // The reveal width is the screen width minus 201dp and 22dp converted to pixels, for
            // example 1080 − 603 − 66 = 411 px at density 3.
            val itemInterval =
                AppUtil.getScreenWidth() -
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            201f,
                            Resources.getSystem().displayMetrics
                        ).toInt() -
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            22f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
            banner.apply {
                setAdapter(DetailBannerAdapter().apply {
                    setLayoutType(3)
                })
                setCanLoop(false)
                setIndicatorView(binding.indicatorView)
                // The computed value is passed as the second argument, with 0 as the first.
                setRevealWidth(0, itemInterval)
                setLifecycleRegistry(lifecycle)
                create(detailImages)
                //给BannerView内部ViewPager2的RecyclerView设置id
                for (child in children) {
                    if (child is ViewPager2) {
                        for (viewPagerChild in child.children) {
                            if (viewPagerChild is RecyclerView) {
                                viewPagerChild.id = 99999999
                                break
                            }
                        }
                    }
                }
            }
        }

        // Runs last so the collect drawable and flag always match the freshly loaded detail.
        updateCollectIcon(result.icon?.isYes)
    }

    /**
     * 设置占位背景
     */
    private fun setPlaceholderState(showPlaceholder: Boolean) {
        binding.apply {
            if (showPlaceholder) {
                tvIconSize.setBackgroundResource(R.drawable.text_place_holder)
                tvDownloadNum.setBackgroundResource(R.drawable.text_place_holder)
                tvIntroduction.setBackgroundResource(R.drawable.text_place_holder)
                tvUpdateTime.setBackgroundResource(R.drawable.text_place_holder)
            } else {
                tvIconSize.setBackgroundColor(Color.TRANSPARENT)
                tvDownloadNum.setBackgroundColor(Color.TRANSPARENT)
                tvIntroduction.setBackgroundColor(Color.TRANSPARENT)
                tvUpdateTime.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Runs on every reload, so the layout manager, adapter and click listener are set again each
     * time; the listener reads the adapter's current items by position and opens another instance
     * of this activity for the tapped icon.
     */
    private fun showRecommendList(recommendList: List<Icon>) {
        binding.apply {
            vDLine.visibility = View.VISIBLE
            tvOther.visibility = View.VISIBLE
            recyclerViewRec.visibility = View.VISIBLE
            recyclerViewRec.layoutManager = QuickGridLayoutManager(this@IconDetailActivity, 2)
            recyclerViewRec.adapter = recommendAdapter

            recommendAdapter.setOnItemClickListener { _, _, position ->
                val item = recommendAdapter.items[position]
                startActivity(createIntent(this@IconDetailActivity, item))
            }

            recommendAdapter.submitList(recommendList)
        }
    }

    /**
     * Downloads the icon apk into the app's external Downloads directory, named after the icon.
     * The progress value of 100 means idle: onStart sets it to 0 and onError puts it back to 100,
     * so a tap during a running download is ignored and a failed one can be retried.
     */
    private fun downloadApk() {
        if (downloadUrl.isNotEmpty() && binding.downloadView.progress == 100) {
            // Returns without downloading when the icon name would resolve outside the directory,
            // or when that directory is unavailable.
            val file = fileInDirectory(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                intentIcon.name + ".apk"
            ) ?: return
            EasyHttp
                .download(this@IconDetailActivity)
                .method(HttpMethod.GET)
                .file(file)
                .url(downloadUrl)
                .tag("download")
                .listener(object : OnDownloadListener {
                    override fun onComplete(file: File) {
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
                        binding.tipDownload.message.text =
                            getString(R.string.click_show_how_to_install)
                        binding.tipDownload.root.visibility = View.VISIBLE
                        // The completion time is saved so that refreshDownloadState shows the
                        // install steps again only within 10 seconds of this moment.
                        AppSettings.instance.downloadApkTime = System.currentTimeMillis()
                        //1：显示安装步骤
                        showInstallSteps()
                        //2：显示评价弹框
                        HighOpinionDialog.incrementShowCount()
                    }

                    // Resets to the idle state and deletes the partial file, so that
                    // refreshDownloadState does not later mistake it for a finished download.
                    override fun onError(file: File, e: Exception) {
                        binding.downloadView.progress = 100
                        ToastUtils.showActivityToast(this@IconDetailActivity, getString(R.string.download_error))
                        binding.tvDownload.text = resources.getString(R.string.use_icon)
                        file.delete()
                    }

                    override fun onEnd(file: File) {
                    }

                    override fun onProgress(file: File, progress: Int) {
                        binding.downloadView.progress = progress
                        binding.tvDownload.text =
                            resources.getString(R.string.downloading, progress)
                    }

                    override fun onStart(file: File) {
                        binding.downloadView.progress = 0
                        binding.tvDownload.text = "0%"
                    }
                })
                .start()
        }
    }

    /**
     * Uses the same idle check as downloadApk, then asks for manage-storage access and passes the
     * result to onDownloadPermissionResult.
     */
    private fun requestManageStorage() {
        if (downloadUrl.isNotEmpty() && binding.downloadView.progress == 100) {
            /**
             * 请求文件管理权限，请求前先显示权限说明弹窗
             */
            XXPermissions.with(this@IconDetailActivity)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .interceptor(object : IPermissionInterceptor {
                    // The interceptor delays the system request until the tip dialog is shown.
                    // Only the third argument to show calls the real request, and the second is
                    // empty, so the other dialog choice sends no request and gives no result.
                    override fun launchPermissionRequest(
                        activity: Activity,
                        allPermissions: List<String>,
                        callback: OnPermissionCallback?
                    ) {
                        permissionTipDialog.show(1, {}, {
                            super.launchPermissionRequest(activity, allPermissions, callback)
                        })
                    }
                })
                .request { permissions, all ->
                    onDownloadPermissionResult(permissions, all)
                }
        }
    }

    companion object {
        /**
         * Belongs to the class, not to one screen, so every detail screen and any reader of
         * getAvailableIconsLiveData share the last list that was posted.
         */
        private val availableIcons: MutableLiveData<List<Icon>> = MutableLiveData()
        fun createIntent(context: Context, icon: Icon): android.content.Intent {
            return android.content.Intent(context, IconDetailActivity::class.java).apply {
                putExtra("exra.icon", icon)
            }
        }
        /**
         * Returns the shared mutable instance itself, so callers can observe it and also post
         * values into it.
         */
        fun getAvailableIconsLiveData(): MutableLiveData<List<Icon>> {
            return availableIcons
        }
    }

    /**
     * Does nothing unless every requested permission was granted. It then downloads the same
     * downloadUrl into the themes directory as "icon-<name>.hwt", the same name
     * refreshDownloadState checks, and this path does not record downloadApkTime.
     */
    private fun onDownloadPermissionResult(permissions: List<String>, all: Boolean) {
        //授权了
        if (all) {
            //下载图标主题文件到主题目录
            val iconFile =
                fileInDirectory(File(getThemesDirectory()), "icon-" + intentIcon.name + ".hwt")
                    ?: return
            EasyHttp
                .download(this@IconDetailActivity)
                .method(HttpMethod.GET)
                .file(iconFile)
                .url(downloadUrl)
                .tag("download")
                .listener(object : OnDownloadListener {
                    override fun onComplete(file: File) {
                        //直接提示下载完成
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
                        binding.tipDownload.message.text =
                            getString(R.string.click_to_theme_store)
                        binding.tipDownload.root.visibility = View.VISIBLE
                        //1：显示安装步骤
                        showInstallSteps()
                        //2：显示评价弹框
                        HighOpinionDialog.incrementShowCount()
                    }

                    override fun onError(file: File, e: Exception) {
                        binding.downloadView.progress = 100
                        ToastUtils.showActivityToast(this@IconDetailActivity, getString(R.string.download_error))
                        binding.tvDownload.text = resources.getString(R.string.use_icon)
                        file.delete()
                    }

                    override fun onEnd(file: File) {
                    }

                    override fun onProgress(file: File, progress: Int) {
                        binding.downloadView.progress = progress
                        binding.tvDownload.text =
                            resources.getString(R.string.downloading, progress)
                    }

                    override fun onStart(file: File) {
                        binding.downloadView.progress = 0
                        binding.tvDownload.text = "0%"
                    }
                })
                .start()
        }
    }

    /**
     * 检查已下载的文件，更新下载按钮和提示
     */
    private fun refreshDownloadState() {
        // On a matching ROM, a file already present at the expected path switches the button to
        // "complete", sets the progress to 100 and shows the tip. Because the tip is visible, a
        // later useIcon opens the install steps instead of downloading again; other ROMs are left
        // unchanged.
        if (RomUtils.isEmui()) {
            //检查已下载的文件
            val downloaded =
                fileInDirectory(File(getThemesDirectory()), "icon-" + intentIcon.name + ".hwt")
            // isFile also rules out a directory that has the same name.
            if (downloaded != null && downloaded.isFile) {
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
                binding.downloadView.progress = 100
                binding.tipDownload.ivTip.setImageResource(R.drawable.ic_tip_long)
                binding.tipDownload.message.text =
                    getString(R.string.click_to_theme_store)
                binding.tipDownload.root.visibility = View.VISIBLE
            }
        } else if (RomUtils.isOppo()) {
            //检查已下载的文件
            val downloaded = fileInDirectory(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                intentIcon.name + ".apk"
            )
            if (downloaded != null && downloaded.isFile) {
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
                binding.downloadView.progress = 100
                binding.tipDownload.ivTip.setImageResource(R.drawable.ic_tip_short)
                binding.tipDownload.message.text =
                    getString(R.string.click_show_how_to_install)
                binding.tipDownload.root.visibility = View.VISIBLE
                //获取当前时间-上次下载完成的时间，如果大于10s，就不再显示安装步骤
                val currentTime = System.currentTimeMillis()
                val lastDownloadTime = AppSettings.instance.downloadApkTime
                // Example: a download finished 6 s before this check gives 6000 ≤ 10000 and shows
                // the steps, while 15 s gives 15000 and shows nothing.
                if (currentTime - lastDownloadTime <= 10 * 1000) {
                    showInstallSteps()
                }
            }
        }
    }

    /**
     * Builds five image-and-text steps for the two supported ROM branches and shows them in
     * InstructionDialog. Any other ROM gets an empty list, but useIcon only calls this from those
     * two branches.
     */
    private fun showInstallSteps() {
        //显示步骤说明
        val stepDataList = ArrayList<InstallStepBean>()
        if (RomUtils.isEmui()) {
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_huawei_install1,
                    R.string.icon_huawei_install_step1
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_huawei_install2,
                    R.string.icon_huawei_install_step2
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_huawei_install3,
                    R.string.icon_huawei_install_step3
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_huawei_install4,
                    R.string.icon_huawei_install_step4
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_huawei_install5,
                    R.string.icon_huawei_install_step5
                )
            )
        } else if (RomUtils.isOppo()) {
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_oppo_install1,
                    R.string.icon_oppo_install_step1
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_oppo_install2,
                    R.string.icon_oppo_install_step2
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_oppo_install3,
                    R.string.icon_oppo_install_step3
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_oppo_install4,
                    R.string.icon_oppo_install_step4
                )
            )
            stepDataList.add(
                InstallStepBean(
                    R.drawable.dialog_icon_oppo_install5,
                    R.string.icon_oppo_install_step5
                )
            )
        }
        //显示步骤弹窗
        InstructionDialog(
            this,
            lifecycle,
            getString(R.string.install_tips),
            getString(R.string.install_font_tips, getString(R.string.icon)),
            stepDataList
        ).apply {
            // Confirming opens the theme store on the branch that downloaded into the themes
            // directory, and installs the apk on the other one.
            setListener {
                if (RomUtils.isEmui()) {
                    //跳转到主题商店
                    AppUtil.openThemeStore(this@IconDetailActivity)
                } else {
                    installApk(this@IconDetailActivity)
                }
            }
        }.showPopupWindow()
    }

    /**
     * 请求安装权限后，拉起系统安装已下载的apk
     */
    private fun installApk(context: Context) {
        val file = fileInDirectory(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            intentIcon.name + ".apk"
        ) ?: return
        XXPermissions.with(this)
            .permission("android.permission.REQUEST_INSTALL_PACKAGES")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        val uri: Uri
                        // From API 24 on, the apk is shared through a content URI with read and
                        // write grants. FileProvider requires a provider with the authority
                        // "<packageName>.provider" to be declared for this to work; older versions
                        // use a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A File that is an EasyHttp FileContentResolver already carries its
                            // own content URI, so FileProvider is not needed for it.
                            uri = if (file is FileContentResolver) {
                                file.contentUri
                            } else {
                                FileProvider.getUriForFile(
                                    context,
                                    context.packageName + ".provider",
                                    file
                                )
                            }
                            intent.addFlags(
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                        } else {
                            uri = Uri.fromFile(file)
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        // NEW_TASK lets the installer start even when the given context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                }
            })
    }

    /**
     * A visible tip means a finished download is already on disk, so the user sees the install
     * steps; otherwise the ROM decides how the download starts, and any other ROM gets the
     * explanation dialog from toUseTheme.
     */
    private fun useIcon() {
        if (RomUtils.isEmui()) {
            if (binding.tipDownload.root.visibility == View.VISIBLE) {
                showInstallSteps()
            } else {
                requestManageStorage()
            }
        } else if (RomUtils.isOppo()) {
            if (binding.tipDownload.root.visibility == View.VISIBLE) {
                showInstallSteps()
            } else {
                downloadApk()
            }
        } else {
            toUseTheme()
        }
    }

    /**
     * Picks the dialog text and confirm action from two things: whether a theme URL exists, and
     * whether the shared available-icons list has items. Both of the last two branches use the
     * same text and differ only in the action.
     */
    private fun toUseTheme() {
        val tips: String
        val confirmText: String
        val confirmAction: () -> Unit
        //有主题商店链接时，不显示推荐图标页
        if (themeUrl.isNotEmpty()) {
            tips = resources.getString(R.string.icon_not_use_tips2)
            confirmText = resources.getString(R.string.go_theme_store_install)
            confirmAction = {
                lifecycleScope.launch {
                    AppUtil.openWebPage(themeUrl, this@IconDetailActivity)
                }
            }
        } else {
            //判断是否有图标数据
            if (availableIcons.value.isNullOrEmpty()) {
                tips = resources.getString(R.string.icon_not_use_tips)
                confirmText = resources.getString(R.string.look_other)
                confirmAction = {
                    finish()
                }
            } else {
                tips = resources.getString(R.string.icon_not_use_tips)
                confirmText = resources.getString(R.string.look_other)
                confirmAction = {
                    startActivity(Intent(this@IconDetailActivity, RecommendIconActivity::class.java))
                }
            }
        }

        val dialog = FontUnUseDialog(this@IconDetailActivity, tips, confirmText)
        dialog.setConfirmListener(confirmAction)
        dialog.showPopupWindow()
    }

    /**
     * 返回目录下的文件，文件不在该目录内时返回null
     */
    private fun fileInDirectory(directory: File?, name: String): File? {
        val file = File(directory, name)
        // A null directory is compared against the canonical form of the empty path, meaning the
        // process's working directory; canonicalFile can throw IOException for unreadable paths.
        val base = (directory ?: File("")).canonicalFile
        return if (file.canonicalFile.path.startsWith(base.path + File.separator)) file else null
    }

    /**
     * 获取手机端主题安装目录
     */
    private fun getThemesDirectory(): String {
        val pathThemeHonor =
            Environment.getExternalStorageDirectory().absolutePath + "/Honor/Themes"
        val pathThemeHuawei =
            "${Environment.getExternalStorageDirectory().absolutePath}/Huawei/Themes"
        return if (File(pathThemeHonor).exists()) {
            pathThemeHonor
        } else {
            pathThemeHuawei
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads the detail again on every resume, so returning from the installer or the theme
        // store refreshes the data and rebinds the views.
        mViewModel.loadDetail(this, intentIcon.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page view is reported after super.onCreate, once for each created instance.
        UmEventReporter.instance.run {
            reportPageView(PageViewModel("icon详情", ""))
        }
    }

}
