/*
 * Shows a membership purchase screen: a looping feature banner kept in step with a horizontal tab
 * strip, two product prices taken from the pay config, and an optional discount countdown.
 * initView fills the tab and banner lists first. Once the pay config fetch calls back, it picks
 * the discount or plain layout and calls updateMemberView, which builds the banner and starts
 * observing the view model's tabIndex. Tab clicks and banner page changes both write tabIndex, and
 * its observer moves both views. The pay button may go through the login screen before createPay,
 * which parses the price shown on screen, logs analytics and hands the order to PayController.
 */
package com.jalrotro.richway.ui.activity

import adapter.MemberBannerAdapter
import adapter.MemberTabAdapter
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.utils.OrderEventModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.jalrotro.richway.utils.UmEvent
import com.jalrotro.richway.utils.launchActivity
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import databinding.MemberDetailBinding
import kotlinx.coroutines.launch
import payment.PayController
import session.PayConfigRepository
import session.UserSession
import toast.ToastHelper
import util.BitmapLoader
import util.EventBus
import util.RomUtil
import util.TimeUtil
import util.addTextSpan
import util.setSpans
import viewmodel.MemberViewModel

class MemberDetailActivity : BaseActivity<MemberDetailBinding>() {

    /**
     * Created in initView and released in onDestroy; toPays does nothing while it is null.
     */
    private var payController: PayController? = null

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; only an OK result from the login screen goes on to createPay.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                createPay()
            }
        }

    companion object {
        /**
         * Marks the launch with fromDetail so both transition animations run, and passes the scene
         * origin used in order analytics; the result callback receives what createPay sets on
         * success.
         */
        fun start(
            activity: FragmentActivity,
            sceneOriginModel: SceneOriginModel,
            result: (result: ActivityResult) -> Unit = {}
        ) {
            val intent = Intent(activity, MemberDetailActivity::class.java)
            intent.putExtra("fromDetail", true)
            intent.putExtra("payOrigin", sceneOriginModel)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.launchActivity(intent, result)
        }
    }

    private lateinit var banner: BannerViewPager<MemberBannerAdapter.BannerBean>
    /**
     * The outer lazy yields an inner Lazy, so the intent is read only on the first .value; a
     * missing extra falls back to a default SceneOriginModel.
     */
    private val sceneOrigin : Lazy<SceneOriginModel> by lazy {
        lazy {
            intent.getParcelableExtra<SceneOriginModel>("payOrigin") ?: SceneOriginModel() }
    }

    private val fromDetail : Lazy<Boolean> by lazy {
        lazy {
            intent.getBooleanExtra("fromDetail", false)
        }
    }

    /**
     * Scoped to this activity, so tab index, selected product and pay method survive while the
     * activity lives.
     */
    private val viewModel : Lazy<MemberViewModel> by lazy {
        lazy {
            ViewModelProvider(this)[MemberViewModel::class.java]
        }
    }

    private val banners : MutableList<MemberBannerAdapter.BannerBean> = mutableListOf()
    private val tabs : MutableList<MemberTabAdapter.TabBean> = mutableListOf()
    private lateinit var tabAdapter: MemberTabAdapter
    /**
     * Compares the member type once and caches it; later changes to the session during this screen
     * are not re-read.
     */
    private val isVip : Lazy<Boolean> by lazy {
        lazy { UserSession.instance.memberInfo.type == "2" }
    }
    /**
     * Starts true; only discount mode reassigns it, before updateMemberView reads it to choose the
     * forever price text.
     */
    private var isDiscountShown : Boolean = true

    override fun initView() {
        // Slide-in animation is used only when launched through start, paired with the exit
        // animation in finish.
        if (fromDetail.value) overridePendingTransition(R.anim.member_up, 0)
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        payController = PayController(this)
        initTabsAndBanners()
        MobclickAgent.onEvent(this, "vip.IM")
        // Layout choice waits for the pay config because both the discount flag and the product
        // prices come from it.
        PayConfigRepository.fetch {
            if (UserSession.instance.isDiscountMode) {
                // Discount is shown only when the config asks for a countdown and the user is VIP;
                // otherwise the countdown group is hidden and no timer starts.
                isDiscountShown = UserSession.instance.payConfig.isNeedCountDown && isVip.value
                updateMemberView(isDiscountShown)
                binding.memberDiscountGroup.isVisible = isDiscountShown
                if (isDiscountShown) getMarketingTime()
            } else {
                // Outside discount mode the VIP flag alone picks the layout, and only VIP users
                // get the countdown.
                updateMemberView(isVip.value)
                if (isVip.value) getMarketingTime()
                else binding.memberDiscountGroup.isVisible = false
            }
        }
        // Tab clicks only write tabIndex; observeTabIndex does the actual selection and scrolling.
        tabAdapter = MemberTabAdapter(tabs) {
            viewModel.value.tabIndex.value = it
        }
        binding.run {
            viewModel = this@MemberDetailActivity.viewModel.value
            lifecycleOwner = this@MemberDetailActivity
            rvTab.layoutManager = LinearLayoutManager(this@MemberDetailActivity, RecyclerView.HORIZONTAL, false)
            rvTab.adapter = tabAdapter
            memberUserAgreement.addTextSpan(UnderlineSpan())
            memberPrivacyPolicy.addTextSpan(UnderlineSpan())
            memberServiceContent.setSpans(
                getString(if (RomUtil.isEmui()) R.string.member_service_content_hw else R.string.member_service_content),
                getString(R.string.vip_service_text),
                "#909EF5"
            ) {
                BitmapLoader.helper.openWebPage("https://app.example/MemberPrivacy.html", this@MemberDetailActivity)
            }
            btnPay.text = getString(if (RomUtil.isEmui()) R.string.pay_button_hw else R.string.pay_button)
        }
        // Click listeners are bound after the pay button and agreement texts are set up.
        bindClicks()
    }

    override fun finish() {
        super.finish()
        if (fromDetail.value) overridePendingTransition(0, R.anim.member_down)
    }

    /**
     * Routed through finish so the slide-down exit animation also runs on back press.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.instance.trackPage(PageViewModel("订阅中心", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        payController?.release()
    }

    /**
     * repeatOnLifecycle restarts collection each time the activity resumes and cancels it when it
     * leaves RESUMED, so the timer only updates while visible.
     */
    private fun getMarketingTime() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                TimeUtil.instance.countDownFlow()
                    .collect {
                        // A positive remaining time shows the group and its digits; zero or less
                        // hides the group and stops updating the text.
                        val gone = it > 0
                        binding.memberDiscountGroup.isVisible = gone
                        if (gone) showCountDownTime(it)
                    }
            }
        }
    }

    /**
     * Registered from updateMemberView after banner is assigned, since the observer moves the
     * banner as well as the tab strip.
     */
    private fun observeTabIndex() {
        viewModel.value.tabIndex.observe(this) {
            tabs.forEach { bean -> bean.selected = false }
            // The index must lie within tabs; banner positions are reduced modulo banners.size,
            // and both lists hold five entries.
            tabs[it].selected = true
            tabAdapter.notifyDataSetChanged()
            binding.rvTab.smoothScrollToPosition(it)
            banner.setCurrentItem(it)
        }
    }

    private fun bindClicks() {
        binding.run {
            ivClose.setOnClickListener {
                finish()
            }
            memberUserAgreement.setOnClickListener {
                BitmapLoader.helper.openWebPage("http://app.example/use.html", this@MemberDetailActivity)
            }
            memberPrivacyPolicy.setOnClickListener {
                BitmapLoader.helper.openWebPage("http://app.example/privacy.html", this@MemberDetailActivity)
            }
            btnPay.setOnClickListener {
                // When login is required, only a user whose member type is not "2" and who has no
                // token is sent to log in; everyone else pays directly.
                if (BitmapLoader.helper.isLoginRequired()) {
                    if (UserSession.instance.memberInfo.type != "2" && TextUtils.isEmpty(UserSession.instance.token)) {
                        // 登录
                        val intent = Intent(this@MemberDetailActivity, LoginActivity::class.java).apply {
                            putExtra("origin", 0)
                        }
                        loginLauncher.launch(intent)
                    } else {
                        createPay()
                    }
                } else {
                    createPay()
                }
            }
        }
    }

    /**
     * splitTime must return at least three strings, read as hours, minutes and seconds.
     */
    private fun showCountDownTime(ms : Long) {
        val splitTime = TimeUtil.instance.splitTime(ms)
        binding.run {
            tvHour.text = splitTime[0]
            tvMinute.text = splitTime[1]
            tvSecond.text = splitTime[2]
        }
    }

    /**
     * @param isDiscount 是否显示折扣
     */
    private fun updateMemberView(isDiscount: Boolean) {
        // Each call builds a new adapter and registers a new page callback on the same view; the
        // activity lifecycle is handed to the banner, and it auto-scrolls every 4000 ms.
        banner = (binding.vp2Banner as BannerViewPager<MemberBannerAdapter.BannerBean>).apply {
            setAdapter(MemberBannerAdapter(isDiscount))
            setCanLoop(true)
            setInterval(4000)
            setPageMargin(8)
            setLifecycleRegistry(lifecycle)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    MobclickAgent.onEvent(this@MemberDetailActivity, "vipbanner.IM", (position + 1).toString())
                    logUm("vipbanner.IM")
                    // Maps a banner position onto a tab: with five banners, position 7 selects tab
                    // 2.
                    viewModel.value.tabIndex.value = position % banners.size
                }
            })
            create()
        }
        banner.refreshData(banners)

        binding.run {
            memberBg.isVisible = isDiscount
            tvVipDesc.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Converts -12 dp to pixels with system metrics; at density 3 this gives -36 px,
                // pulling the description up under the discount background.
                topMargin = if (isDiscount) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -12f, Resources.getSystem().displayMetrics).toInt() else 0
            }
            memberImg.isVisible = isDiscount
            if (isDiscount) memberImg.playAnimation()
            llMonthMember.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isDiscount) 58f else 20f, Resources.getSystem().displayMetrics).toInt()
            }
            val product = UserSession.instance.payConfig.productJson
            val foreverProduct = product.productForever
            // In discount mode with the discount hidden, the forever price shows beforePrice and
            // the struck-through original is hidden; otherwise the current price shows beside a
            // "¥"-prefixed beforePrice with a strikethrough.
            if (UserSession.instance.isDiscountMode && !isDiscountShown) {
                tvForeverPrice.text = foreverProduct.beforePrice
                memberTypeOriginalPrice.isVisible = false
            } else {
                tvForeverPrice.text = foreverProduct.price
                memberTypeOriginalPrice.text = "¥${foreverProduct.beforePrice}"
                memberTypeOriginalPrice.addTextSpan(StrikethroughSpan())
            }
            tvForeverHint.text = foreverProduct.name
            val monthProduct = product.productMonth
            tvMonthPrice.text = monthProduct.price
            tvMonthTitle.text = monthProduct.name
        }
        observeTabIndex()
    }

    /**
     * Prices are parsed from the TextViews filled by updateMemberView, so the amount charged is
     * whatever text is on screen; selectedProduct 0 means the forever product, anything else the
     * monthly one.
     */
    private fun createPay() {
        try {

            val isForeverMember = viewModel.value.selectedProduct.value == 0
            val productName = if (isForeverMember) binding.tvForeverHint.text.toString() else binding.tvMonthTitle.text.toString()
            // Converts yuan text to cents: "19.9" becomes 1990.0 and rounds to 1990; text that is
            // not a number throws and is caught below, showing the price error toast.
            val price = Math.round(if (isForeverMember) (binding.tvForeverPrice.text.toString().toDouble() * 100)
            else (binding.tvMonthPrice.text.toString().toDouble() * 100))
            val payType = if (isForeverMember) 5 else 2
            MobclickAgent.onEvent(this, "gsrs.CK", productName)
            // Order submission is logged before the zero check, so zero-price attempts are still
            // recorded.
            EventBus.instance.trackEvent(UmEvent.ORDER_SUBMIT, OrderEventModel(productName, price / 100f, sceneOrigin.value.scene, sceneOrigin.value.module_title, sceneOrigin.value.module_id))
            // A price of 0, from "0" or any text under 0.005, stops here with a failure toast
            // instead of starting payment.
            if (price == 0L) {
                ToastHelper.show(this, R.string.pay_order_fail)
                return
            }
            // Pay type 5 goes with the forever product and 2 with the monthly one; the method
            // string is "13" when payMethod is 0, else "12".
            toPays(price, payType, if (viewModel.value.payMethod.value == 0) "13" else "12") { isSuccess ->
                if (isSuccess) {
                    EventBus.instance.trackEvent(UmEvent.ORDER_COMPLETION, OrderEventModel(productName, price / 100f, sceneOrigin.value.scene, sceneOrigin.value.module_title, sceneOrigin.value.module_id))
                    UserSession.instance.isMember = true
                    val isForever = viewModel.value.selectedProduct.value == 0
                    if (!isForever) {
                        // Monthly purchases set expiry to now plus 2,592,000,000 ms (30 days);
                        // forever purchases leave the expiry untouched.
                        UserSession.instance.memberExpireTime = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000
                    }
                    UserSession.instance.memberType = if (isForever) "5" else "2"
                    // Sends this result code to the callback given to start, then closes with the
                    // exit animation.
                    setResult(RESULT_FIRST_USER)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.pay_price_error, R.drawable.icon_exclamation)
        }
    }

    /**
     * Runs in lifecycleScope, so a pending payment coroutine is cancelled when the activity is
     * destroyed; onResult is never called if payController is null.
     */
    private fun toPays(price : Long, type : Int, payMethod : String, onResult : (isSuccess : Boolean) -> Unit) {
        lifecycleScope.launch {
            payController?.pay(this@MemberDetailActivity, price, type, payMethod, onResult)
        }
    }

    /**
     * Banners and tabs are built in the same order, so index n in one matches index n in the
     * other; each title array needs at least five entries, and EMUI devices get a different third
     * item.
     */
    private fun initTabsAndBanners() {
        val title = resources.getStringArray(if (RomUtil.isEmui()) R.array.member_detail_tab_huawei else R.array.member_detail_tab)
        // banner items
        banners.clear()
        banners.add(MemberBannerAdapter.BannerBean(R.raw.member_wallpaper, R.drawable.member_gradient_banner_green, title[0], resources.getStringArray(R.array.member_detail_label1).toList()))
        banners.add(MemberBannerAdapter.BannerBean(R.raw.member_font, R.drawable.member_gradient_banner_purple, title[1], resources.getStringArray(R.array.member_detail_label2).toList()))
        banners.add(MemberBannerAdapter.BannerBean(if (RomUtil.isEmui()) R.raw.member_bar else R.raw.member_component, R.drawable.member_gradient_banner_red, title[2], if (RomUtil.isEmui()) resources.getStringArray(R.array.member_detail_label_huawei3).toList() else resources.getStringArray(R.array.member_detail_label3).toList()))
        banners.add(MemberBannerAdapter.BannerBean(R.raw.member_ad, R.drawable.member_gradient_banner_yellow, title[3], resources.getStringArray(R.array.member_detail_label4).toList()))
        banners.add(MemberBannerAdapter.BannerBean(R.raw.member_other, R.drawable.member_gradient_banner_green1, title[4], resources.getStringArray(R.array.member_detail_label5).toList()))

        // Tab labels come from separate arrays from the banner titles, chosen by the same EMUI
        // check.
        val tabName = resources.getStringArray(if (RomUtil.isEmui()) R.array.member_detail_tab_huawei1 else R.array.member_detail_tab1)

        tabs.clear()
        tabs.add(MemberTabAdapter.TabBean(R.drawable.icon_member_transparent, tabName[0]))
        tabs.add(MemberTabAdapter.TabBean(R.drawable.icon_member_text, tabName[1]))
        tabs.add(MemberTabAdapter.TabBean(if (RomUtil.isEmui()) R.drawable.icon_member_status_bar else R.drawable.icon_member_components, tabName[2]))
        tabs.add(MemberTabAdapter.TabBean(R.drawable.icon_member_ad, tabName[3]))
        tabs.add(MemberTabAdapter.TabBean(R.drawable.icon_member_more, tabName[4]))
    }

}
