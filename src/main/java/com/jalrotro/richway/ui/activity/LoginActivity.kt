/*
 * Runs a login screen with WeChat, QQ and phone-plus-code sign-in, and each method is refused
 * until the agreement box is selected. Click listeners wired in initView start each flow through
 * LoginViewModel. Results come back three ways: the view model's events flow, WxLoginUtil's
 * loginResult live data, and a direct suspend call for phone login. Each successful path emits its
 * own code to HomeActivity.loginEvents (0 phone, 1 view-model event, 2 WeChat), then goes through
 * onLoginSuccess, which fills UserSession, starts CacheStore and AppDataRefresher, and closes the
 * screen. The loading overlay shown on a click is hidden when a result arrives.
 */
package com.jalrotro.richway.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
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
import com.jalrotro.richway.ui.dialog.CommonDialog
import com.tencent.connect.common.Constants
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.xcs.ttwallpaper.wxapi.WxLoginUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastHelper
import viewmodel.LoginViewModel
import util.BitmapLoader
import util.RecommendAdapter
import databinding.ActivityLoginBinding
import data.AppDataRefresher
import state.LoadingState
import state.UserSession
import cache.CacheStore

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Countdown coroutine for the get-code button. Both startTiming and sendVerificationCode
     * return early while it is active, so only one countdown runs and no new code can be requested
     * during it.
     */
    private var timerJob: Job? = null

    private val viewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * Time of the last accepted get-code tap. It is set only after the phone check passes, so taps
     * within 1000 ms of it are dropped.
     */
    private var lastClickTime = 0L
    /**标记是否正在执行登录操作,防止重复点击*/
    private var loginInProgress = false
    /**页面来源，用于处理登录后的页面返回*/
    private var origin: Int = -1

    /**
     * Every close takes the bottom exit animation, including the back button and the close after a
     * successful login.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_exit_bottom)
    }

    /** 初始化协议 */
    private fun initAgreement() {
        val agreementText = resources.getString(R.string.login_tps3)
        val userAgreement = getString(R.string.user_agreement1)
        val privacyPolicy = getString(R.string.privacy_policy1)

        val ssb = SpannableString(agreementText)
        // 设置部分文字点击事件
        val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                BitmapLoader.openUrl("http://app.example/use.html", this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // agreementText must contain userAgreement and privacyPolicy, because indexOf returns -1
        // when the text is absent. Only the first occurrence of each is made clickable and
        // coloured.
        ssb.setSpan(
            userAgreementSpan,
            agreementText.indexOf(userAgreement),
            agreementText.indexOf(userAgreement) + userAgreement.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                BitmapLoader.openUrl("http://app.example/privacy.html", this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(
            privacyPolicySpan,
            agreementText.indexOf(privacyPolicy),
            agreementText.indexOf(privacyPolicy) + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // 设置部分文字颜色
        val userAgreementColor = ForegroundColorSpan(getColor(R.color.purple_color2))
        // Because the clickable spans override updateDrawState without calling super, they add no
        // link colour, so these ForegroundColorSpans give the two phrases their colour.
        ssb.setSpan(
            userAgreementColor,
            agreementText.indexOf(userAgreement),
            agreementText.indexOf(userAgreement) + userAgreement.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val privacyPolicyColor = ForegroundColorSpan(getColor(R.color.purple_color2))
        ssb.setSpan(
            privacyPolicyColor,
            agreementText.indexOf(privacyPolicy),
            agreementText.indexOf(privacyPolicy) + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // A transparent highlight hides the background flash when a span is tapped.
        // LinkMovementMethod is what lets the ClickableSpans receive taps at all.
        binding.agreementText.highlightColor =
            resources.getColor(android.R.color.transparent)
        // 重点！、TextView设置点击事件
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()

        binding.agreementText.text = ssb
    }


    /**
     * Counts down on the button once per second. The label goes "60 S", "59 S" … "1 S", then after
     * the final one-second delay it returns to the get-code label, about 60 s in total.
     */
    private fun startTiming() {
        if (timerJob?.isActive == true) {
            return
        }
        timerJob = lifecycleScope.launch {
            var n = 60
            repeat(60) {
                binding.getCodeButton.text = "$n S"
                n--
                delay(1000)
            }
            binding.getCodeButton.text = resources.getString(R.string.get_verification_code)
        }
    }

    /**
     * Only origin 0 sets RESULT_OK. Any other origin closes without setting a result, so the
     * caller sees the default cancelled result.
     */
    private fun finishLogin() {
        if (origin == 0) {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**用户是否已经同意协议*/
    private fun checkAgreement(): Boolean {
        // The box's isSelected flag is the agreement state, toggled by the agreeCheck listener.
        // When it is off, this returns false at once. Confirming the dialog only selects the box,
        // so the user must tap the login option again.
        if (!binding.agreeCheck.isSelected) {
            val commonDialog = CommonDialog(this)
            commonDialog.setContent(getString(R.string.login_error_tps3))
            commonDialog.setButtonTexts(
                resources.getString(R.string.cancel),
                resources.getString(R.string.agree)
            )
            commonDialog.setOnConfirmListener {
                binding.agreeCheck.isSelected = true
            }
            commonDialog.showDialog()
            return false
        }
        return true
    }

    override fun initView() {
        // Falls back to the current value, -1, when the intent has no "origin" extra.
        origin = intent.getIntExtra("origin", origin)
        initAgreement()
        initListeners()
        MobclickAgent.onEvent(this@LoginActivity, "sjhdl.CK")
        overridePendingTransition(R.anim.anim_enter_fade, 0)
        viewModel.prepare()
        // Code 1 shows the failure toast and code 2 runs loginWithType with type 2. The overlay is
        // hidden after every code, including codes other than 1 and 2.
        lifecycleScope.launch {
            viewModel.events().collect { code ->
                if (code == 1) {
                    ToastHelper.showMessage(
                        this@LoginActivity,
                        getString(R.string.login_fail),
                        R.drawable.icon_exclamation
                    )
                } else if (code == 2) {
                    // A null result or null data skips the emit and onLoginSuccess, so the screen
                    // stays open with the overlay hidden.
                    viewModel.loginWithType(this@LoginActivity, 2)?.data?.apply {
                        HomeActivity.loginEvents().emit(1)
                        onLoginSuccess(this)
                    }
                }
                withContext(Dispatchers.Main) {
                    binding.loading.visibility = View.GONE
                }
            }
        }
        // For 2, the WeChat login runs inside scopeNet and success closes the screen. The overlay
        // is hidden right away for every value, before that request finishes, and also for 0.
        WxLoginUtil.loginResult().observe(this) {
            if (it == 2) {
                scopeNet {
                    WxLoginUtil.login(this@LoginActivity)?.data?.apply {
                        HomeActivity.loginEvents().emit(2)
                        onLoginSuccess(this)
                    }
                }
            } else if (it == 1) {
                ToastHelper.showMessage(
                    this@LoginActivity,
                    getString(R.string.login_fail),
                    R.drawable.icon_exclamation
                )
            }
            binding.loading.visibility = View.GONE
        }
    }

    /**
     * RecommendAdapter.setup runs before BaseActivity's onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        RecommendAdapter.setup(this)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ登录请求码
        if (requestCode == Constants.REQUEST_LOGIN) {
            // Only QQ login results are passed to the SDK with the view model's listener. super
            // still receives every result.
            Tencent.onActivityResultData(requestCode, resultCode, data, viewModel.qqListener())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // LiveData replays its latest value to a new observer, so resetting it to 0 keeps a later
        // instance from replaying an old 1 or 2. For 0 the observer only hides the overlay.
        WxLoginUtil.loginResult().postValue(0)
        WxLoginUtil.loginResult().removeObservers(this)
    }

    /**登录成功*/
    private fun onLoginSuccess(userInfo: UserInfo) {
        // A kind of 1 stores 1 and any other non-null kind stores 2. A null kind leaves the stored
        // login kind unchanged.
        userInfo.kind?.apply {
            val loginKind = if (this == 1) 1 else 2
            UserSession.setLoginKind(loginKind)
        }
        UserSession.apply {
            // A missing phone is stored as "1", and the phone counts as bound only when it is
            // present and not "1". For example, null gives "1" and unbound.
            setPhone(userInfo.phone ?: "1")
            setPhoneBound((userInfo.phone ?: "1") != "1")
            setExpire(userInfo.expire ?: 0)
            setNickname(userInfo.nickname ?: "")
            setAvatar(userInfo.avatar)
            setUserInfo(userInfo)
        }
        // The session is written first so the sync and refresh read the new user, then the screen
        // closes.
        CacheStore.sync()
        AppDataRefresher.refresh()
        finishLogin()
    }

    private fun initListeners() {
        binding.backButton.setOnClickListener { finish() }
        binding.agreeCheck.setOnClickListener {
            binding.agreeCheck.isSelected = !binding.agreeCheck.isSelected
        }
        // 微信登录
        binding.wechatLogin.setOnClickListener {
            if (checkAgreement()) {
                binding.loading.visibility = View.VISIBLE
                // The overlay and LoadingState are set before the hand-off. The callback shows the
                // not-installed message and hides the overlay, but it does not clear LoadingState.
                LoadingState.setLoading(true)
                viewModel.wechatLogin(this) {
                    ToastHelper.show(this, R.string.no_install_wechat, R.drawable.icon_exclamation)
                    binding.loading.visibility = View.GONE
                }
            }
        }
        // QQ登录
        binding.qqLogin.setOnClickListener {
            if (checkAgreement()) {
                binding.loading.visibility = View.VISIBLE
                LoadingState.setLoading(true)
                viewModel.qqLogin(this) {
                    ToastHelper.show(this, R.string.no_install_qq, R.drawable.icon_exclamation)
                    binding.loading.visibility = View.GONE
                }
            }
        }
        // Phone登录
        binding.phoneLogin.setOnClickListener {
            if (checkAgreement()) {
                // Swaps the login-type panel for the phone panel, and backToType reverses it.
                // Nothing is sent until get-code or login is tapped.
                binding.loginPhoneLay.visibility = View.VISIBLE
                binding.loginTypeLay.visibility = View.GONE
            }
        }
        // An empty listener makes the overlay consume taps, so controls beneath it can't be
        // clicked while it shows.
        binding.loading.setOnClickListener { }

        binding.backToType.setOnClickListener {
            binding.loginPhoneLay.visibility = View.GONE
            binding.loginTypeLay.visibility = View.VISIBLE
        }

        binding.agreeCheck.setOnClickListener {
            binding.agreeCheck.isSelected = !binding.agreeCheck.isSelected
        }
        // 点击获取验证码
        binding.getCodeButton.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 1_000) return@setOnClickListener
            // Only the length is checked: fewer than 11 characters is rejected and the content is
            // not validated.
            if (binding.phoneInput.length() < 11) {
                ToastHelper.show(this, R.string.login_error_tps)
                return@setOnClickListener
            }
            sendVerificationCode()
            lastClickTime = System.currentTimeMillis()

            // The avatar changes as soon as the request is sent, whatever the result.
            binding.avatar.setImageResource(R.drawable.img_login_head2)
        }

        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button shows only while the code field has text. Clearing it with
                // setText(null) fires this again and hides the button.
                if (binding.codeInput.length() > 0) {
                    binding.clearCodeButton.visibility = View.VISIBLE
                } else {
                    binding.clearCodeButton.visibility = View.GONE
                }
            }
        })

        binding.clearCodeButton.setOnClickListener {
            binding.codeInput.setText(null)
        }
        // 点击登录按钮
        binding.loginButton.setOnClickListener {
            // The analytics event is logged on every tap, including taps later rejected by the
            // checks below.
            MobclickAgent.onEvent(this@LoginActivity, "dl.CK")
            if (binding.phoneInput.length() < 11) {
                ToastHelper.show(this, R.string.login_error_tps)
                return@setOnClickListener
            }
            // Codes shorter than 4 characters are rejected before the in-progress check, so the
            // toasts appear even during a running login.
            if (binding.codeInput.length() < 4) {
                ToastHelper.show(this, R.string.login_error_tps2)
                return@setOnClickListener
            }
            if (loginInProgress) {
                return@setOnClickListener
            }
            // 显示加载界面
            lifecycleScope.launch {
                // lifecycleScope runs on the immediate main dispatcher, so the flag is set before
                // the listener returns and a second tap is ignored.
                loginInProgress = true
                binding.loading.visibility = View.VISIBLE
                val phone = binding.phoneInput.text.toString()
                val code = binding.codeInput.text.toString()
                // 请求登录结果
                viewModel.login(this@LoginActivity, phone, code)?.data?.apply {
                    HomeActivity.loginEvents().emit(0)
                    onLoginSuccess(this)
                }
                withContext(Dispatchers.Main) {
                    binding.loading.visibility = View.GONE
                }
                loginInProgress = false
            }
        }
    }

    /**请求验证码*/
    private fun sendVerificationCode() {
        // While the countdown runs, a new code request is skipped silently.
        if (timerJob?.isActive == true) {
            return
        }
        val phone = binding.phoneInput.text.toString()
        // The callback's result says what to do: 0 starts the countdown, 1 shows the error and
        // resets the button, and 2 confirms delivery, focuses the code field and restyles the
        // login button.
        viewModel.requestCode(context = this, phone = phone) { result, e ->
            if (result == 0) {
                startTiming()
            } else if (result == 1) {
                ToastHelper.showMessage(this, e?.message.toString())
                if (timerJob?.isActive == true) {
                    // Cancelling stops the loop before it can restore the label, so the label is
                    // set back here.
                    timerJob?.cancel()
                    lifecycleScope.launch {
                        binding.getCodeButton.text =
                            resources.getString(R.string.get_verification_code)
                    }
                }
            } else if (result == 2) {
                ToastHelper.show(this, R.string.verification_code_sent)
                binding.codeInput.requestFocus()

                binding.loginButton.setBackgroundResource(R.drawable.bg_tv_login_sel)
                binding.loginButton.setTextColor(getColor(com.alex.gromore.R.color.black))
            }
        }
    }

}
