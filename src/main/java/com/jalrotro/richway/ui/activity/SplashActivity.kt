/*
 * Runs app startup. It first requires privacy consent, then initializes SDKs and plays a two-phase
 * animation with a progress bar whose length comes from config. A full bar hands off to a splash
 * ad, and the ad's callback routes on to SexActivity or HomeActivity. Control flows `initView` →
 * `checkPrivacy` → the dialog if needed → `startSplashAnimation` → the progress listener →
 * `loadSplashAd` → `goNext`. The `adShown` field links the ad phase to `onBackPressed`.
 */
package com.jalrotro.richway.ui.activity

import app.ad.AdManager
import app.ad.AdScene
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.ui.dialog.PrivacyDialog
import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import app.ui.binding.AdLogoBinding
import app.ui.binding.SplashBinding
import kotlinx.coroutines.delay
import app.binding.AppUtil

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>() {

    /**
     * Kept in a field so its own update listener can cancel it early.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * Becomes true once `loadSplashAd` has run. Until then back presses are swallowed.
     */
    private var adShown = false

    /**
     * When true and the sex screen is not due, `goNext` only finishes without starting
     * HomeActivity.
     */
    private val jumpLastPage by lazy {
        intent.getBooleanExtra("jump_last_page", false)
    }

    /**
     * Lazy, so it is built only when consent is missing. Confirm continues startup; declining
     * closes the activity.
     */
    private val privacyDialog by lazy {
        PrivacyDialog(this).apply {
            setListener { isConfirmClicked ->
                if (isConfirmClicked) {
                    startSplashAnimation()
                } else {
                    finish()
                }
            }
        }
    }

    override fun initView() {
        checkPrivacy()
    }

    override fun onBackPressed() {
        if (adShown) {
            goNext()
        }
    }

    private fun checkPrivacy() {
        if (AppSettings.instance.privacyAgreed) {
            startSplashAnimation()
        } else {
            privacyDialog.showPopupWindow()
        }
    }

    private fun startSplashAnimation() {
        // SDKs start only after consent, whether stored or just given.
        AppInitializer.instance.initSdks()

        binding.animationView.apply {
            // Frames 0–75 play once. At fraction 1 the listener removes itself and switches to
            // looping frames 76–135, so the switch happens once.
            setMinAndMaxFrame(0, 75)
            loop(false)
            addAnimatorUpdateListener { animation ->
                if (animation.animatedFraction == 1f) {
                    removeAllUpdateListeners()
                    setMinAndMaxFrame(76, 135)
                    loop(true)
                    playAnimation()
                }
            }
            playAnimation()
        }

        binding.progressView.visibility = View.VISIBLE
        binding.progressTip.visibility = View.VISIBLE
        val setting = AppSettings.instance
        // Picked by `firstSplash`, which is then cleared, so only the very first launch shows the
        // first message.
        binding.progressTip.text = if (setting.firstSplash) {
            "初次加载资源壁纸资源，请稍后"
        } else {
            "正在加载壁纸资源，请稍后"
        }
        setting.firstSplash = false

        progressAnimator = ValueAnimator.ofInt(0, 1000).apply {
            // `StartPage_Time` is read as seconds, so a value of 3 gives a 3000 ms bar. Debug
            // builds always take 1 s.
            duration = if (AppUtil.isDebugBuild()) 1000 else 1000L * setting.config.StartPage_Time
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val percent = animation.animatedValue as Int
                var width = percent
                // Jumps to the end once an open ad is cached or the user is a member
                if (percent % 20 == 0 && percent > 50) {
                    if (AdManager.hasCache(AdScene.open) || setting.isMember2) {
                        // Cancelling stops later updates. Forcing the width to 1000 fills the bar
                        // on this frame and triggers the ad below.
                        progressAnimator?.cancel()
                        width = 1000
                    }
                }
                binding.progressView.progress = width
                // Reached either at the natural end or by the forced jump. Removing the listeners
                // keeps `loadSplashAd` from running twice.
                if (binding.progressView.progress == 1000) {
                    loadSplashAd()
                    removeAllUpdateListeners()
                }
            }
            start()
        }
    }

    @SuppressLint("WrongConstant")
    private fun loadSplashAd() {
        AdManager.showSplash(binding.adContainer) {
            goNext()
        }
        // The container is shown only when an open ad is cached. The logo search runs 100 ms after
        // `showSplash` was called.
        if (AdManager.hasCache(AdScene.open)) {
            scopeNetLife {
                binding.adContainer.visibility = View.VISIBLE
                delay(100L)
                injectSkipView(binding.adContainer)
            }
        }
        // Set whether or not an ad was cached, so back now leads to `goNext`.
        adShown = true
    }

    // Adds the ad logo to the splash ad's root container or next to its skip text
    private fun injectSkipView(rootView: View) {
        // Depth-first search. A ViewGroup whose `toString` contains the container id gets the logo
        // at 20 dp left and 63 dp top. Other groups recurse into their children. A TextView
        // containing the skip text gets the logo in its grandparent. Any other view is ignored. Dp
        // values use system metrics, so at density 3, 20 dp is 60 px.
        when (rootView) {
            is ViewGroup -> {
                if (rootView.toString().contains("ksad_splash_root_container")) {
                    val view = AdLogoBinding.inflate(layoutInflater).root
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 63f, Resources.getSystem().displayMetrics
                    ).toInt()
                    params.leftMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                    ).toInt()
                    rootView.addView(view, params)
                } else {
                    for (index in 0 until rootView.childCount) {
                        injectSkipView(rootView.getChildAt(index))
                    }
                }
            }

            is TextView -> {
                if (rootView.text.contains("跳过")) {
                    val view = AdLogoBinding.inflate(layoutInflater).root
                    val parent = rootView.parent as? ViewGroup
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                    ).toInt()
                    // Copies the parent's own top margin, or 0 when the parent's params carry no
                    // margins.
                    params.topMargin = parent?.let {
                        val marginLayoutParams = (it.layoutParams as? ViewGroup.MarginLayoutParams)
                        marginLayoutParams?.topMargin ?: 0
                    } ?: TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 63f, Resources.getSystem().displayMetrics
                    ).toInt()
                    (parent?.parent as? ViewGroup)?.addView(view, params)
                }
            }
        }
    }

    private fun goNext() {
        // The sex screen is opened with origin 0 and itself opens HomeActivity. This activity
        // finishes on every path.
        if (AppSettings.instance.isShowSexActivity) {
            startActivity(SexActivity.newIntent(this@SplashActivity, 0))
        } else if (jumpLastPage.not()) {
            startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
        }
        finish()
    }
}
