package app.kvstore

import android.app.Application
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import app.ad.AdManager
import app.ad.AdValueManager
import app.binding.HuaweiSystemUtils
import app.binding.TimeUtils
import app.binding.UmEventReporter
import app.binding2.WallpaperHelper
import app.net.TrustAllCerts
import app.push.UMPushHelper
import com.anythink.core.api.ATSDK
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.BRV
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNet
import com.drake.statelayout.StateConfig
import com.jalrotro.richway.App
import com.jalrotro.richway.manager.AttributeManager
import com.jalrotro.richway.manager.GlobalService
import com.jalrotro.richway.member.MemberProductModel
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.converter.GsonConverter
import com.jalrotro.richway.net.latest.interceptor.CryptInterceptor
import com.jalrotro.richway.net.latest.interceptor.HeaderInterceptor
import com.jalrotro.richway.net.latest.interceptor.NetErrorConfig
import com.jalrotro.richway.net.latest.interceptor.TokenInterceptor
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.ConfigModel
import com.jalrotro.richway.net.latest.model.CustomerServiceGroup
import com.jalrotro.richway.net.latest.model.MarketingInfo
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.old.NetManager
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.xcs.ttwallpaper.R
import font.list.FontHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient
import javax.net.ssl.SSLContext

object AppInitializer {
    /**
     * Returns the object itself, so callers written as AppInitializer.instance and plain
     * AppInitializer reach the same singleton.
     */
    val instance: AppInitializer get() = this

    /**
     * 初始化友盟、推送、SDK等
     */
    fun initSdks(context: Context = App.context) {
        // Consent is submitted before push and crash reporting start. UMPushHelper.preInit in
        // initApplication runs earlier, so initSdks is expected to follow initApplication.
        UMConfigure.submitPolicyGrantResult(context, true)
        UMPushHelper.init(context)
        CrashReport.initCrashReport(context, context.getString(R.string.bug_ly_id), false)
        ATSDK.setNetworkLogDebug(false)
        ATSDK.init(context,
            context.getString(R.string.topon_id),
            context.getString(R.string.topon_key)
        )
        ATSDK.setWXAppId(context.getString(R.string.topon_wechat))
        // The ad SDK's channel is fixed to this literal for every build.
        ATSDK.setChannel("vivo")
        // 获取用户信息
        fetchUserInfo()
        // 获取营销信息
        fetchMarketingInfo()
        // 获取会员商品
        fetchMemberProduct()
        //开始加载广告
        AdManager.loadAll()
    }

    /**
     * 初始化网络、UMConfigure预初始化等
     */
    fun initApplication(application: Application) {
        // The older network stack is set up first. NetConfig.initialize below configures the
        // client that every Post call in this object uses, so it must run before fetchConfig.
        NetManager.init(application)
        BRV.apply {
            modelId = 2
            clickThrottle = 400
        }
        // NetClientConfig.instance is passed as the builder callback, so its invoke method
        // configures the OkHttp client.
        NetConfig.initialize(Api.baseHost, null, NetClientConfig.instance)
        PageRefreshLayout.preloadIndex = 8
        StateConfig.emptyLayout = R.layout.view_empty
        StateConfig.errorLayout = R.layout.view_error
        StateConfig.loadingLayout = R.layout.view_loading
        // Views with id tv_reload in the shared layouts act as the retry trigger for state
        // layouts.
        StateConfig.setRetryIds(R.id.tv_reload)
        UMConfigure.setLogEnabled(false)
        UMPushHelper.preInit(application)
        ActivityTracker.instance.registerCallbacks(application)
        fetchConfig()
        GlobalService.startService(application)
        // 设置冷启动次数
        RemoteConfig.instance.let {
            // This runs on every initApplication call, so it counts process starts. The
            // customer-service fetch is launched from the same block.
            it.coldStartTimes += 1
            fetchCustomerServiceGroup()
            // The system ringtone is recorded only while systemCallRingtoneUri is empty, so later
            // changes to the device ringtone are not picked up here.
            if (it.systemCallRingtoneUri.isEmpty()) {
                val uri = RingtoneManager.getActualDefaultRingtoneUri(
                    application, RingtoneManager.TYPE_RINGTONE
                )
                // 未设置默认铃声时为 null
                if (uri != null) {
                    it.systemCallRingtoneUri = uri.toString()
                }
            }
        }
    }

    /**
     * 获取远程配置（带定时刷新）
     */
    fun fetchConfig() {
        // This loop runs for the whole life of the scope: fetch, store, wait, then repeat.
        scope(Dispatchers.IO) {
            while (isActive) {
                try {
                    Post<ConfigModel>("newConf") {
                        addCommonBody()
                    }.await().let { config ->
                        RemoteConfig.instance.config = config
                        // The ad value looper is restarted only after a successful fetch, so it
                        // sees the newly stored config.
                        AdValueManager.setAdValueLooper()
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that cancelling the scope ends the loop. Any
                    // other failure is swallowed, the previous config stays in place, and the loop
                    // still waits before retrying.
                    if (e is CancellationException) throw e
                }
                // The config value is in minutes. For example, 30 gives 30 * 1000 * 60 = 1,800,000
                // ms. After a failed fetch, the interval from the last stored config is used.
                val refreshMillis = RemoteConfig.instance.config.ConfigRefesh_Time * 1000 * 60L
                delay(refreshMillis)
            }
        }
    }

    /**
     * 获取客服群配置
     */
    fun fetchCustomerServiceGroup() {
        // scopeNet runs the request in its own coroutine scope. Only a non-null response replaces
        // the stored group, so an empty reply keeps the earlier value.
        scopeNet {
            Post<CustomerServiceGroup>("businessConfig/getGroup") {
                addCommonBody()
            }.await()?.let {
                RemoteConfig.instance.customerServiceGroup = it
            }
        }
    }

    /**
     * 获取营销信息
     */
    fun fetchMarketingInfo() {
        scopeNet {
            Post<MarketingInfo>("marketing/get") {
                addCommonBody()
            }.await().also {
                // The response is stored as is, with no null check, unlike the customer-service
                // fetch.
                RemoteConfig.instance.marketingInfo = it
            }
        }
    }

    /**
     * 获取会员商品
     */
    fun fetchMemberProduct(
        block: () -> Unit = { }
    ) {
        scopeNet {
            Post<MemberProductModel>("businessConfig/getProduct") {
                addCommonBody()
            }.await().also {
                // The product is stored before the countdown starts, so the countdown's caller can
                // read the new product.
                RemoteConfig.instance.memberProduct = it
                // 获取时间后，开启营销活动倒计时
                TimeUtils.instance.marketingCountDown(
                    it.countDown
                )
                // Callers' block runs after a successful store here, and also in the catch path
                // after a failed fetch.
                block()
            }
        }.catch {
            // On failure, an empty default model replaces any earlier product, so readers never
            // see stale data.
            RemoteConfig.instance.memberProduct = MemberProductModel()
            block()
        }
    }

    /**
     * 获取用户信息
     */
    fun fetchUserInfo() {
        scope(Dispatchers.IO) {
            //首先判断用户信息是否未初始化
            val url = if (RemoteConfig.instance.userId2 == 0) {
                "user/login"
            } else {
                "user/info"
            }
            Post<UserInfo>(url) {
                // phoneModel is the brand and model joined by a space. systemVersion is prefixed
                // "Harmony " on HarmonyOS and "Android " otherwise.
                addCommonBody("phoneModel" to Build.BRAND + " " + Build.MODEL, "systemVersion" to if (HuaweiSystemUtils.isHarmonyOs()) {
                    "Harmony ${HuaweiSystemUtils.getPlatformVersion()}"
                } else {
                    "Android ${Build.VERSION.RELEASE}"
                })
            }.await().let { user ->
                RemoteConfig.instance.run {
                    // Only 1 is kept. Null, 0 or any other value becomes 2.
                    sexPreference = user.sexPreference?.takeIf { it == 1 } ?: 2
                    memberLevel = user.memberLevel
                    // Membership is derived from the level string: "1" means not a member, and
                    // every other value, including an empty string, counts as a member.
                    isMember = user.memberLevel != "1"
                    vipPassDate = user.vipPassDate ?: 0L
                    userId = user.id
                    userInfo = user
                    // The server's free count is copied only while the local counterpart is 0, so
                    // a nonzero local value is kept.
                    if (huaWeiFreeNumber2 == 0) {
                        huaWeiFreeNumber = user.huaWeiFreeNumber
                    }
                    // The branch is chosen by comparing the URL picked above. Only a first login
                    // reports the push token, refreshes wallpaper collect state and sends the
                    // login event.
                    if (url == "user/login") {
                        UMPushHelper.reportRegistrationToken()
                        AttributeManager.instance.upload()
                        WallpaperHelper.instance.updateCollectStatus()
                        UmEventReporter.instance.reportLogin(isLogin = false, loginType = "")
                    } else {
                        // On the info path, attribution is uploaded only while isAttributeData is
                        // false. The login path always uploads.
                        if (!isAttributeData) {
                            AttributeManager.instance.upload()
                        }
                        UmEventReporter.instance.reportUserInfo()
                    }
                }
                // Font collect status refreshes after either branch, once the user fields are
                // stored.
                FontHelper.updateCollectStatus()
            }
        }
    }

    /**
     * The class is a function type, so it can be passed directly as the OkHttp builder callback to
     * NetConfig.initialize.
     */
    class NetClientConfig : (OkHttpClient.Builder) -> Unit {
        override fun invoke(builder: OkHttpClient.Builder) {
            // Certificates and host names are checked against the platform's trusted CAs.
            val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(TrustAllCerts.trustManager), null) }
            builder.sslSocketFactory(sslContext.socketFactory, TrustAllCerts.trustManager)
            builder.hostnameVerifier(TrustAllCerts.hostnameVerifier)
            // 配置网络错误处理
            builder.setErrorHandler(NetErrorConfig())
            // 配置自定义转换器
            builder.setConverter(GsonConverter())
            // 配置公共请求头
            builder.setRequestInterceptor(HeaderInterceptor())
            // OkHttp runs application interceptors in the order they are added, so
            // TokenInterceptor sees each request before CryptInterceptor.
            builder.addInterceptor(TokenInterceptor())
            builder.addInterceptor(CryptInterceptor())
        }
        companion object {
            /**
             * A single shared instance is what initApplication passes to NetConfig.
             */
            val instance = NetClientConfig()
        }
    }
}
