/*
 * Shows an earphone guide screen that, after a short delay, plays an intro box animation, fades it
 * out and then reveals a popup group with two further animations. In parallel, a looping banner is
 * filled from the "earphone/getGuide" response, padded to at least three items, and each newly
 * selected page fades placeholder images and hands its frame to PreviewPlayerManager. Banner pages
 * are found later by the tags "<position>fl" and "<position>iv" set in BannerItemAdapter, so the
 * adapter and PageChangeListener must keep the same tag format. Choosing a device in
 * BtDeviceInfoDialog stores it in AppSettings, opens BtEarphoneListActivity and finishes this
 * screen.
 */
package com.jalrotro.richway.earphone.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.earphone.bean.BtDeviceInfo
import com.jalrotro.richway.earphone.dialog.BtDeviceInfoDialog
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.ui.binding.BtEarphoneGuideBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kvstore.AppSettings
import app.device.PreviewPlayerManager

class BtEarphoneGuideActivity : BaseActivity<BtEarphoneGuideBinding>() {
    /**
     * Holds the fetched items plus any padding copies in banner order; PageChangeListener takes
     * its size for neighbour wrap-around, so it must match what the banner was given.
     */
    val animInfoList: MutableList<EarphoneAnimInfoModel> = ArrayList()
    /**
     * Null until the popup button is first accepted; onResume and onActivityResult refresh the
     * dialog through this reference.
     */
    var deviceDialog: BtDeviceInfoDialog? = null
    /**
     * Assigned in initBanner before the page callback is registered; PageChangeListener looks up
     * placeholder images through it.
     */
    lateinit var viewPager2: ViewPager2

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).init()
        setClickListeners()
        initViews()
        showAnim()
    }

    private fun setClickListeners() {
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The tag stores the last accepted click time; on the first click it is null, so the
            // difference from 0 always passes.
            val lastClickTime = ivBack.tag as? Long
            // 400ms 内的重复点击忽略
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                ivBack.tag = currentTimeMillis
                onBackPressed()
            }
        }
        val btnPopup = binding.btnPopup
        btnPopup.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = btnPopup.tag as? Long
            // 400ms 内的重复点击忽略
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                btnPopup.tag = currentTimeMillis
                // Each accepted tap builds a new dialog and replaces the previous reference;
                // onDeviceSelected receives the chosen device.
                deviceDialog = BtDeviceInfoDialog(this, this::onDeviceSelected)
                deviceDialog?.showPopupWindow()
                // 页面统计
                UmEventReporter.reportPageView(PageViewModel("耳机弹窗引导", ""))
            }
        }
    }

    private fun showAnim() {
        lifecycleScope.launch {
            delay(250)
            withContext(Dispatchers.Main) {
                binding.apply {
                    // The popup group stays hidden until the box animation and its 500 ms fade
                    // have both ended.
                    myPopupGroup.visibility = View.INVISIBLE
                    ivBox.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Removing the listeners keeps a later end of the box animation from
                            // starting a second fade and replaying iv1 and iv2.
                            animation.removeAllListeners()
                            ObjectAnimator.ofFloat(ivBox, "alpha", 1f, 0f).apply {
                                duration = 500
                                start()
                                // The listener is attached after start(), but the fade ends 500 ms
                                // later, so onAnimationEnd still arrives here.
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animator: Animator) {}
                                    override fun onAnimationEnd(animator: Animator) {
                                        myPopupGroup.visibility = View.VISIBLE
                                        iv1.playAnimation()
                                        iv2.playAnimation()
                                    }

                                    override fun onAnimationCancel(animator: Animator) {}
                                    override fun onAnimationRepeat(animator: Animator) {}
                                })
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    ivBox.playAnimation()
                }
            }
        }
    }

    private fun onDeviceSelected(it: BtDeviceInfo) {
        // The device and the visited flag are stored before the list screen opens, and finish()
        // removes this guide from the back stack.
        AppSettings.currentBtDeviceInfo = it
        AppSettings.hasEnterEarPhoneGuidePage = true
        ActivityUtils.startActivity(BtEarphoneListActivity::class.java)
        finish()
    }


    private lateinit var bannerPager: BannerViewPager<EarphoneAnimInfoModel>

    private fun initViews() {
        bannerPager = BannerViewPager<EarphoneAnimInfoModel>(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setAutoPlay(true)
            setCanLoop(true)
            setInterval(4000)
            setPageStyle(8)
            setIndicatorVisibility(View.GONE)
            // Reveal width in dp per side, e.g. a 360 dp wide screen gives (360 - 245) / 2 - 7 =
            // 50.5 dp; observeLayout reuses this value, so it must be set first.
            sidePadding = (SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat()) - 245) / 2 - 7f
            setRevealWidth(SizeUtils.dp2px(sidePadding))
            setPageMargin(SizeUtils.dp2px(19f))
            // 移除默认的指示器布局
            findViewById<RelativeLayout>(R.id.bvp_layout_indicator).removeAllViews()
        }
        binding.flBanner.addView(bannerPager)
        initBanner()
        observeLayout()
    }

    private var sidePadding = 0F
    private fun initBanner() {
        // 从根布局中取出 banner 内部的 ViewPager2
        val rootView = binding.root
        // The banner's inner ViewPager2 is found through the root, which only works after
        // bannerPager was added to flBanner in initViews.
        viewPager2 = rootView.findViewById(R.id.vp_main)

        bannerPager.setLifecycleRegistry(lifecycle)
        bannerPager.registerOnPageChangeCallback(PageChangeListener())
        // The banner is created with no data; refreshData fills it once the request returns.
        bannerPager.setAdapter(BannerItemAdapter()).create()

        scopeNetLife {
            val list = Post<List<EarphoneAnimInfoModel>>("earphone/getGuide") {
                addCommonBody()
            }.await()

            // An empty response leaves the banner empty and starts no previews.
            if (list.isEmpty()) return@scopeNetLife

            animInfoList.addAll(list)

            // 不足 3 个时复制第一个补足到 3 个
            if (list.size in 1..2) {
                val copyNum = 3 - list.size
                repeat(copyNum) {
                    animInfoList.add(list.first().copy())
                }
            }
            withContext(Dispatchers.Main) {
                bannerPager.refreshData(animInfoList)

                // 把所有 dynamicUrl 交给预览播放管理
                val urlList = animInfoList.map { it.dynamicUrl }
                // URLs keep banner order, so the index given to showPreview in onPageSelected
                // lines up with the same item here.
                PreviewPlayerManager.playList(urlList) { }
            }
        }
    }

    /**
     * 首次布局完成后，按 banner 剩余高度调整 flInfo 的上下边距
     */
    private fun observeLayout() {
        val flBanner = binding.flBanner
        val screenWidth = SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat())
        var adjust = false

        // The listener is never removed; the adjust flag makes its body run only on the first
        // layout pass.
        flBanner.viewTreeObserver.addOnGlobalLayoutListener {
            if (!adjust) {
                val bannerHeight = SizeUtils.px2dp(flBanner.height.toFloat())
                val infoHeight =
                    bannerHeight - (screenWidth - 38 - sidePadding * 2) * 305 / 290
                if (infoHeight > 53) {
                    val margin = infoHeight * 0.3
                    binding.flInfo.apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = SizeUtils.dp2px(margin.toFloat())
                        params.bottomMargin = SizeUtils.dp2px(margin.toFloat())
                        layoutParams = params
                    }
                }
                adjust = true
            }
        }
    }

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            LogUtils.i("滚动到$position")

            // 显示播放
            val rootView = bannerPager.rootView
            // May be null if that page has not been bound yet; the null is passed on to
            // showPreview.
            val frameLayout = rootView.findViewWithTag<FrameLayout>("${position}fl")
            val entireSize = animInfoList.size
            // Wraps at both ends, e.g. with three items position 0 gives previous 2 and next 1,
            // and position 2 gives previous 1 and next 0.
            val prePos = if (position == 0) entireSize - 1 else position - 1
            val nextPos = if (position == entireSize - 1) 0 else position + 1

            // Any exception from the lookups, animations or showPreview is caught and dropped, so
            // a page change never crashes the screen.
            runCatching {
                // 前后两页的占位图渐显
                arrayOf(prePos, nextPos).forEach {
                    val imageAsset = viewPager2.findViewWithTag<ImageView>("${it}iv")
                    imageAsset?.let {
                        ObjectAnimator.ofFloat(imageAsset, "alpha", 0f, 1f).apply {
                            interpolator = LinearInterpolator()
                            duration = 500
                            start()
                        }
                    }
                }
                // 当前页的占位图渐隐
                val imageAsset = viewPager2.findViewWithTag<ImageView>("${position}iv")
                imageAsset?.let {
                    ObjectAnimator.ofFloat(imageAsset, "alpha", 1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 500
                        start()
                    }
                }

                // The callback given to showPreview fades the current page's placeholder out
                // again, looking it up afresh by its tag.
                PreviewPlayerManager.showPreview(frameLayout, position) {
                    val asset = viewPager2.findViewWithTag<ImageView>("${position}iv")
                    asset?.let {
                        ObjectAnimator.ofFloat(asset, "alpha", 1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 500
                            start()
                        }
                    }
                }
            }
        }
    }


    /**
     * A nested rather than inner class, so it holds no reference to the activity; it links pages
     * to the activity only through view tags.
     */
    class BannerItemAdapter : BaseBannerAdapter<EarphoneAnimInfoModel>() {

        override fun bindData(
            holder: BaseViewHolder<EarphoneAnimInfoModel>?,
            data: EarphoneAnimInfoModel,
            position: Int,
            pageSize: Int,
        ) {
            // Tags the page frame with its position so onPageSelected can find it as the preview
            // container.
            holder?.findViewById<FrameLayout>(R.id.fl)?.apply {
                tag = "${position}fl"
            }

            holder?.findViewById<ImageView>(R.id.ivPlaceHolder)?.apply {
                tag = "${position}iv"
                val placeholder = data.url
                // The placeholder image loads data.url with a local drawable shown while loading,
                // centre-cropped and then rounded with a 29 dp radius taken from the system
                // display metrics.
                Glide.with(this).load(placeholder)
                    .placeholder(R.drawable.earphone_placeholder)
                    .listener(DrawableRequestListener(this)).transform(
                        CenterCrop(),
                        RoundedCorners(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                29f,
                                Resources.getSystem().displayMetrics
                            ).toInt()
                        )
                    ).into(this)
            }
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_earphone_banner
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7777 is handled, by letting the dialog dismiss its tip and refresh;
        // other results are ignored.
        when (requestCode) {
            7777 -> {
                deviceDialog?.dismissTipAndRefresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops preview playback when the screen is destroyed; the lifecycle-bound scopes end with
        // the activity.
        PreviewPlayerManager.stopPreview()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the device list each time the screen resumes, but only if the dialog has been
        // created.
        deviceDialog?.refreshListData()
    }
}
