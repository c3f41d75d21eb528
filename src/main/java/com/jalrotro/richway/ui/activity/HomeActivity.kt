/*
 * Hosts the app's four main tabs in one container and ties together the onboarding guide overlays,
 * the rating prompt, a member-marketing dialog, login and message toasts, and a countdown pay
 * banner. initView calls bindTabClicks, which registers the fragments and routes both tab clicks
 * and the companion LiveData through selectFragment and FragmentSwitcher.show. The guide steps are
 * chained through guideFlow: a 1 shows guide2, whose OK button emits the 2 that shows guide. The
 * banner countdown starts from onResume while PremiumGate.isPremium is true, and
 * onWindowFocusChanged decides when to show the rating dialog. Several flags in AppSettings
 * persist this state between screens and launches.
 */
package com.jalrotro.richway.ui.activity

import android.animation.Animator
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ColorUtils
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.font.fragment.FontsFragment
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.member.ui.MemberMarketingDialog
import com.jalrotro.richway.mine.MineFragment
import com.jalrotro.richway.mine.other.SuggestActivity
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.fragment.StatusBarHomeFragment
import com.jalrotro.richway.ui.view.EasyGuideLayer
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.ad.AdManager
import app.ui.binding.ActivityHomeBinding
import app.ui.binding.GuideBinding
import app.ui.binding.LayoutGuide2Binding
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.material.PayHelper
import app.kvstore.AppSettings
import app.binding.AppUtil
import app.binding.FragmentSwitcher
import app.binding.PremiumGate
import app.binding.RomUtils
import app.binding.TimeUtils
import app.binding.startActivity
import app.wallpaper.home.WallpaperHomeFragment
import app.ui2.GuideLayerBuilder
import app.ui2.ToastUtils
import java.util.concurrent.TimeUnit

/**
 * Tab indices are fixed by the order bindTabClicks adds fragments: 0 wallpaper, 1 fonts, 2 status
 * bar or widget, 3 mine.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    private val fragmentAdapter by lazy { FragmentSwitcher(supportFragmentManager) }
    private val fontsFragment by lazy { FontsFragment() }
    private val wallpaperFragment by lazy { WallpaperHomeFragment() }
    private val statusBarFragment by lazy { StatusBarHomeFragment() }
    private val mineFragment by lazy { MineFragment() }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Stops showPayFailed from starting a second timer; cleared when the countdown finishes or the
     * close button is tapped, and settable from outside through setPayBannerShowing.
     */
    private var payBannerShowing: Boolean = false
    /**
     * Kept only so onDestroy can cancel a countdown still running.
     */
    private var payFailedTimer: CountDownTimer? = null
    /**
     * Starts as the wallpaper tab, which initView styles by hand, so a first wallpaper selection
     * is treated as a reselect.
     */
    private var currentFragment: Fragment = wallpaperFragment


    /**
     * The result code is ignored, so any return from the rating intent shows the thank-you toast.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ToastUtils.showActivityToast(this@HomeActivity, getString(R.string.high_opinion_good_toast), R.drawable.icon_hint_love)
    }


    /**
     * Third guide step, run when guideFlow delivers 2; launchWhenResumed defers showing the layer
     * until the activity is resumed.
     */
    private fun guide() = lifecycleScope.launchWhenResumed {
        val guideItem = GuideLayerBuilder.createEmpty()
            .setLayoutRes(R.layout.layout_guide3)
            .setShape(-1)
            .setViewListener { view, controller ->
                with(GuideBinding.bind(view)) {
                    // Picks the animation by physical screen size, for example a 6.1-inch diagonal
                    // gets layout_guide3_1 and a 5.0-inch one gets layout_guide3_1_1.
                    animationGuide.setAnimation(
                        if (AppUtil.getScreenDiagonalInches() > 5.5) R.raw.layout_guide3_1
                        else R.raw.layout_guide3_1_1
                    )
                    // Clears earlier listeners first, so only this listener runs the end action.
                    animationGuide.removeAllAnimatorListeners()
                    animationGuide.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // The end of the first animation finishes the guide: it opens the member
                        // detail screen, records the guide as seen and closes the layer.
                        override fun onAnimationEnd(animation: Animator) {
                            startActivity(MemberDetailActivity::class.java) {
                                putExtra("fromDetail", true)
                            }
                            // This flag is also one of the two conditions for showing the
                            // member-marketing dialog in initView.
                            AppSettings.instance.showeHomeGuide = true
                            controller.dismiss()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                    animationGuide.playAnimation()
                    // The second animation loops until the layer is dismissed.
                    animationGuideSecond.setRepeatCount(LottieDrawable.INFINITE)
                    animationGuideSecond.playAnimation()
                }
            }
        EasyGuideLayer.forActivity(this@HomeActivity)
            .setBackgroundColor(ColorUtils.getColor(R.color.black4))
            .addItem(guideItem)
            .setDismissCallback {
                // The intro ad is requested only when the dismiss callback's flag is false.
                if (!it) AdManager.showIntoAd(this@HomeActivity)
            }.show()
    }


    /**
     * The second step, on the overlay of the first: its OK sends the 2 that starts [guide].
     */
    private fun guide2() = lifecycleScope.launchWhenResumed {
        val guideItem = GuideLayerBuilder.createEmpty()
            .setLayoutRes(R.layout.layout_guide2)
            .setShape(-1)
            .setViewListener { view, _ ->
                with(LayoutGuide2Binding.bind(view)) {
                    animationGuide.setAnimation(R.raw.home_guide2)
                    animationGuide.playAnimation()
                    tvOk.setOnClickListener {
                        // emit suspends, so it runs in a coroutine; guideFlow keeps no replay, so
                        // if the RESUMED-only collector in initView is not active, this 2 is
                        // dropped.
                        lifecycleScope.launch { guideFlow.emit(2) }
                    }
                }
            }
        EasyGuideLayer.forActivity(this@HomeActivity)
            .setBackgroundColor(ColorUtils.getColor(R.color.black4))
            .addItem(guideItem)
            .show()
    }


    /**
     * Must run before any tab switch, because show indices only mean something after the four add
     * calls.
     */
    private fun bindTabClicks() {
        fragmentAdapter.add(wallpaperFragment, null)
        fragmentAdapter.add(fontsFragment, null)
        fragmentAdapter.add(statusBarFragment, null)
        fragmentAdapter.add(mineFragment, null)

        // Shows the wallpaper tab first, matching currentFragment and the styling done in
        // initView.
        fragmentAdapter.show(0, binding.customViewGroup.id)
        // Every tab click restyles the bar through selectFragment before showing the fragment at
        // the matching index.
        binding.fontView.clickNoRepeat {
            MobclickAgent.onEvent(this@HomeActivity, "zttab.CK")
            selectFragment(fontsFragment)
            fragmentAdapter.show(1, binding.customViewGroup.id)
        }
        binding.wallpaperView.clickNoRepeat {
            MobclickAgent.onEvent(this@HomeActivity, "bztab.CK")
            selectFragment(wallpaperFragment)
            fragmentAdapter.show(0, binding.customViewGroup.id)
        }
        binding.widgetView.clickNoRepeat {
            MobclickAgent.onEvent(this@HomeActivity, "zjtab.CK")
            selectFragment(statusBarFragment)
            fragmentAdapter.show(2, binding.customViewGroup.id)
        }
        binding.mineView.clickNoRepeat {
            MobclickAgent.onEvent(this@HomeActivity, "wdtab.CK")
            selectFragment(mineFragment)
            fragmentAdapter.show(3, binding.customViewGroup.id)
        }

        // These companion LiveData let other screens switch tabs, and only a true value acts.
        // Each true is set back to false once acted on, so LiveData does not replay it to a new
        // HomeActivity when it starts observing.
        statusBarTabFlow.observe(this) {
            // Setting false below comes back through this observer as false, which this check
            // skips.
            if (it) {
                statusBarTabFlow.value = false
                selectFragment(statusBarFragment)
                fragmentAdapter.show(2, binding.customViewGroup.id)
            }
        }

        fontTabFlow.observe(this) {
            if (it) {
                fontTabFlow.value = false
                selectFragment(fontsFragment)
                fragmentAdapter.show(1, binding.customViewGroup.id)
            }
        }

        wallpaperTabFlow.observe(this) {
            if (it) {
                wallpaperTabFlow.value = false
                selectFragment(wallpaperFragment)
                fragmentAdapter.show(0, binding.customViewGroup.id)
            }
        }

        statusBarRefreshFlow.observe(this) {
            if (it) {
                statusBarRefreshFlow.value = false
                selectFragment(statusBarFragment)
                fragmentAdapter.show(2, binding.customViewGroup.id)
                // Only this path also tells StatusBarHomeFragment that its tab was selected, after
                // the switch.
                StatusBarHomeFragment.statusBarSelected.postValue(true)
            }
        }

        statusBarShowFlow.observe(this) {
            if (it) {
                statusBarShowFlow.value = false
                selectFragment(statusBarFragment)
                fragmentAdapter.show(2, binding.customViewGroup.id)
            }
        }
    }

    /**
     * Publishes true to selectedTabLiveData on a reselect and false on a real change; a reselect
     * stops there, otherwise all four labels are greyed and the chosen one highlighted. Pairs are
     * textView1/lottieView1 fonts, textView3/lottieView3 wallpaper, textView4/lottieView4 status
     * bar or widget, textView2/lottieView2 mine.
     */
    private fun selectFragment(fragment: Fragment) {
        selectedTabLiveData.value = fragment == currentFragment
        if (fragment == currentFragment) return
        currentFragment = fragment
        binding.textView1.setTextColor(getColor(R.color.grey_color2))
        binding.textView3.setTextColor(getColor(R.color.grey_color2))
        binding.textView4.setTextColor(getColor(R.color.grey_color2))
        binding.textView2.setTextColor(getColor(R.color.grey_color2))
        when (fragment) {
            fontsFragment -> {
                binding.position = 1
                binding.lottieView1.playAnimation()
                binding.textView1.setTextColor(getColor(R.color.black))
            }

            wallpaperFragment -> {
                binding.position = 0
                binding.lottieView3.playAnimation()
                binding.textView3.setTextColor(getColor(R.color.black))
            }

            statusBarFragment -> {
                binding.position = 2
                // Same EMUI test initView uses for the tab's icon and label, so the animation
                // matches them.
                if (RomUtils.isEmui()) {
                    binding.lottieView4.setAnimation(R.raw.home_tab_status_bar)
                } else {
                    binding.lottieView4.setAnimation(R.raw.home_tab_widget)
                }
                binding.lottieView4.playAnimation()
                binding.textView4.setTextColor(getColor(R.color.black))
            }

            mineFragment -> {
                binding.position = 3
                binding.lottieView2.playAnimation()
                binding.textView2.setTextColor(getColor(R.color.black))
            }
        }
    }


    /**
     * Setting true keeps showPayFailed from showing the banner; setting false neither hides a
     * visible banner nor cancels its timer.
     */
    fun setPayBannerShowing(show: Boolean) {
        payBannerShowing = show
    }

    /**
     * Shows the rating dialog after 200 ms; choice 0 opens the rate intent, 1 shows a toast and 2
     * opens SuggestActivity with origin 1.
     */
    private fun showHighOpinion() {
        lifecycleScope.launch {
            delay(200)
            HighOpinionDialog(this@HomeActivity, {
                when (it) {
                    0 -> {
                        loginLauncher.launch(
                            AppUtil.getRateAppIntent(this@HomeActivity)
                        )
                    }
                    1 -> {
                        ToastUtils.showActivityToast(
                            this@HomeActivity,
                            getString(R.string.high_opinion_common_toast),
                            R.drawable.icon_hint_love
                        )
                    }
                    2 -> {
                        val intent = Intent(this@HomeActivity, SuggestActivity::class.java)
                        intent.putExtra("origin", 1)
                        startActivity(intent)
                    }
                }
            }).showPopupWindow()
            // Cleared as soon as the dialog is shown, whatever the user picks, so
            // onWindowFocusChanged never offers it again.
            AppSettings.instance.isShowHighOpinion = false
        }
    }

    private fun showPayFailed() {
        if (payBannerShowing) return
        payBannerShowing = true
        // Resets the offset, because a finished countdown or a fling may have left the banner slid
        // down by its height.
        binding.layoutPayFailed.root.translationY = 0f
        binding.layoutPayFailed.root.visibility = View.VISIBLE
        // Counts down 15 minutes (900,000 ms) and ticks every 10 ms to drive the hundredths
        // digits.
        val time = object : CountDownTimer(15 * 60 * 1000L, 10) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 754,321 ms left gives 0 h, 12 min, 34 s and 321 ms, so "00:12:34:321",
                // and dropping the last character leaves "00:12:34:32", the same shape as the
                // finish text.
                val timeText = String.format(
                    "%02d:%02d:%02d:%03d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60,
                    millisUntilFinished % 1000
                ).let {
                    it.substring(0, it.length - 1)
                }
                binding.layoutPayFailed.tvTime.text = timeText
            }

            // On finish the banner slides down by its own height and is hidden only when that
            // animation ends, which also resets the PremiumGate override.
            override fun onFinish() {
                payBannerShowing = false
                binding.layoutPayFailed.tvTime.text = "00:00:00:00"
                binding.layoutPayFailed.root
                    .animate()
                    .translationY(binding.layoutPayFailed.root.height.toFloat())
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.layoutPayFailed.root.visibility = View.INVISIBLE
                            PremiumGate.resetOverride()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    }).start()
            }

        }
        time.start()
        // Stored so onDestroy can stop ticks from touching the views after the activity is gone.
        payFailedTimer = time

        binding.layoutPayFailed.apply {
            // Closing hides the banner at once with no slide, stops the countdown and frees the
            // guard so a later onResume can start a new one.
            ivClose.clickNoRepeat {
                binding.layoutPayFailed.root.visibility = View.INVISIBLE
                time.cancel()
                payBannerShowing = false
                PremiumGate.resetOverride()
            }
            // Tapping the banner body starts payment; the completion callback does nothing here.
            root.clickNoRepeat {
                PayHelper.toPay(this@HomeActivity) { }
            }
        }
    }

    /**
     * Acts only for memberLevel "1". The first call just records the time; a later call opens
     * member detail when TimeUtils.isSameDay reports false for the stored time, then stores the
     * current time.
     */
    private fun redirectToMemberDetail() {
        AppSettings.instance.apply {
            if (memberLevel != "1") return
            if (homePageOpenTime == 0L) {
                homePageOpenTime = System.currentTimeMillis()
                return
            }

            if (!TimeUtils.isSameDay(homePageOpenTime)) {
                startActivity(MemberDetailActivity::class.java)
                homePageOpenTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * These live for the whole process, not one activity: the LiveData keep their last value for
     * new observers, while the SharedFlows keep no replay, so values emitted with no active
     * collector are lost.
     */
    companion object {
        var statusBarTabFlow = MutableLiveData<Boolean>()
        var fontTabFlow = MutableLiveData<Boolean>()
        var wallpaperTabFlow = MutableLiveData<Boolean>()
        var statusBarRefreshFlow = MutableLiveData<Boolean>()
        var statusBarShowFlow = MutableLiveData<Boolean>()
        /**
         * Written by selectFragment: true when the tapped tab was already current.
         */
        val selectedTabLiveData = MutableLiveData<Boolean>()
        val memberMarketingLiveData = MutableLiveData<Boolean>()
        /**
         * Codes for guideFlow: 1 shows guide2, 2 shows guide; loginFlow codes 0, 1 and 2 pick the
         * login toast; each messageFlow value goes straight to showActivityResToast.
         */
        val tipFlow = MutableSharedFlow<Int>()
        val guideFlow = MutableSharedFlow<Int>()
        val loginFlow = MutableSharedFlow<Int>()
        val messageFlow = MutableSharedFlow<Int>()
    }

    override fun initView() {
        // A false firstOpen means the first-open event is not sent yet; setting it true keeps the
        // event to once.
        if (!AppSettings.instance.firstOpen) {
            MobclickAgent.onEvent(this, "xyhsyzx.IM")
            AppSettings.instance.firstOpen = true
        }
        bindTabClicks()

        if (RomUtils.isEmui()) {
            binding.imageView4.setImageResource(R.drawable.ic_home_status_bar_normal)
            binding.textView4.text = resources.getString(R.string.widget_statusbar)
        } else {
            binding.imageView4.setImageResource(R.drawable.ic_home_widget_normal)
            binding.textView4.text = resources.getString(R.string.widget)
        }

        // Styles the wallpaper tab by hand, because currentFragment already equals
        // wallpaperFragment and selectFragment would return early.
        binding.position = 0
        binding.lottieView3.playAnimation()


        // Acts only on true, and only after the home guide has been seen while push marketing is
        // still allowed.
        memberMarketingLiveData.observe(this) {
            if (it) {
                AppSettings.instance.apply {
                    if (isVisibilityUmPushMarketing && showeHomeGuide) {
                        MemberMarketingDialog(
                            activity = this@HomeActivity,
                            getTime = { dialog, timeLong ->
                                if (timeLong < 3 * 3600 * 1000L) {
                                    // The dialog appears only when the reported time is under 3
                                    // hours (10,800,000 ms), and the flag is then cleared so it is
                                    // not offered again.
                                    dialog.showPopupWindow()
                                    isVisibilityUmPushMarketing = false
                                }
                            },
                            block = { dialog ->
                                requireLoginThenPay {
                                    dialog.dismiss()
                                }
                            })
                    }
                }
            }
        }

        // The collector runs only while resumed and restarts on each resume; guide steps emitted
        // while paused are lost.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                guideFlow.collect {
                    when (it) {
                        1 -> guide2()
                        2 -> guide()
                    }
                }
            }
        }
        // Each collect never returns, so the two collectors run in separate async blocks; unlike
        // guideFlow they stay active while paused, until the scope ends.
        lifecycleScope.launch {
            async {
                loginFlow.collect {
                    when (it) {
                        0 -> ToastUtils.showActivityResToast(this@HomeActivity, R.string.login_success)
                        1 -> ToastUtils.showActivityResToast(
                            this@HomeActivity,
                            R.string.login_qq_success,
                            R.drawable.icon_hint_notify
                        )
                        2 -> ToastUtils.showActivityResToast(
                            this@HomeActivity,
                            R.string.login_wx_success,
                            R.drawable.icon_hint_notify
                        )
                    }
                }
            }
            async {
                messageFlow.collect {
                    ToastUtils.showActivityResToast(this@HomeActivity, it)
                }
            }
        }
        with(AppSettings.instance) {
            // Recorded only once; onWindowFocusChanged uses it for its 24-hour rule.
            if (firstOpenTime == 0L) firstOpenTime = System.currentTimeMillis()
        }
        redirectToMemberDetail()

        // Only for premium users: true slides the banner back to 0 and makes it visible from the
        // start, false slides a visible banner down by its height and hides it at the end.
        binding.customViewGroup.setFlingAction {
            if (!PremiumGate.isPremium()) return@setFlingAction
            if (it) {
                if (binding.layoutPayFailed.root.visibility != View.VISIBLE) {
                    binding.layoutPayFailed.root.animate()
                        .translationY(0f)
                        .setDuration(300)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                binding.layoutPayFailed.root.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                binding.layoutPayFailed.root.visibility = View.VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        }).start()
                }
            } else {
                if (binding.layoutPayFailed.root.visibility == View.VISIBLE) binding.layoutPayFailed.root
                    .animate()
                    .translationY(binding.layoutPayFailed.root.height.toFloat())
                    .setDuration(300)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.layoutPayFailed.root.visibility = View.INVISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    }).start()
            }
        }
    }

    /**
     * A press more than 1500 ms after the last recorded one shows the exit toast and records the
     * time, and a press within 1500 ms finishes. For example, presses at 0 and 1000 ms exit, while
     * presses at 0 and 2000 ms show the toast twice.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 1500) {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showActivityToast(this, "再次返回就退出App啦", R.drawable.icon_hint_back)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; for premium users a hidden banner is offered again, and the
        // payBannerShowing guard inside showPayFailed still blocks a second timer.
        if (!PremiumGate.isPremium()) return
        if (binding.layoutPayFailed.root.visibility != View.VISIBLE) showPayFailed()
    }

    override fun onDestroy() {
        // Cancels before super.onDestroy so no tick or finish callback runs after teardown.
        payFailedTimer?.cancel()
        payFailedTimer = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) AppSettings.instance.apply {
            // Needs the prompt flag still set, more than 24 hours (86,400,000 ms) since
            // firstOpenTime and at least 2 completed uses; for example, 30 hours with 2 uses shows
            // it, while 30 hours with 1 use does not.
            if (!isShowHighOpinion || System.currentTimeMillis() - firstOpenTime <= 24 * 3600 * 1000L || completedUsageTimes < 2) return
            showHighOpinion()
        }
    }
}

// Ignores clicks that follow the previous click on the same view within 400 ms.
private inline fun View.clickNoRepeat(crossinline action: (View) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // The view's tag holds the last accepted click time; a tag that is not a Long counts as 0,
        // so that click passes and overwrites it.
        val lastClickTime = tag as? Long
        // Rejected clicks leave the time unchanged, so the 400 ms window counts from the last
        // accepted click.
        if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
            tag = currentTimeMillis
            action(it)
        }
    }
}
