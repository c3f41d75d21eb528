/*
 * Drives the login screen's sign-in paths: QQ, WeChat and phone plus verification code, and it
 * also sends that code. QQ login takes two asynchronous steps. loginListener parses the token into
 * qqLoginData, then requestUserInfo applies the tokens to tencent and fetches the profile.
 * userInfoListener saves the profile in AppSettings and emits 2 on loginState; most failures emit
 * 1. initTencent must run before loginWithQQ. The suspend functions wrap EasyHttp callbacks in a
 * coroutine and resume with the response, or with null on failure.
 */
package app.login

import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.binding.UmEventReporter
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.EasyHttp
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.google.gson.Gson
import com.jalrotro.richway.App
import com.jalrotro.richway.mine.login.LoginActivity
import com.jalrotro.richway.net.latest.model.QQLoginData
import com.jalrotro.richway.net.latest.model.QQUserInfo
import com.jalrotro.richway.net.old.NetManager
import com.jalrotro.richway.net.old.api.LoginApi
import com.jalrotro.richway.net.old.api.ThirdLoginApi
import com.jalrotro.richway.net.old.api.VerifyCodeApi
import com.jalrotro.richway.net.old.config.HttpResponse
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.xcs.ttwallpaper.R
import com.xcs.ttwallpaper.wxapi.WxLoginUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.Call
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 登录页面的viewmodel
 */
class LoginViewModel : BaseViewModel() {

    /**
     * 登录状态
     *     1：登录失败
     *     2：登录成功
     */
    val loginState = MutableSharedFlow<Int>()

    /** QQ登录用的tencent */
    var tencent: Tencent? = null

    /** qq 的信息 */
    private var qqLoginData: QQLoginData? = null

    /** 初始化QQ登录 */
    fun initTencent() {
        Tencent.setIsPermissionGranted(true)
        // The QQ app id is read from string resources, and WeChat setup happens in the same call,
        // so this one method prepares both third-party paths.
        tencent = Tencent.createInstance(App.context.getString(R.string.qq_id), App.context)
        WxLoginUtil.init()
    }

    /**
     * 使用QQ登录
     *
     * @param activity activity
     * @param noQQInstall 未安装QQ时的回调，用来提示
     */
    fun loginWithQQ(activity: LoginActivity, noQQInstall: () -> Unit) {
        // If initTencent was never called, tencent is null and the whole call does nothing:
        // neither noQQInstall nor any listener fires.
        tencent?.let { tencent ->
            if (!tencent.isQQInstalled(activity)) {
                noQQInstall()
                return
            }
            // Any still-valid session is logged out first, so the login request starts with no
            // session and loginListener receives fresh tokens.
            if (tencent.isSessionValid) {
                tencent.logout(activity)
            }
            // The result comes back later through loginListener, not as a return value.
            tencent.login(activity, "all", loginListener)
        }
    }

    /**
     * 使用微信登录
     *
     * @param activity activity
     * @param noQQInstall 未安装微信时的回调
     */
    fun loginWithWeChat(activity: LoginActivity, noQQInstall: () -> Unit) {
        WxLoginUtil.run {
            // The callback named noQQInstall is used here for a missing WeChat app; the WeChat
            // outcome is not reported through loginState by this class.
            if (!api.isWXAppInstalled) {
                noQQInstall()
                return
            }
            requestWxLogin()
        }
    }

    /**
     * 手机登录
     * @param phone 手机号
     * @param verifyCode 验证码
     * @return 登录结果，失败时为null
     */
    suspend fun loginWithPhone(activity: LoginActivity, phone: String, verifyCode: String) =
        suspendCoroutine<HttpResponse<com.jalrotro.richway.net.latest.model.UserInfo>?> {
            // The coroutine stays suspended until exactly one of onFail or onSucceed calls
            // resume; a second resume would throw.
            NetManager.buildRequest(
                EasyHttp.post(activity),
                LoginApi(),
                mapOf(
                    "phone" to phone,
                    "code" to verifyCode,
                    "phoneModel" to Build.BRAND + " " + Build.MODEL,
                    "systemVersion" to "Android ${Build.VERSION.RELEASE}"
                )
            ).request(object : HttpCallbackProxy<HttpResponse<com.jalrotro.richway.net.latest.model.UserInfo>>(null) {
                // A failed request shows the exception message as a toast and resumes with null,
                // so the caller sees every failure as null.
                override fun onFail(e: java.lang.Exception) {
                    super.onFail(e)
                    ToastUtils.showActivityToast(activity, e.message.toString())
                    it.resume(null)
                }

                override fun onSucceed(result: HttpResponse<com.jalrotro.richway.net.latest.model.UserInfo>) {
                    // The login is reported for analytics before resuming, and the response is
                    // passed on without inspection, so the caller must check any server-side
                    // result code inside it.
                    UmEventReporter.reportLogin(true, "手机号")
                    it.resume(result)
                }
            })
        }

    /**
     * 第三方登录，如QQ
     * @param activity LoginActivity
     * @param loginType 登录类型
     * @return HttpResponse<UserInfo>，失败时为null
     */
    suspend fun loginWithThirdParty(activity: LoginActivity, loginType: Int) =
        suspendCoroutine<HttpResponse<com.jalrotro.richway.net.latest.model.UserInfo>?> {
            // Without parsed QQ token data or an openid there is no third-party id, so the
            // coroutine resumes with null and no request is sent.
            val qq = qqLoginData
            if (qq == null || qq.openid.isNullOrEmpty()) {
                it.resume(null)
                return@suspendCoroutine
            }
            val qqUserInfo = AppSettings.qqUserInfo
            // The head URL is the first non-empty field in the order figureurl_qq, then
            // figureurl_qq_2; figureurl_qq_1 is the fallback, used even if it is empty.
            val headUrl = if (qqUserInfo.figureurl_qq.toString().isNotEmpty()) {
                qqUserInfo.figureurl_qq.toString()
            } else if (qqUserInfo.figureurl_qq_2.toString().isNotEmpty()) {
                qqUserInfo.figureurl_qq_2.toString()
            } else {
                qqUserInfo.figureurl_qq_1.toString()
            }
            NetManager.buildRequest(
                EasyHttp.post(activity),
                ThirdLoginApi(),
                mapOf(
                    "nickName" to qqUserInfo.nickname.toString(),
                    "genderType" to if (qqUserInfo.gender.toString().contains("男")) 1 else 0,
                    "city" to qqUserInfo.city.toString(),
                    "year" to qqUserInfo.year.toString(),
                    "headUrl" to headUrl,
                    "loginType" to loginType,
                    "thirdId" to qqLoginData!!.openid.toString(),
                    "phoneModel" to Build.BRAND + " " + Build.MODEL,
                    "systemVersion" to "Android ${Build.VERSION.RELEASE}"
                )
            ).request(object : HttpCallbackProxy<HttpResponse<com.jalrotro.richway.net.latest.model.UserInfo>>(null) {
                override fun onFail(e: java.lang.Exception) {
                    super.onFail(e)
                    ToastUtils.showActivityToast(activity, e.message.toString())
                    it.resume(null)
                }

                override fun onSucceed(result: HttpResponse<com.jalrotro.richway.net.latest.model.UserInfo>) {
                    ToastUtils.showActivityResToast(activity, R.string.login_qq_success, R.drawable.icon_hint_notify)
                    UmEventReporter.reportLogin(true, "QQ")
                    it.resume(result)
                }
            })
        }

    /**
     * 请求Qq登陆用户信息
     *
     * @param data QQLoginData
     */
    private fun requestUserInfo(data: QQLoginData) {
        // Tokens must be set on tencent first, because UserInfo is built from tencent's qqToken;
        // without them the profile request carries no credentials.
        applyQQTokens(data)
        val userInfo = UserInfo(App.context, tencent?.qqToken)
        userInfo.getUserInfo(userInfoListener)
    }

    /**
     * 修改qq token
     *
     * @param data QQLoginData
     */
    private fun applyQQTokens(data: QQLoginData) {
        tencent?.openId = data.openid
        // The SDK setter takes the expiry as a string, so the numeric expires_in is converted.
        tencent?.setAccessToken(data.access_token, data.expires_in.toString())
    }

    /**
     * qq 登陆信息返回
     */
    val loginListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            Log.d("LoginInfo", "onComplete: $response")
            if (response == null) {
                // emit suspends, so it is launched in viewModelScope from this non-coroutine SDK
                // callback; with the default replay of 0, a state emitted while nothing collects
                // is lost.
                viewModelScope.launch {
                    loginState.emit(1)
                }
                return
            }
            try {
                qqLoginData = Gson().fromJson((response as JSONObject).toString(), QQLoginData::class.java)
                // Only a parsed result with ret equal to 0 continues; a null result or any other
                // ret emits 1.
                if (qqLoginData == null || (qqLoginData != null && qqLoginData?.ret != 0)) {
                    viewModelScope.launch {
                        loginState.emit(1)
                    }
                    return
                }
                // This is not yet success: loginState gets 2 only after the profile request
                // finishes in userInfoListener.
                requestUserInfo(qqLoginData!!)
            } catch (e: Exception) {
                e.printStackTrace()
                viewModelScope.launch {
                    loginState.emit(1)
                }
            }
        }

        override fun onError(e: UiError?) {
            viewModelScope.launch {
                loginState.emit(1)
            }
            Log.d("LoginInfo", "onError: code:" + e?.errorCode + ", msg:"
                    + e?.errorMessage + ", detail:" + e?.errorDetail)
        }

        // Cancelling QQ authorization counts as a failed login.
        override fun onCancel() {
            viewModelScope.launch {
                loginState.emit(1)
            }
        }

        override fun onWarning(code: Int) {}
    }

    /** qq登陆用户信息返回 */
    private val userInfoListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            if (response == null) {
                viewModelScope.launch {
                    loginState.emit(1)
                }
                return
            }
            Log.d("LoginInfo", "userInfo  onComplete: $response")
            try {
                val userData = Gson().fromJson((response as JSONObject).toString(), QQUserInfo::class.java)
                // The profile is saved first; the result below is read back through qqUserInfo.
                AppSettings.qqUserInfo = userData
                viewModelScope.launch {
                    // ret is read back from the saved settings. For example, ret 0 emits 2, while
                    // ret null or ret -1 emits 1.
                    val ret = AppSettings.qqUserInfo.ret
                    loginState.emit(if (ret == null || ret != 0) 1 else 2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                viewModelScope.launch {
                    loginState.emit(1)
                }
            }
        }

        override fun onError(e: UiError?) {
            viewModelScope.launch {
                loginState.emit(1)
            }
        }

        // Unlike loginListener, a cancelled profile request emits nothing, so a collector of
        // loginState receives no state in that case.
        override fun onCancel() {}

        override fun onWarning(code: Int) {}
    }

    /**
     * 发送验证码
     * @param lifecycleOwner 请求绑定的生命周期
     * @param phoneNumber 手机号
     * @param block 状态回调：0 开始，1 失败，2 成功
     */
    fun sendVerifyCode(lifecycleOwner: LifecycleOwner, phoneNumber: String, block: (state: Int, e: Exception?) -> Unit) {
        // The request is tied to lifecycleOwner instead of a LoginActivity, so any lifecycle-bound
        // screen can send a code.
        NetManager.buildRequest(
            EasyHttp.post(lifecycleOwner),
            VerifyCodeApi(),
            mapOf("phone" to phoneNumber)
        ).request(object : HttpCallbackProxy<HttpResponse<String>>(null) {
            override fun onStart(call: Call?) {
                super.onStart(call)
                // block is called with 0 when the request starts, then with either 1 plus the
                // exception or 2 with no exception.
                block(0, null)
            }

            override fun onFail(e: Exception) {
                super.onFail(e)
                block(1, e)
            }

            override fun onSucceed(result: HttpResponse<String>) {
                // The String body of the response is not read; reaching onSucceed is enough to
                // report state 2.
                block(2, null)
            }
        })
    }


}
