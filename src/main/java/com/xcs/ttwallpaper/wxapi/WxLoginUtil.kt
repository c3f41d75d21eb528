package com.xcs.ttwallpaper.wxapi

import android.app.Activity
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.kvstore.AppSettings
import com.drake.net.Get
import com.drake.net.Post
import com.google.gson.Gson
import com.jalrotro.richway.App
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.latest.model.WxAccessInfo
import com.jalrotro.richway.net.latest.model.WxUserInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.coroutineScope

/**
 * The WeChat login, written from its callers (LoginViewModel: init, api,
 * requestWxLogin; LoginActivity: loginState, loginWithCode). requestWxLogin asks WeChat for an
 * authorization code; the entry activity WeChat answers (onResp) stores it and posts 2 (a code
 * arrived) or 1 (refused/cancelled); loginWithCode exchanges the code for the WeChat user
 * (WxAccessInfo, WxUserInfo, the models of WeChat's sns API) and logs in with it through
 * user/thirdLogin.
 * The app's WeChat app id and secret are not in the sources: APP_ID/APP_SECRET are empty, so
 * WeChat refuses the request on a real device.
 */
object WxLoginUtil {
    val instance get() = this

    private const val APP_ID = ""
    private const val APP_SECRET = ""

    /** Login type sent to user/thirdLogin for WeChat (QQ sends 2). */
    private const val LOGIN_TYPE_WECHAT = 3

    /** 0 idle, 1 refused or cancelled, 2 a code arrived. */
    val loginState = MutableLiveData(0)
    fun loginResult() = loginState

    lateinit var api: IWXAPI
    private var code: String? = null

    fun init() {
        api = WXAPIFactory.createWXAPI(App.context, APP_ID, true)
        api.registerApp(APP_ID)
    }

    fun requestWxLogin() {
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wallpaper_wx_login"
        })
    }

    /** Called with WeChat's answer to requestWxLogin. */
    fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            code = resp.code
            loginState.postValue(2)
        } else {
            loginState.postValue(1)
        }
    }

    /** The logged-in user, read by the caller as `.data`. */
    class LoginResult(val data: UserInfo?)

    suspend fun loginWithCode(activity: Activity): LoginResult? = coroutineScope {
        val code = code ?: return@coroutineScope null
        val access = Gson().fromJson(
            Get<String>(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=$APP_ID&secret=$APP_SECRET" +
                    "&code=$code&grant_type=authorization_code"
            ).await(), WxAccessInfo::class.java
        )
        val user = Gson().fromJson(
            Get<String>("https://api.weixin.qq.com/sns/userinfo?access_token=${access.access_token}&openid=${access.openid}").await(),
            WxUserInfo::class.java
        )
        AppSettings.wxUserInfo = user
        val info = Post<UserInfo>("user/thirdLogin") {
            addCommonBody(
                "nickName" to (user.nickname ?: ""),
                "genderType" to if (user.sex == 1) 1 else 0,
                "city" to (user.city ?: ""),
                "headUrl" to (user.headimgurl ?: ""),
                "loginType" to LOGIN_TYPE_WECHAT,
                "thirdId" to (user.unionid ?: access.openid),
                "phoneModel" to Build.BRAND + " " + Build.MODEL,
                "systemVersion" to "Android ${Build.VERSION.RELEASE}"
            )
        }.await()
        LoginResult(info)
    }
}
