/*
 * Shows the membership purchase screen. It has a looping banner of video or Lottie pages, a
 * horizontal row of tabs matched to the pages one to one, three product prices read from
 * AppSettings, and a confirm button that starts payment. initView fills the tab and banner lists,
 * sets up the banner and prices, and then wires the tab RecyclerView and the click listeners.
 * Banner page changes mark the matching tab, and tab clicks move the banner. Payment reads the
 * selected index from the MemberInfo view model and the price text on screen, hands them to
 * PayUtil, and on success writes membership fields to AppSettings and finishes with result 1.
 */
package com.jalrotro.richway.member.ui

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.App
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.mine.login.LoginActivity
import com.jalrotro.richway.utils.OrderEventModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.jalrotro.richway.utils.UmEvent
import com.jalrotro.richway.utils.launchForResult
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import app.ui.binding.ActivityMemberDetailBinding
import app.ui.binding.ItemMemberTabBinding
import app.ui.binding.MemberFlexItemBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.brv.utils.setup
import kotlinx.coroutines.launch
import app.kvstore.AppSettings
import member.MemberInfo
import app.material.PayUtil
import app.ui2.ToastUtils
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.TimeUtils
import app.binding.UmEventReporter
import app.binding.setClickableSpan
import app.binding.setSpan

/**
 * isCountDown, bannerModels and tabModels are all set up in initView before setupBanner and the
 * tab list read them, so that order must be kept.
 */
class MemberDetailActivity : BaseActivity<ActivityMemberDetailBinding>() {

    /**
     * Scene data attached to both order events; a missing payOrigin extra gives a default
     * SceneOriginModel rather than null.
     */
    private val sceneOrigin by lazy {
        intent.getParcelableExtra<SceneOriginModel>("payOrigin")
            ?: SceneOriginModel()

    }

    /**
     * True only when the screen was opened through start, which sets this extra; it turns on the
     * slide-up enter animation in initView and the slide-down exit animation in finish.
     */
    private val fromDetail by lazy {
        intent.getBooleanExtra("fromDetail", false)
    }

    /**
     * Scoped to this activity. selectedIndex picks the product in createPay2, payWay picks the
     * order type, and the layout binding receives the model through setMember.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[MemberInfo::class.java]
    }

    /**
     * Banner pages and tabs are matched by index: page n checks tab n, and tab n shows page n.
     * initTabs adds equal numbers to both lists, seven each on the isVivo branch and eight
     * otherwise.
     */
    private val bannerModels = mutableListOf<BannerModel>()
    private val tabModels = mutableListOf<TabModel>()

    /**
     * Created in initView and released in onDestroy; while it is null, launchPay2 does nothing.
     */
    var presenter: PayUtil? = null

     /**
      * Assigned in setupBanner; the tab click handler uses it, so setupBanner must run before any
      * tab can be clicked.
      */
     lateinit var bannerPager: BannerViewPager<BannerModel>

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. It is used for the login screen, and only a RESULT_OK return goes on to
     * payment with the current selection.
     */
    private val payLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) createPay2()
        }

    /**
     * 展示弹窗
     */
    private fun showExitDialog() {
        val appSettings = AppSettings.instance
        // The retention dialog appears only when the marketing status is "2" and the dialog has
        // not been shown; confirming it starts payment with the product currently selected. In
        // every other case the screen just closes.
        when {
            appSettings.marketingInfo2.status == "2" && !appSettings.memberBackDialogShowed2 -> {
                MemberBackDialog(this) {
                    viewModel.selectedIndex.value
                    createPay2()
                }.showPopupWindow()
            }

            else -> {
                finish()
            }
        }
    }


    /**
     * Starts true and is recomputed only for existing members in initView. Non-members therefore
     * always see the current price with the original price struck out.
     */
    private var isCountDown = true


    companion object {
        /**
         * Opens this screen from any FragmentActivity and passes its result to the callback;
         * createPay2 sets result code 1 after a successful payment.
         */
        fun start(
            activity: FragmentActivity,
            sceneOriginModel: SceneOriginModel,
            result: (ActivityResult) -> Unit = {}
        ) {
            val intent = Intent(activity, MemberDetailActivity::class.java).apply {
                putExtra("fromDetail", true)
                putExtra("payOrigin", sceneOriginModel)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.launchForResult(intent, result)
        }
    }


    private fun initTabs() {

        // Title arrays are chosen per ROM. The isVivo arrays need at least seven entries and the
        // others at least eight, because indexes up to 6 or 7 are read below.
        val detailTitles =
            if (RomUtils.isVivo())
                R.array.member_detail_tab_unexpanded_vivo
            else
                R.array.member_detail_tab_unexpanded_common
        val mTitleArr = resources.getStringArray(detailTitles)

        // Clearing first keeps a repeated call from appending duplicates. The first six entries
        // play as video (five on isVivo, which leaves out member_bar), and the last two are Lottie
        // animations.
        bannerModels.run {
            clear()

            add(BannerModel(R.raw.member_wallpaper, true))
            add(BannerModel(R.raw.member_function, true))
            add(BannerModel(R.raw.member_ringtone, true))
            add(BannerModel(R.raw.member_font, true))
            if (!RomUtils.isVivo()) add(BannerModel(R.raw.member_bar, true))
            add(BannerModel(R.raw.member_component, true))

            add(BannerModel(R.raw.member_ad, false))
            add(BannerModel(R.raw.member_other, false))
        }

        val titles =
            if (RomUtils.isVivo())
                R.array.member_detail_tab_expanded_vivo
            else
                R.array.member_detail_tab_expanded_common


        // Each tab pairs the expanded and unexpanded titles at the same index with a label list.
        // All tabs start unchecked until the banner reports its first page.
        tabModels.run {
            clear()

            add(
                TabModel(
                    R.drawable.icon_member_transparent,
                    resources.getStringArray(titles)[0], mTitleArr[0],
                    resources.getStringArray(R.array.member_detail_label1).toList(),
                    false
                )
            )

            add(
                TabModel(
                    R.drawable.icon_member_function,
                    resources.getStringArray(titles)[1], mTitleArr[1],
                    resources.getStringArray(R.array.member_detail_label2).toList(),
                    false
                )
            )

            add(
                TabModel(
                    R.drawable.icon_member_ringtone,
                    resources.getStringArray(titles)[2], mTitleArr[2],
                    resources.getStringArray(R.array.member_detail_label3).toList(),
                    false
                )
            )


            add(
                TabModel(
                    R.drawable.icon_member_text,
                    resources.getStringArray(titles)[3], mTitleArr[3],
                    resources.getStringArray(R.array.member_detail_label4).toList(),
                    false
                )
            )

            // The isVivo branch has no status bar tab, so components moves to index 4 and every
            // later tab shifts down by one. This matches the missing member_bar banner page.
            if (RomUtils.isVivo()) {
                add(
                    TabModel(
                        R.drawable.icon_member_components,
                        resources.getStringArray(titles)[4], mTitleArr[4],
                        resources.getStringArray(R.array.member_detail_label6).toList(),
                        false
                    )
                )

                add(
                    TabModel(
                        R.drawable.icon_member_ad,
                        resources.getStringArray(titles)[5], mTitleArr[5],
                        resources.getStringArray(R.array.member_detail_label7).toList(),
                        false
                    )
                )

                add(
                    TabModel(
                        R.drawable.icon_member_more,
                        resources.getStringArray(titles)[6], mTitleArr[6],
                        resources.getStringArray(R.array.member_detail_label8).toList(),
                        false
                    )
                )

            } else {
                add(
                    TabModel(
                        R.drawable.icon_member_status_bar,
                        resources.getStringArray(titles)[4], mTitleArr[4],
                        resources.getStringArray(R.array.member_detail_label5).toList(),
                        false
                    )
                )

                add(
                    TabModel(
                        R.drawable.icon_member_components,
                        resources.getStringArray(titles)[5], mTitleArr[5],
                        resources.getStringArray(R.array.member_detail_label6).toList(),
                        false
                    )
                )

                add(
                    TabModel(
                        R.drawable.icon_member_ad,
                        resources.getStringArray(titles)[6], mTitleArr[6],
                        resources.getStringArray(R.array.member_detail_label7).toList(),
                        false
                    )
                )

                add(
                    TabModel(
                        R.drawable.icon_member_more,
                        resources.getStringArray(titles)[7], mTitleArr[7],
                        resources.getStringArray(R.array.member_detail_label8).toList(),
                        false
                    )
                )

            }
        }
    }

    private fun observeMarketingTime() {
        // repeatOnLifecycle restarts collection each time the screen resumes and cancels it when
        // the screen pauses, so ticks are only drawn while the screen is in the foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                TimeUtils.countDownFlow.collect {
                    // A remaining time of zero or less hides the discount group; a positive time
                    // shows it and refreshes the three time fields.
                    binding.memberDiscountGroup.isVisible = it > 0
                    if (it > 0) countdown(it)
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            // The close button shares the back-press path, so both may show the retention dialog
            // instead of closing.
            btnAction.setOnClickListener { showExitDialog() }
            memberUserAgreement.setOnClickListener {
                AppUtil.openUrl("http://site.example/use.html", this@MemberDetailActivity)
            }
            memberPrivacyPolicy.setOnClickListener {
                AppUtil.openUrl("http://site.example/privacy.html", this@MemberDetailActivity)
            }
            btnConfirm.setOnClickListener {
                // Log in first when login is required and no token is stored
                if (AppUtil.needLogin() && TextUtils.isEmpty(AppSettings.instance.token)) {
                    // When login returns RESULT_OK, payLauncher2 calls createPay2, so payment
                    // continues without a second tap.
                    payLauncher2.launch(
                        Intent(this@MemberDetailActivity, LoginActivity::class.java).apply {
                            putExtra("origin", 0)
                        }
                    )
                    return@setOnClickListener
                }
                createPay2()
            }
        }

    }


    /**
     * 倒计时
     */
    private val isCountDownEnabled: Boolean by lazy {
        // Evaluated once, on first access; a change to the marketing status while the screen is
        // open is not picked up.
        AppSettings.instance.marketingInfo2.status == "2"
    }


    private fun countdown(countTime: Long) {
        // Indexes 0 to 2 are read, so splitDuration must return at least three entries; they fill
        // tvTime, tvCount and tvStatus in that order.
        TimeUtils.splitDuration(countTime).let { parts ->
            binding.run {
                tvTime.text = parts[0]
                tvCount.text = parts[1]
                tvStatus.text = parts[2]
            }
        }
    }

    private fun setupBanner(withPayment: Boolean) {
        // withPayment is true when the countdown offer applies; it controls the top animation and
        // the header spacing further down.
        bannerPager = binding.bannerViewPager as BannerViewPager<BannerModel>

        bannerPager.run {
            setAdapter(BannerAdapter())
            setAutoPlay(true)
            setInterval(3000)
            setIndicatorVisibility(View.GONE)

            // Ties auto-play to the activity lifecycle, so the banner pauses and resumes with the
            // screen.
            setLifecycleRegistry(lifecycle)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Reports the page number counted from one; position 0 is sent as "1".
                    MobclickAgent.onEvent(
                        this@MemberDetailActivity,
                        "vipbanner.IM",
                        (position + 1).toString()
                    )
                    logDebug("vipbanner.IM")

                    // Unchecks the tab that was checked and redraws only rows that changed, then
                    // checks the new one, so at most one tab is checked. This depends on tabModels
                    // having as many entries as there are banner pages.
                    tabModels.forEachIndexed { index, model ->
                        if (model.isCheck) {
                            model.isCheck = false
                            binding.memberTabRecycler.adapter?.notifyItemChanged(index)
                        }
                    }

                    tabModels[position].isCheck = true
                    binding.memberTabRecycler.adapter?.notifyItemChanged(position)
                    binding.memberTabRecycler.smoothScrollToPosition(position)
                }
            })

            // create() comes after the adapter, timing and callback are set; the pages themselves
            // arrive through refreshData just below.
            create()
        }

        bannerPager.refreshData(bannerModels)

        binding.scrollContent.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.run {
                // A negative 12dp margin pulls the content up over the banner; at a system density
                // of 3.0 it becomes -36 px. System display metrics are used here, not the
                // activity's resources.
                topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -12f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }

            layoutParams = params
        }

        binding.memberImg.run {
            isVisible = withPayment
            if (withPayment) playAnimation()
        }

        // With the offer, the header sits 58dp below its anchor to leave room for the animation;
        // otherwise it sits 20dp below. At density 2.0 that is 116 px or 40 px.
        binding.clTop.layoutParams = ((binding.clTop.layoutParams) as (ViewGroup.MarginLayoutParams)).apply {
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (withPayment) 58f else 20f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        val appSettings = AppSettings.instance
        val productJson = appSettings.memberProduct2.productJson

        val product6 = productJson.productForever
        binding.apply {
            tvInfo6.run {
                // Members with no running countdown see beforePrice as the price and no struck-out
                // line. Everyone else sees price, with beforePrice struck out beside it behind a ¥
                // sign.
                text = if (
                    appSettings.isMember2 && !isCountDown
                ) product6.beforePrice else product6.price
            }

            memberTypeOriginalPrice.run {
                if (
                    appSettings.isMember2 && !isCountDown
                ) {
                    isGone = true
                } else {
                    text = "¥${product6.beforePrice}"
                    setSpan(StrikethroughSpan())
                }
            }

            tvInfo1.run {
                text = product6.name
            }
        }


        val product7 = productJson.productYear
        binding.apply {

            tvInfo7.run {
                text = if (
                    appSettings.isMember2 && !isCountDown
                ) product7.beforePrice else product7.price
            }

            memberTypeOriginalPrice2.run {
                if (
                    appSettings.isMember2 && !isCountDown
                ) {
                    isGone = true
                } else {
                    text = "¥${product7.beforePrice}"
                    setSpan(StrikethroughSpan())
                }
            }


            tvInfo2.run {
                text = product7.name
            }
        }


        val product8 = productJson.productQuarter
        binding.apply {
            // The quarterly product has no struck-out price and always shows price, whatever the
            // member state.
            tvInfo8.text = product8.price

            tvInfo3.text = product8.name
        }

    }


    /**
     * Runs in lifecycleScope, so the payment call is cancelled if the activity is destroyed.
     * payResult receives true on success, as createPay2 expects.
     */
    private fun launchPay2(
        price: Long,
        level: Int,
        orderType: String,
        payResult: (Boolean) -> Unit
    ) {
        lifecycleScope.launch {
            presenter?.toPay(this@MemberDetailActivity, price, level, orderType, payResult)
        }
    }


    fun createPay2() {
        try {
            val fee: Long
            val level: Int
            val title: String

            // Index 0 is the lifetime product (level 5) and 1 is the yearly product (level 4). Any
            // other value, including null, selects the quarterly product (level 3).
            when {
                viewModel.selectedIndex.value?.toInt() == 0 -> {
                    // The fee in cents is parsed back from the displayed price text: "68.00" gives
                    // 6800, and "0.1" gives 10 after rounding. Text that is not a number throws
                    // and lands in the catch block.
                    fee = Math.round(binding.tvInfo6.text.toString().toDouble() * 100)
                    level = 5
                    title = binding.tvInfo1.text.toString()
                }

                viewModel.selectedIndex.value?.toInt() == 1 -> {
                    fee = Math.round(binding.tvInfo7.text.toString().toDouble() * 100)
                    level = 4
                    title = binding.tvInfo2.text.toString()
                }

                else -> {
                    fee = Math.round(binding.tvInfo8.text.toString().toDouble() * 100)
                    level = 3
                    title =
                        binding.tvInfo3.text.toString()
                }
            }

            MobclickAgent.onEvent(this@MemberDetailActivity, "gsrs.CK", title)

            // The submit event is sent before the zero-fee check, so it is reported even for an
            // order that is then refused.
            UmEventReporter.reportOrderEvent(
                UmEvent.ORDER_SUBMIT, OrderEventModel(
                    title,
                    fee.toFloat() / 100f,
                    sceneOrigin.scene,
                    sceneOrigin.module_title,
                    sceneOrigin.module_id
                )
            )

            // A zero fee, such as a displayed "0" or "0.004" (which rounds to 0), stops here with
            // a failure toast and no payment.
            if (fee == 0L) {
                ToastUtils.showActivityResToast(this, R.string.pay_order_fail)
                return
            }

            // A payWay of 0 selects order type "13"; any other value, including null, selects
            // "12".
            val orderType = if (viewModel.payWay.value == 0) "13" else "12"

            launchPay2(fee, level, orderType) {
                if (it) {
                    UmEventReporter.reportOrderEvent(
                        UmEvent.ORDER_COMPLETION, OrderEventModel(
                            title,
                            fee.toFloat() / 100f,
                            sceneOrigin.scene,
                            sceneOrigin.module_title,
                            sceneOrigin.module_id
                        )
                    )

                    val appSettings = AppSettings.instance
                    appSettings.isMember2 = true
                    // The level string matches the level passed to payment. The index is read
                    // again here, so the value at completion time counts. Lifetime sets no expiry.
                    // Yearly sets vipPassDate to now plus 31,104,000,000 ms (360 days), and
                    // quarterly to now plus 7,776,000,000 ms (90 days).
                    appSettings.memberLevel = when (viewModel.selectedIndex.value?.toInt()) {
                        0 -> {
                            "5"
                        }

                        1 -> {
                            appSettings.vipPassDate = System.currentTimeMillis() + (1000L * 3600 * 24 * 360)
                            "4"
                        }

                        else -> {
                            appSettings.vipPassDate = System.currentTimeMillis() + (1000L * 3600 * 24 * 90)
                            "3"
                        }
                    }


                    // Result code 1 tells the caller's callback that a purchase went through.
                    setResult(1)
                    finish()
                }
            }
        } catch (e: Exception) {
            // Any exception while reading prices or starting payment ends here with a price-error
            // toast, and the screen stays open.
            e.printStackTrace()
            showToast(R.string.pay_price_error, R.drawable.icon_exclamation)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied after super.finish, and only for screens opened through
        // start, pairing with the enter animation in initView.
        if (fromDetail)
            overridePendingTransition(0, R.anim.member_down)
    }

    /**
     * Back press goes through the same path as the close button, so it may show the retention
     * dialog instead of finishing.
     */
    override fun onBackPressed() = showExitDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(PageViewModel("订阅中心", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }


    override fun initView() {
        if (fromDetail)
            overridePendingTransition(R.anim.member_up, 0)
        ImmersionBar.with(this).titleBar(binding.toolbar).init()

        // Created before the listeners that can call createPay2 are bound at the end of initView.
        presenter = PayUtil(this)


        // The lists must be filled before setupBanner, which hands bannerModels to the pager and
        // whose page callback indexes tabModels.
        initTabs()

        MobclickAgent.onEvent(this, "vip.IM")
        val appSettings = AppSettings.instance

        // For members, the countdown also needs the product's isNeedCountDown flag. For
        // non-members only the marketing status counts, and isCountDown keeps its initial true.
        if (appSettings.isMember2) {
            isCountDown = appSettings.memberProduct2.isNeedCountDown && isCountDownEnabled
            setupBanner(isCountDown)

            binding.memberDiscountGroup.isVisible = isCountDown
            if (isCountDown) observeMarketingTime()

        } else {
            setupBanner(isCountDownEnabled)

            if (isCountDownEnabled)
                observeMarketingTime()
            else
                binding.memberDiscountGroup.isGone = true

        }

        binding.run {
            // Gives the layout the view model; setting lifecycleOwner lets LiveData bound in the
            // layout update the views.
            setMember(this@MemberDetailActivity.viewModel)
            lifecycleOwner = this@MemberDetailActivity
            memberTabRecycler.run {
                layoutManager = LinearLayoutManager(
                    this@MemberDetailActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                setup {
                    // Register the tab item layout for TabModel
                    if (Modifier.isInterface(TabModel::class.java.modifiers)) {
                        interfacePool[typeOf<TabModel>()] = { R.layout.item_member_tab }
                    } else {
                        typePool[typeOf<TabModel>()] = { R.layout.item_member_tab }
                    }

                    onBind {
                        // Rows whose model is not a TabModel are left unbound.
                        val tabModel = getModelOrNull<Any>() as? TabModel ?: return@onBind

                        // The generated binding's static bind(View) is called reflectively only
                        // when viewBinding is null. An InvocationTargetException or a result of another
                        // type skips this item.
                        val itemBinding = if (viewBinding == null) {
                            try {
                                val bound = ItemMemberTabBinding::class.java
                                    .getMethod("bind", View::class.java)
                                    .invoke(null, itemView) as? ItemMemberTabBinding
                                viewBinding = bound
                                bound
                            } catch (e: InvocationTargetException) {
                                null
                            }
                        } else {
                            viewBinding as? ItemMemberTabBinding
                        } ?: return@onBind

                        itemBinding.run {
                            itemIv.setImageResource(tabModel.icon)
                            itemIvSecond.setImageResource(tabModel.icon)
                            tvTitleExpanded.text = tabModel.expandedTitle
                            tvTitleUnexpanded.text = tabModel.unexpandedTitle
                            groupUnselect.isVisible = !tabModel.isCheck
                            groupSelect.isVisible = tabModel.isCheck
                        }

                        // Backgrounds follow the tab content, not the position. On the isVivo
                        // branch the status bar tab is missing, so position 4 uses the tab6 shape
                        // and so on. Position 7 does not exist there and gets 0, which clears the
                        // background.
                        val resId = when (modelPosition) {
                            0 -> R.drawable.shape_member_tab1_bg
                            1 -> R.drawable.shape_member_tab2_bg
                            2 -> R.drawable.shape_member_tab3_bg
                            3 -> R.drawable.shape_member_tab4_bg
                            4 -> if (RomUtils.isVivo()) R.drawable.shape_member_tab6_bg else R.drawable.shape_member_tab5_bg
                            5 -> if (RomUtils.isVivo()) R.drawable.shape_member_tab7_bg else R.drawable.shape_member_tab6_bg
                            6 -> if (RomUtils.isVivo()) R.drawable.shape_member_tab8_bg else R.drawable.shape_member_tab7_bg
                            7 -> if (RomUtils.isVivo()) 0 else R.drawable.shape_member_tab8_bg
                            else -> 0
                        }

                        itemBinding.root.setBackgroundResource(resId)

                        val flexbox = itemBinding.itemMemberFlexbox

                        // 清空可能存在的旧标签
                        flexbox.removeAllViews()

                        // 动态添加 label 视图
                        tabModel.label.forEach { labelText ->
                            val labelBinding = MemberFlexItemBinding.inflate(LayoutInflater.from(flexbox.context))
                            labelBinding.itemTv.text = labelText
                            flexbox.addView(labelBinding.root)
                        }
                    }

                    onClick(R.id.item_root) {
                        // Jumps without animation. When the position changes, the page callback
                        // then checks this tab and scrolls the row to it.
                        bannerPager.setCurrentItem(modelPosition, false)
                    }
                }.models = tabModels
            }


            memberUserAgreement.setSpan(UnderlineSpan())

            memberPrivacyPolicy.setSpan(UnderlineSpan())
            // Makes the vip_service_text part of member_service_content clickable, in the given
            // colour, and opens the member privacy page on tap.
            memberServiceContent.setClickableSpan(
                getString(R.string.member_service_content),
                getString(R.string.vip_service_text),
                "#909EF5"
            ) {
                AppUtil.openUrl("https://site.example/MemberPrivacy.html", this@MemberDetailActivity)
            }

            // The button wording depends on RomUtils.isEmui().
            btnConfirm.text = if (RomUtils.isEmui()) getString(R.string.pay_button_hw)
            else getString(R.string.pay_button)
        }

        // Bound last, after the presenter and price texts are in place, because confirm reads that
        // text.
        bindClickListeners()
    }

    /**
     * isCheck is the only mutable field; the banner page callback flips it, and each row redraws
     * its selected or unselected group from it.
     */
    data class TabModel(
        val icon: Int,
        val expandedTitle: String,
        val unexpandedTitle: String,
        val label: List<String>,
        var isCheck: Boolean = false
    )

    /**
     * resId is a raw resource id; isVideo decides whether BannerAdapter plays it in the VideoView
     * or as a Lottie animation.
     */
    data class BannerModel(
        val resId: Int,
        val isVideo: Boolean
    )

    class BannerAdapter : BaseBannerAdapter<BannerModel>() {

        override fun bindData(
            holder: com.zhpan.bannerview.BaseViewHolder<BannerModel>,
            data: BannerModel?,
            position: Int,
            pageSize: Int
        ) {
            if (data == null) return
            // One item layout holds both views. Each bind shows one and hides the other, so a
            // recycled page never shows both.
            val videoView = holder.findViewById<VideoView>(R.id.item_video) as VideoView?
            val lottieView = holder.findViewById<LottieAnimationView>(R.id.item_banner_iv) as LottieAnimationView?
            if (data.isVideo) {
                // Builds an android.resource URI from the app package name and the numeric raw id,
                // so the video is read from the app's own resources.
                videoView?.setVideoURI(
                    Uri.parse("android.resource://" + App.context.packageName + "/" + data.resId)
                )
                // Once the video is prepared, each page loops it for as long as it is bound.
                videoView?.setOnPreparedListener { player ->
                    player?.isLooping = true
                    player?.start()
                }
                videoView?.isVisible = true
                lottieView?.isGone = true
            } else {
                lottieView?.setAnimation(data.resId)
                lottieView?.isVisible = true
                videoView?.isGone = true
            }
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.item_member_banner
    }

}
