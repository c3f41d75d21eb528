/*
 * Lets the user pick a sex preference of 1 or 2 and shows it with two animated views. On commit it
 * uploads the choice, records analytics, stores it in AppSettings, signals HomeActivity and
 * closes. The `viewModel.sex` LiveData is the shared state: the buttons write it, the observer
 * redraws from it, and `commit` reads it. The `origin` extra separates the first-run path (0) from
 * a later reopen. Only the first-run path opens HomeActivity and hides the back icon.
 */
package com.jalrotro.richway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.UpdateInfoApi
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.kvstore.AppSettings
import app.ui.binding.SexActivityBinding
import com.hjq.http.EasyHttp
import kotlinx.coroutines.launch
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import app.binding.UmEventReporter
import app.binding.UmUserProperty
import app.viewmodel.SexViewModel

class SexActivity : BaseActivity<SexActivityBinding>() {

    /**
     * Read from the "origin" extra and defaulting to 0. Zero marks the first-run path, where the
     * stored preference is not preloaded and `commit` opens HomeActivity.
     */
    private var origin: Int = 0

    private val viewModel by lazy {
        ViewModelProvider(this)[SexViewModel::class.java]
    }

    override fun initView() {
        origin = intent.getIntExtra("origin", origin)
        ImmersionBar.with(this).titleBarMarginTop(binding.titleBar).init()
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // Only a reopen shows the stored preference. On first run `sex` keeps whatever starting
        // value SexViewModel gives it.
        if (origin != 0) {
            viewModel.sex.value = AppSettings.instance.sexPreference
        }

        binding.icon.visibility = if (origin != 0) View.VISIBLE else View.GONE
        binding.icon.setOnClickListener {
            finish()
        }

        // Shared by both click listeners. The upload runs first, and its success callback reads
        // `sex` again later. The flag is cleared and the screen finished last.
        fun commit() {
            uploadSex()
            if (origin == 0) {
                startActivity(Intent(this, HomeActivity::class.java))
            }
            // Only 1 and 2 produce an analytics event. Any other value commits silently.
            when (viewModel.sex.value) {
                1 -> {
                    MobclickAgent.onEvent(this, "xbxz.IM", "男")
                    reportEvent("xbxz.IM")
                }

                2 -> {
                    MobclickAgent.onEvent(this, "xbxz.IM", "女")
                    reportEvent("xbxz.IM")
                }

                else -> {

                }
            }

            val setting = AppSettings.instance
            // A null choice is stored as 0.
            setting.sexPreference = viewModel.sex.value ?: 0
            // `emit` is a suspending call, so it is launched in `lifecycleScope`.
            lifecycleScope.launch {
                HomeActivity.tipFlow.emit(0)
            }
            // Clearing this flag makes `SplashActivity.goNext` skip this screen on later launches.
            setting.isShowSexActivity = false
            finish()
        }

        // This button always commits the value 1.
        binding.actionButton.setOnClickListener {
            viewModel.sex.value = 1
            commit()
        }

        binding.titleText.apply {
            // Ignores repeated clicks within 400 ms
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The tag holds the time of the last accepted click, or 0 when unset, so the
                    // first click always passes. Example: accepted at 1000 ms, a click at 1300 is
                    // ignored (300 is not over 400), and a click at 1401 passes. Ignored clicks do
                    // not move the window.
                    val last = (tag as? Long) ?: 0L
                    val current = System.currentTimeMillis()
                    if (current - last > 400) {
                        tag = current
                        if (viewModel.sex.value != 0) {
                            commit()
                        }
                    }
                }
            })
        }

        // The selected side plays its raw animation and the other side shows a static image. Any
        // value other than 1 or 2 shows the "1"-suffixed images on both sides.
        viewModel.sex.observe(this) {
            binding.animationView.apply {
                when (it) {
                    1 -> {
                        setAnimation(R.raw.sex_boys)
                        playAnimation()
                    }

                    2 -> {
                        pauseAnimation()
                        setImageResource(R.drawable.icon_sex_boys)
                    }

                    else -> {
                        pauseAnimation()
                        setImageResource(R.drawable.icon_sex_boys1)
                    }
                }
            }
            binding.secondAnimationView.apply {
                when (it) {
                    1 -> {
                        pauseAnimation()
                        setImageResource(R.drawable.icon_sex_girls)
                    }

                    2 -> {
                        setAnimation(R.raw.sex_girls)
                        playAnimation()
                    }

                    else -> {
                        pauseAnimation()
                        setImageResource(R.drawable.icon_sex_girls1)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is honoured only when origin is exactly 1. For 0 or any other value the press is
        // swallowed.
        if (origin != 1) return
        super.onBackPressed()
    }

    /**
     * Only 1 is sent as 1; 2 or anything else is sent as 0. On success the profile label uses the
     * same 1-versus-other test. Failures are not acted on.
     */
    private fun uploadSex() {
        NetManager.buildRequest(
            EasyHttp.post(ApplicationLifecycle.getInstance()),
            UpdateInfoApi(),
            mapOf(
                "sexPreference" to if (viewModel.sex.value == 1) 1 else 0
            ),
        ).request(object : OnHttpListener<Any> {
            override fun onSucceed(result: Any?) {
                UmEventReporter.instance.setUserProfile(
                    UmUserProperty.SEX,
                    if (viewModel.sex.value == 1) "男" else "女",
                )
            }

            override fun onFail(e: Exception?) {

            }
        })
    }

    companion object {
        /**
         * Puts `origin` into the extra that `initView` reads.
         */
        fun newIntent(context: Context, origin: Int): Intent {
            return Intent(context, SexActivity::class.java).also {
                it.putExtra("origin", origin)
            }
        }
    }
}
