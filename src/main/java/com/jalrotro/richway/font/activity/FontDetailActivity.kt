/*
 * Shows one font's details from the FontModel passed in the launching intent, and loads a grid of
 * recommended fonts that open further copies of this screen. A tap on the download button first
 * goes through MaterialUnlocker. It then downloads with live progress, and after that shows either
 * a ROM-specific settings dialog or a generic install guide. Whether a font counts as downloaded
 * is always worked out again from the storage permission and a file path, while the downloading
 * flag keeps a second download from starting. initView must set up the recycler adapter before
 * loadRecommend assigns models to it.
 */
package com.jalrotro.richway.font.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.font.dialog.FontSettingDialog
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.font.model.FontRecommendModel
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import com.hjq.permissions.XXPermissions
import app.material.MaterialUnlocker
import app.kvstore.AppSettings
import app.binding.AppUtil
import app.binding.RomUtils
import font.list.FontHelper
import font.list.bindFontItem
import app.ui.binding.ActivityFontsDetailBinding
import app.ui.adapter.DetailBannerAdapter
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 字体详情Activity
 * 加载详细信息和推荐的字体列表
 */
class FontDetailActivity : BaseActivity<ActivityFontsDetailBinding>() {

    /**
     * Assigned only by showDetailImages, and only when there is at least one image.
     */
    private lateinit var topBanner: BannerViewPager<String>

    /**
     * True from the start of a download until 500 ms after progress reports 100; the download
     * button ignores taps while it is set.
     */
    private var downloading = false

    /**
     * Read on first access; a missing "fontData" extra yields a default FontModel instead of null.
     */
    private val fontModel: FontModel by lazy {
        intent.getParcelableExtra<FontModel>("fontData") ?: FontModel()
    }

    companion object {

        /**
         * Uses the same "fontData" key that fontModel reads, and the recommend grid also uses it
         * to open another font.
         */
        fun createIntent(context: Context, fontModel: FontModel): Intent {
            return Intent(context, FontDetailActivity::class.java).apply {
                putExtra("fontData", fontModel)
            }
        }
    }

    /**
     * Each progress callback updates the bar and the label, so progress 45 shows the downloading
     * text filled with 45. At 100 the finishing work runs in lifecycleScope after a 500 ms pause,
     * so it is dropped if the activity is destroyed first.
     */
    private fun startDownload(onFinish: () -> Unit) {
        downloading = true
        FontHelper.clickDownload(this, fontModel) { progress ->
            binding.downloadView.progress = progress
            binding.tvDownload.text = resources.getString(R.string.downloading, progress)
            if (progress == 100) {
                lifecycleScope.launch {
                    delay(500)
                    updateDownloadState()
                    downloading = false
                    onFinish()
                }
            }
        }
    }

    /**
     * 加载推荐的字体列表
     */
    private fun loadRecommend() {
        // scopeNetLife ties the request to this activity's lifecycle, and await suspends until the
        // response is parsed into FontRecommendModel.
        scopeNetLife {
            val result = Post<FontRecommendModel>("unifiedFont/getInfo") {
                addCommonBody()
            }.await()
            if (result.fontRecommendList.isNotEmpty()) {
                binding.tvRecommend.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE
                // This works only because initView has already called setup on this RecyclerView.
                binding.recyclerView.models = result.fontRecommendList
            } else {
                binding.tvRecommend.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * The lint suppression covers assigning a literal integer as the inner RecyclerView's id
     * below. Sizes use system display metrics: at density 3 on a 1080 px screen, 201 dp is 603 px
     * and 22 dp is 66 px, so bannerWidth is 1080 − 603 − 66 = 411 px.
     */
    @SuppressLint("ResourceType")
    private fun showDetailImages(list: List<String>) {
        if (list.isEmpty()) {
            binding.linFontPreview.visibility = View.GONE
        } else {
            binding.linFontPreview.visibility = View.VISIBLE
            topBanner = findViewById(R.id.bannerView)
            val screenWidth = AppUtil.getScreenWidth()
            // dp 转 px
            val mPageMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                22f,
                Resources.getSystem().displayMetrics
            ).toInt()
            val nextItemVisibleWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                112f + 89f,
                Resources.getSystem().displayMetrics
            ).toInt()
            topBanner.apply {
                val bannerWidth = screenWidth - nextItemVisibleWidth - mPageMargin
                setAdapter(DetailBannerAdapter())
                setCanLoop(false)
                setIndicatorView(binding.indicatorView)
                setRevealWidth(0, bannerWidth)
                setLifecycleRegistry(lifecycle)
                create(list)
            }
            // Searches the banner's direct children for a ViewPager2 and gives the RecyclerView
            // inside it a fixed id.
            for (view in topBanner.children) {
                if (view is ViewPager2) {
                    (view.children.find { it is RecyclerView } as? RecyclerView)?.let { recycleView ->
                        recycleView.id = 99999999
                    }
                }
            }
        }
    }


    /**
     * 弹出字体设置或安装指导dialog
     */
    private fun showFontSettings() {
        // Does nothing unless the font file exists and the storage permission is granted.
        if (!isDownloaded()) return
        // 检查是否引导好评
        HighOpinionDialog.incrementShowCount()
        // MIUI, OPPO and vivo get FontSettingDialog, where type 1 opens the theme store and type 2
        // opens a QQ chat with that ROM's group number. All other ROMs get the install guide.
        if (RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo()) {
            FontSettingDialog(this) { type ->
                when (type) {
                    1 -> {
                        AppUtil.openThemeStore(this)
                    }

                    2 -> {
                        // MIUI is tested first, so a device that also matches another check gets
                        // the Xiaomi group.
                        if (RomUtils.isMiui()) {
                            AppUtil.openQqChat(this, AppSettings.customerServiceGroup.xiaomiFontGroupNumber)
                        } else if (RomUtils.isVivo()) {
                            AppUtil.openQqChat(this, AppSettings.customerServiceGroup.vivoFontGroupNumber)
                        } else if (RomUtils.isOppo()) {
                            AppUtil.openQqChat(this, AppSettings.customerServiceGroup.oppoFontGroupNumber)
                        }
                    }

                }
            }.showPopupWindow()
        } else {
            showInstallGuide()
        }
    }

    /**
     * 安装指导dialog
     */
    private fun showInstallGuide() {
        // Four steps, each pairing an illustration with its caption string.
        val imageResIds = listOf(
            InstallStepBean(R.drawable.dialog_font_install1, R.string.font_install_step1),
            InstallStepBean(R.drawable.dialog_font_install2, R.string.font_install_step2),
            InstallStepBean(R.drawable.dialog_font_install3, R.string.font_install_step3),
            InstallStepBean(R.drawable.dialog_font_install4, R.string.font_install_step4))
        // The title is install_tips, and the body is install_font_tips formatted with the font
        // label; confirming opens the theme store.
        InstructionDialog(this, lifecycle, getString(R.string.install_tips), getString(R.string.install_font_tips, getString(R.string.font)), imageResIds).apply {
            setListener {
                AppUtil.openThemeStore(this@FontDetailActivity)
            }
            showPopupWindow()
        }
    }

    override fun initView() {

        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()

        // Two-column grid; tapping a recommended item pushes a new detail activity on top of this
        // one.
        binding.recyclerView.grid(2).setup {
            R.layout.item_font.let {
                addType<FontModel>(it)
            }
            onBind {
                bindFontItem()
            }
            onClick(R.id.item_root) {
                startActivity(createIntent(this@FontDetailActivity, getModel<FontModel>()))
            }
        }

        binding.tvFontName.text = fontModel.name
        // The VIP badge follows MaterialUnlocker.isAdRequired for this font's vipFlag.
        binding.ivVip.visibility = if (MaterialUnlocker.isAdRequired(fontModel.vipFlag)) View.VISIBLE else View.GONE
        // For example, a ttfSize of 3.2 is shown as "3.2M".
        binding.tvFontSize.text = "${fontModel.ttfSize}M"
        binding.tvDownloadNum.text = resources.getString(R.string.howmany_people_use, fontModel.useNumber)
        binding.tvIntroductionTitle.visibility = if (fontModel.fontDescribe.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvIntroduction.visibility = if (fontModel.fontDescribe.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvIntroduction.text = fontModel.fontDescribe
        // Hidden when createDate is empty, though its text is still set below.
        binding.tvUpdateTime.visibility = if (fontModel.createDate.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvUpdateTime.text = resources.getString(R.string.font_update, fontModel.createDate)
        showDetailImages(fontModel.detailImgs)
        FontHelper.updateCollectIcon(fontModel.id, binding.tvCollect)
        // The bar starts full, so the button looks like a plain button until a download starts.
        binding.downloadView.progress = 100
        updateDownloadState()

        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        // 监听分享按钮的点击事件
        binding.imgShare.setOnSingleClickListener {
            // 调用 shareApp 方法来进行应用分享
            AppUtil.shareApp(this)
        }

        // 监听“收藏”按钮的点击事件
        binding.tvCollect.setOnSingleClickListener {
            FontHelper.clickCollect(fontModel.id, binding.tvCollect)
        }

        // Repeat taps during a download are ignored. An undownloaded font is passed through
        // MaterialUnlocker with its id as a string, its name and its vipFlag; its callback
        // downloads and then shows settings. A font already on disk goes straight to settings.
        binding.downloadView.setOnSingleClickListener {
            if (downloading) {
                return@setOnSingleClickListener
            }
            if (!isDownloaded()) {
                MaterialUnlocker.openMaterial(
                    this,
                    fontModel.id.toString(),
                    fontModel.name,
                    fontModel.vipFlag,
                    14,
                    false
                ) {
                    // 下载完成后弹出字体设置
                    startDownload { showFontSettings() }
                }
            } else {
                // 已下载则直接弹出字体设置
                showFontSettings()
            }
        }
        //初始化推荐的字体列表
        loadRecommend()
    }

    /**
     * The check icon and its 4 dp padding are set only in the downloaded case, and the other case
     * leaves the existing drawables untouched.
     */
    private fun updateDownloadState() {
        val isDownloaded = isDownloaded()
        if (isDownloaded) {
            binding.tvDownload.setCompoundDrawablesWithIntrinsicBounds(
                /* left = */ ContextCompat.getDrawable(this, R.drawable.ic_complete),
                /* top = */ null,
                /* right = */ null,
                /* bottom = */ null
            )
            binding.tvDownload.compoundDrawablePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        binding.tvDownload.text = if (isDownloaded) getString(R.string.download_com) else getString(R.string.download_font)
        // The download tip is visible only once the file exists.
        binding.tipDownload.root.visibility = if (isDownloaded) View.VISIBLE else View.GONE
    }

    /**
     * The path is downloadDir plus the font name plus the extension taken from fontUrl after its
     * last dot, so the name "Kai" with a URL ending in "kai.ttf" checks Kai.ttf. Without
     * MANAGE_EXTERNAL_STORAGE the result is false even when the file exists.
     */
    private fun isDownloaded(): Boolean {
        if(!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) return false
        return File(FontHelper.downloadDir, fontModel.name + "." + fontModel.fontUrl.substringAfterLast(".")).exists()
    }
}

/**
 * 点击监听，距上次点击 400ms 内的重复点击会被忽略
 */
private inline fun View.setOnSingleClickListener(crossinline block: (View) -> Unit) {
    // The last accepted click time is stored in the view's tag, which replaces any other tag
    // value. A missing tag counts as 0, so the first click always passes. After an accepted click
    // at 1000 ms, a click at 1300 is dropped (300 ≤ 400) and one at 1401 runs. Dropped clicks do
    // not update the tag.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = tag as? Long
        if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
            tag = currentTimeMillis
            block(it)
        }
    }
}
