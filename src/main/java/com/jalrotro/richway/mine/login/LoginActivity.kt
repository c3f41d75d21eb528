/*
 * Runs the login screen, which offers WeChat, QQ and phone-plus-code sign-in, all gated by an
 * agreement checkbox. Button handlers wired in bindListeners pass work to LoginViewModel. Results
 * come back through three routes: the view model's loginState flow, the WxLoginUtil loginState
 * LiveData, or the phone login coroutine. Each success emits a source number to
 * HomeActivity.loginFlow (0 phone, 1 third-party, 2 WeChat code), then saveUserInfo stores the
 * user and closes the screen. The shared loading overlay is shown before a request and hidden when
 * its result arrives, and onDestroy resets and detaches the WeChat observer.
 */
package com.jalrotro.richway.mine.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drake.net.utils.scopeNet
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.dialog.CommonDialog
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.xcs.ttwallpaper.wxapi.WxLoginUtil
import app.binding.AppUtil
import app.binding2.WallpaperHelper
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.login.LoginViewModel
import app.push.UMPushHelper
import app.ui.binding.LoginActivityBinding
import app.ui2.ToastUtils
import font.list.FontHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : BaseActivity<LoginActivityBinding>() {

    /**
     * Countdown coroutine from startTiming; while it is active, requestVerifyCode and startTiming
     * both return early.
     */
    private var timerJob: Job? = null
    /**
     * Time of the last accepted get-code tap. It only updates when a request is actually sent, so
     * a too-short number does not start the 1000 ms window.
     */
    private var lastClickTime = 0L

    //来源入口，为0时登录成功后返回RESULT_OK
    private var origin = -1

    /**
     * Lazy, so the provider lookup waits until first use, when the activity exists;
     * ViewModelProvider hands back the same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    private fun onGetCodeClick(view: View) {
        // Debounce, e.g. lastClickTime 5000 and a tap at 5800 gives 800 < 1000, so the tap is
        // ignored.
        if (System.currentTimeMillis() - lastClickTime < 1000) return
        // Only the length is checked: under 11 characters shows an error, and 11 or more go to the
        // request.
        if (binding.edtPhone.length() < 11) {
            ToastUtils.showActivityResToast(this, R.string.login_error_tps)
        } else {
            requestVerifyCode()
            lastClickTime = System.currentTimeMillis()
            binding.imgLoginHead.setImageResource(R.drawable.img_login_head2)
        }
    }

    private fun onClearPhoneClick(view: View) {
        // Empties the code field, which also hides imgDelVerify through the text watcher.
        binding.edtCode.setText(null)
    }

    private fun onLoginClick(view: View) {
        MobclickAgent.onEvent(this, "dl.CK")
        // 验证手机号和验证码长度
        when {
            binding.edtPhone.length() < 11 ->
                ToastUtils.showActivityResToast(this, R.string.login_error_tps)
            binding.edtCode.length() < 4 ->
                ToastUtils.showActivityResToast(this, R.string.login_error_tps2)
            else -> {
                // Stops overlapping phone logins; the flag is set inside the coroutine and cleared
                // after the request whether or not data came back.
                if (isActiveLogin) return
                lifecycleScope.launch {
                    isActiveLogin = true
                    binding.loading.visibility = View.VISIBLE
                    // A null response or null data skips the success block, leaving the screen
                    // open with the overlay hidden.
                    viewModel.loginWithPhone(
                        this@LoginActivity, binding.edtPhone.text.toString(),
                        binding.edtCode.text.toString()
                    )?.data?.let {
                        // emit suspends here, so it completes before saveUserInfo finishes the
                        // activity.
                        HomeActivity.loginFlow.emit(0)
                        saveUserInfo(it)
                    }
                    // Keeps the overlay update on the main thread regardless of which dispatcher
                    // the request resumed on.
                    withContext(Dispatchers.Main) {
                        binding.loading.visibility = View.GONE
                    }
                    isActiveLogin = false
                }
            }
        }
    }

    /**
     * True from the launch of a phone login until its request returns.
     */
    private var isActiveLogin = false

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Flips the agreement state; checkAgreement reads ivAgree.isSelected as the agreed flag.
     */
    private fun onAgreeToggle(binding: LoginActivityBinding, view: View) {
        binding.ivAgree.isSelected = !binding.ivAgree.isSelected
    }

    /**
     * Shows the overlay and sets ActivityTracker's skipNextAd before handing off to the view
     * model. The callback shows the not-installed toast and hides the overlay.
     */
    private fun onWechatLoginClick(view: View) {
        if (checkAgreement()) {
            binding.loading.visibility = View.VISIBLE
            ActivityTracker.instance.skipNextAd = true
            // Otherwise the overlay stays visible until a later handler hides it, such as the
            // WxLoginUtil.loginState observer in initView.
            viewModel.loginWithWeChat(this) {
                ToastUtils.showActivityResToast(
                    this, R.string.no_install_wechat, R.drawable.icon_exclamation
                )
                binding.loading.visibility = View.GONE
            }
        }
    }

    private fun onQqLoginClick(view: View) {
        if (checkAgreement()) {
            binding.loading.visibility = View.VISIBLE
            ActivityTracker.instance.skipNextAd = true
            // Tencent's activity result is forwarded to viewModel.loginListener in
            // onActivityResult.
            viewModel.loginWithQQ(this) {
                ToastUtils.showActivityResToast(
                    this, R.string.no_install_qq, R.drawable.icon_exclamation
                )
                binding.loading.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps the login-type panel for the phone panel only once the agreement is accepted;
     * onBackToTypeClick swaps them back.
     */
    private fun onPhoneLoginClick(binding: LoginActivityBinding, view: View) {
        if (checkAgreement()) {
            binding.loginPhoneLay.visibility = View.VISIBLE
            binding.loginTypeLay.visibility = View.GONE
        }
    }

    /**
     * The handler does nothing; having a click listener at all is what lets the overlay absorb
     * taps.
     */
    private fun onIgnoreClick(view: View) {
        // 加载遮罩拦截点击
    }

    private fun onBackToTypeClick(view: View) {
        binding.loginPhoneLay.visibility = View.GONE
        binding.loginTypeLay.visibility = View.VISIBLE
    }

    private fun onAgreeCheckClick(view: View) {
        binding.ivAgree.isSelected = !binding.ivAgree.isSelected
    }

    override fun initView() {
        // When the extra is absent it stays -1, so only callers passing 0 get RESULT_OK from
        // finishWithResult.
        origin = intent.getIntExtra("origin", origin)
        initAgreementText()
        bindListeners()
        MobclickAgent.onEvent(this, "sjhdl.CK")
        // Fade-in on entry; finish pairs it with a bottom exit animation.
        overridePendingTransition(R.anim.anim_enter_fade, 0)
        viewModel.initTencent()
        // Collects for the activity's lifetime; lifecycleScope cancels the collection on destroy.
        lifecycleScope.launch {
            viewModel.loginState.collect {
                handleLoginEvent(it)
            }
        }
        // 2 continues to the server login, and 1 shows a failure toast. Every value hides the
        // overlay, including the 0 that onDestroy posts.
        WxLoginUtil.instance.loginState.observe(this) {
            when (it) {
                2 -> loginWithUmCode()
                1 ->
                    ToastUtils.showActivityToast(
                        this, getString(R.string.login_fail),
                        R.drawable.icon_exclamation
                    )
            }
            binding.loading.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        with(binding) {
            ivClose.setOnClickListener { onBackClick(it) }
            ivAgree.setOnClickListener { onAgreeToggle(this, it) }
            loginWxBg.setOnClickListener { onWechatLoginClick(it) }
            loginQqBg.setOnClickListener { onQqLoginClick(it) }
            loginPhoneBg.setOnClickListener { onPhoneLoginClick(this, it) }
            loading.setOnClickListener { onIgnoreClick(it) }
            imgClose.setOnClickListener { onBackToTypeClick(it) }
            // A view keeps only one click listener, so this replaces the ivAgree listener set
            // above; both toggle isSelected.
            ivAgree.setOnClickListener { onAgreeCheckClick(it) }
            getCode.setOnClickListener { onGetCodeClick(it) }
            // 监听输入框变化
            edtCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the clear button only while the code field has text.
                    if (edtCode.length() > 0) {
                        binding.imgDelVerify.visibility = View.VISIBLE
                    } else {
                        binding.imgDelVerify.visibility = View.GONE
                    }
                }
            })
            imgDelVerify.setOnClickListener { onClearPhoneClick(it) }
            tvLogin.setOnClickListener { onLoginClick(it) }
        }
    }

    /**
     * 协议内容设置
     */
    private fun initAgreementText() {
        // Links are placed by searching for each label's text inside the full sentence, so these
        // three strings must match each other in every translation.
        val content = resources.getString(R.string.login_tps3)
        val userAgreement = getString(R.string.user_agreement1)
        val privacyPolicy = getString(R.string.privacy_policy1)

        val spannableString = SpannableString(content)

        // updateDrawState drops the default underline, and the link colour comes from the separate
        // ForegroundColorSpan below.
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppUtil.openWebPage("http://agreements.example/use.html", this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            userAgreementSpan,
            content.indexOf(userAgreement),
            content.indexOf(userAgreement) + userAgreement.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppUtil.openWebPage("http://agreements.example/privacy.html", this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            privacyPolicySpan,
            content.indexOf(privacyPolicy),
            content.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Each range gets its own span object, because setting the same span instance again would
        // move it rather than add a second copy.
        val color1 = ForegroundColorSpan(getColor(R.color.purple_color2))
        spannableString.setSpan(
            color1,
            content.indexOf(userAgreement),
            content.indexOf(userAgreement) + userAgreement.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val color2 = ForegroundColorSpan(getColor(R.color.purple_color2))
        spannableString.setSpan(
            color2,
            content.indexOf(privacyPolicy),
            content.indexOf(privacyPolicy) + privacyPolicy.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // A transparent highlight removes the tint drawn on a pressed link; LinkMovementMethod is
        // what makes taps on a ClickableSpan fire.
        binding.tvPrivacy.highlightColor = resources.getColor(android.R.color.transparent)
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.text = spannableString
    }

    private fun requestVerifyCode() {
        // 判断是否已经开始计时
        if (timerJob?.isActive == true) return
        // Callback codes: 0 starts the countdown, 1 shows the error and stops any countdown, and 2
        // confirms the send and focuses the code field.
        viewModel.sendVerifyCode(
            this,
            binding.edtPhone.text.toString()
        ) { code, e ->
            when (code) {
                0 -> startTiming()
                1 -> {
                    ToastUtils.showActivityToast(
                        this, e?.message.toString()
                    )
                    // 关闭计时
                    timerJob?.takeIf { it.isActive }?.let {
                        it.cancel() // 取消协程
                        // The cancelled timer never reaches its own label reset, so the label is
                        // restored here instead.
                        lifecycleScope.launch {
                            binding.getCode.text =
                                getString(R.string.get_verification_code)
                        }
                    }
                }

                2 -> {
                    ToastUtils.showActivityResToast(this, R.string.verification_code_sent)
                    binding.edtCode.requestFocus()
                    binding.getCode.setBackgroundResource(R.drawable.bg_tv_login_sel)
                    binding.getCode.setTextColor(getColor(R.color.black))
                }
            }
        }
    }

    private fun loginWithUmCode() {
        // WeChat code login runs inside scopeNet; success emits 2 and then saves the user.
        scopeNet {
            WxLoginUtil.instance.loginWithCode(this@LoginActivity)?.data?.let {
                HomeActivity.loginFlow.emit(2)
                saveUserInfo(it)
            }
        }
    }

    private fun saveUserInfo(info: UserInfo) {
        info.sexPreference?.let {
            // Any value other than 1 is stored as 2.
            AppSettings.instance.sexPreference = if (it.toInt() == 1) 1 else 2
        }
        AppSettings.instance.run {
            // Missing fields fall back to "1", 0 and an empty token; isMember is true for any
            // level other than "1".
            memberLevel = info.memberLevel ?: "1"
            isMember = info.memberLevel != "1"
            vipPassDate = info.vipPassDate ?: 0
            token = info.token ?: ""
            userId = info.id
            userInfo = info
        }
        // These calls run after AppSettings holds the new token and user id; finishWithResult
        // comes last and closes the screen.
        UMPushHelper.reportRegistrationToken()
        WallpaperHelper.updateCollectStatus()
        FontHelper.updateCollectStatus()
        finishWithResult()
    }

    private fun startTiming() {
        // 避免重复启动
        if (timerJob?.isActive == true) return
        // Shows 60 down to 1, one per second: "60 S" first and "1 S" after 59 seconds. The label
        // is restored after the 60th delay, and lifecycleScope cancels the timer on destroy.
        timerJob = lifecycleScope.launch {
            var time = 60
            repeat(60) {
                binding.getCode.text = "$time S"
                time--
                delay(1000)
            }
            binding.getCode.text = resources.getString(R.string.get_verification_code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only Tencent's login request code goes to its listener; every result still reaches
        // super.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, viewModel.loginListener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun finishWithResult() {
        // Any other origin finishes with the default result.
        if (origin == 0) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Overriding finish applies the bottom exit animation to every close path, including the close
     * button and a successful login.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_exit_bottom)
    }

    /**
     * When the box is unticked, this opens a dialog and returns false. Confirming only ticks the
     * box and does not resume the action, so the user must tap again.
     */
    private fun checkAgreement(): Boolean {
        if (!binding.ivAgree.isSelected) {
            CommonDialog(this).run {
                val userAgreement = this@LoginActivity.getString(R.string.login_error_tps3)
                setContent(userAgreement)
                val cancelTps = this@LoginActivity.resources.getString(R.string.cancel)
                val agreeTps = this@LoginActivity.resources.getString(R.string.agree)
                showConfirmCancel(cancelTps, agreeTps)
                setConfirmListener {
                    this@LoginActivity.binding.ivAgree.isSelected = true
                }
                showPopupWindow()
            }
            return false
        }
        return true
    }

    /**
     * 1 shows the failure toast, and 2 runs the third-party server login with type 2, emitting 1
     * on success. Every value ends by hiding the overlay.
     */
    private suspend fun handleLoginEvent(value: Int) {
        when (value) {
            1 -> ToastUtils.showActivityToast(
                this, getString(R.string.login_fail),
                R.drawable.icon_exclamation
            )

            2 -> {
                viewModel.loginWithThirdParty(this@LoginActivity, 2)?.data?.let {
                    HomeActivity.loginFlow.emit(1)
                    saveUserInfo(it)
                }
            }
        }
        withContext(Dispatchers.Main) {
            binding.loading.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // LiveData replays its last value to new observers, so posting 0 stops a later screen from
        // seeing a stale 1 or 2; the observers are then removed.
        WxLoginUtil.instance.loginState.postValue(0)
        WxLoginUtil.instance.loginState.removeObservers(this)
    }

}
