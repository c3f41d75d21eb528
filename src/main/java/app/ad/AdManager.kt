/*
 * Loads, caches and shows ads from an ad SDK for each AdScene. The configs come from AppSettings
 * through loadAll, with each scene's sources sorted by descending weight. loadAd picks one source,
 * marks the scene as loading and starts a request for that source's type. The request's listener
 * stores the loaded ad in adCaches as an AdModel stamped with its load time, and clears the
 * loading flag on success or failure. The show methods take the cached ad, bind a close callback
 * to its AdModel where needed, display it, then drop it from the cache and usually request a
 * replacement. A splash load for open_ecpmtest stores a level in AppSettings that later loads use
 * as the index into each source list, so that test completes before the other startup scenes are
 * loaded.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.binding.AppUtil
import app.binding.UmEventReporter
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.jalrotro.richway.App
import com.jalrotro.richway.net.latest.model.AdConfig
import com.jalrotro.richway.net.latest.model.AdSource
import com.jalrotro.richway.utils.AdEventModel
import com.jalrotro.richway.utils.UmEvent
import com.xcs.ttwallpaper.R

object AdManager {
    /**
     * Filled only by loadAll; a scene with no entry here is never loaded, and every show method
     * returns early for it.
     */
    private val adConfigs = mutableMapOf<AdScene, AdConfig>()
    /**
     * At most one loaded ad per scene. Listeners put entries here, and show methods and dismiss
     * actions remove them; getAd scans the values by type.
     */
    private val adCaches = mutableMapOf<AdScene, AdModel>()
    /**
     * True from the moment loadAd issues a request until its listener reports a load or a failure;
     * loadAd skips a scene while it is true.
     */
    private val loadingStates = mutableMapOf<AdScene, Boolean>()
    /**
     * Set when an interstitial shown through showInterstitial reports its show; 0 means none shown
     * yet in this process, which turns the gap check off.
     */
    private var lastInterstitialShowTime = 0L

    /**
     * 广告缓存时限
     */
    private const val cacheTimeLimit = 60 * 60 * 1000
    /**
     * A cached ad counts as valid for one hour (3,600,000 ms) after its listener stored it. Loaded
     * at t, it is valid while now - t < 3,600,000, so at exactly one hour it is stale and loadAd
     * requests again. No entry counts as invalid.
     */
    private fun isCacheValid(scene: AdScene): Boolean {
        val adModel = adCaches[scene]
        if (adModel != null)
            return System.currentTimeMillis() - adModel.time < cacheTimeLimit
        return false
    }

    /**
     * Starts at most one request per scene. Members only get nav_wap and debug builds get nothing.
     * A scene needs a config with adSwitch on, at least one source, no still-valid cache and no
     * request in flight.
     */
    fun loadAd(space: AdScene) {
        val settings = AppSettings.instance

        if(settings.isMember){
            if(space != AdScene.nav_wap) return
        }
        if (AppUtil.isDebugBuild()) return
        val adConfig = adConfigs[space] ?: return
        if (!adConfig.adSwitch) return
        val adSource = adConfig.adSource
        if (adSource.isNullOrEmpty()) return
        // An expired entry is not removed here; a successful new load overwrites it.
        if (isCacheValid(space)) return
        try {
            //按广告等级选取广告源
            var idx: Int = 0
            // The index is the stored level (0, 1 or 2) only while open_ecpmtest is enabled,
            // otherwise 0. With sources sorted by weight, 0 is the heaviest.
            if (isAdEnabled(AdScene.open_ecpmtest)) {
                idx = settings.adEcpmLevel
            }else{
                idx=0
            }
            // An index past the end of the list throws IndexOutOfBoundsException, which the catch
            // below logs; the scene is then neither requested nor marked as loading.
            val adsource = adSource.get(idx)

            if (loadingStates[space] == true) {
                return
            }

            // The source's type, not the scene, decides which SDK ad class is created and which
            // listener fills the cache.
            when (adsource.type) {
                "open" -> loadSplash(space, adsource)
                "int" -> loadInterstitial(space, adsource)
                "nav" -> loadNative(space, adsource)
                "reward" -> loadReward(space, adsource)
            }
            loadingStates[space] = true
        } catch (e: Exception) {
            Log.e("AdManager", "loadAd Error---" + e.message)
        }
    }

    /**
     * True for any stored entry, including one older than the hour isCacheValid allows.
     */
    fun hasCache(space: AdScene) = adCaches[space] != null
    private fun loadSplash(scene: AdScene, source: AdSource) {
        // Uses the foreground activity when one is tracked, otherwise the application context; the
        // other load methods make the same choice.
        val activity = ActivityTracker.instance.frontActivity ?: App.context
        val ad = ATSplashAd(activity, source.adUnitId, null, 5000, "")
        ad.setAdListener(SplashAdListener(scene, source, ad))
        ad.loadAd()
        UmEventReporter.reportAdEvent(UmEvent.AD_REQUEST, AdEventModel("开屏", scene.name, source.adUnitId))
        Log.i("AdManager", "loadOpenAd start ---id=${source.adUnitId}")
    }

    /**
     * Ties one splash request to its scene and source. On load it caches the ad and passes it to
     * updateSplashEcpm, and on failure it passes null. On dismiss it runs the callback that
     * showSplash bound to the cached AdModel.
     */
    private class SplashAdListener(
        private val scene: AdScene,
        private val source: AdSource,
        private val ad: ATSplashAd
    ) : ATSplashAdListener {
        /**
         * SplashDismissAction, bound by showSplash, calls the caller's dismiss and removes the
         * open entry.
         */
        override fun onAdDismiss(info: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
            //广告消失
            adCaches[scene]?.invokeCallback()
        }

        /**
         * Only logs; this callback leaves the loading flag as it is.
         */
        override fun onAdLoadTimeout() {
            Log.i("AdManager", "loadOpenAd timeout ---id=${source.adUnitId}")
        }

        /**
         * isTimeout is not checked, so the ad is cached either way.
         */
        override fun onAdLoaded(isTimeout: Boolean) {
            adCaches[scene] =
                AdModel(
                    source.adUnitId,
                    ad,
                    AdType.open,
                    System.currentTimeMillis(),
                    source.weight
                )
            Log.i("AdManager", "loadOpenAd successful ---id=${source.adUnitId}")
            UmEventReporter.reportAdEvent(UmEvent.AD_FILLING, AdEventModel("开屏", scene.name, source.adUnitId))

            // Runs after caching and before the loading flag is cleared; for open_ecpmtest this
            // call loads the remaining startup scenes.
            updateSplashEcpm(scene, ad)

            loadingStates[scene] = false
            //加载成功
        }

        /**
         * Every shown ad's ECPM is recorded with AdValueManager, as for interstitials, banners and
         * native impressions.
         */
        override fun onAdShow(info: ATAdInfo?) {
            AdValueManager.recordAdValue(info?.ecpm)
            UmEventReporter.reportAdEvent(
                UmEvent.AD_SHOW,
                AdEventModel("开屏", scene.name, source.adUnitId, info?.ecpm.toString())
            )
        }

        override fun onAdClick(info: ATAdInfo?) {}

        override fun onNoAdError(e: AdError?) {
            UmEventReporter.reportAdEvent(
                UmEvent.AD_FILLING_ERROR,
                AdEventModel(
                    "开屏", scene.name, source.adUnitId,
                    error = "code=${e?.code}--${e?.fullErrorInfo}"
                )
            )
            Log.i(
                "AdManager",
                "loadOpenAd failed ---id=${source.adUnitId} code=${e?.code}--${e?.fullErrorInfo}"
            )
            loadingStates[scene] = false

            // A null ad makes open_ecpmtest fall back to level 1; for any other scene the stored
            // level is left unchanged.
            updateSplashEcpm(scene,null)
        }
    }

    /*** 插页广告 */
    private fun loadInterstitial(scene: AdScene, source: AdSource) {
        val activity = ActivityTracker.instance.frontActivity ?: App.context
        val interstitialAd = ATInterstitial(activity, source.adUnitId)
        interstitialAd.setAdListener(InterstitialLoadListener(scene, source, interstitialAd))
        interstitialAd.load()
        UmEventReporter.reportAdEvent(UmEvent.AD_REQUEST, AdEventModel("插页", scene.name, source.adUnitId))
        Log.i("AdManager", "loadIntAd start ---id=${source.adUnitId}")
    }

    /**
     * Caches the interstitial on load and clears the loading flag on either outcome.
     * showInterstitial sets its own listener on the ad before showing it.
     */
    private class InterstitialLoadListener(
        private val scene: AdScene,
        private val source: AdSource,
        private val interstitial: ATInterstitial
    ) : ATInterstitialListener {
        override fun onInterstitialAdLoaded() {
            adCaches[scene] = AdModel(
                source.adUnitId,
                interstitial,
                AdType.interstitial,
                System.currentTimeMillis(),
                source.weight
            )
            UmEventReporter.reportAdEvent(UmEvent.AD_FILLING, AdEventModel("插页", scene.name, source.adUnitId))
            Log.i("AdManager", "loadIntAd successful ---id=${source.adUnitId}")
            loadingStates[scene] = false
        }

        /**
         * Nothing is cached on failure, so the next loadAd for this scene may request again.
         */
        override fun onInterstitialAdLoadFail(e: AdError?) {
            UmEventReporter.reportAdEvent(
                UmEvent.AD_FILLING_ERROR,
                AdEventModel(
                    "插页", scene.name, source.adUnitId,
                    error = "code=${e?.code} --${e?.fullErrorInfo}"
                )
            )
            Log.i(
                "AdManager",
                "loadIntAd failed ---id=${source.adUnitId} code=${e?.code} --${e?.fullErrorInfo}"
            )
            loadingStates[scene] = false
        }

        override fun onInterstitialAdShow(info: ATAdInfo?) {
            AdValueManager.recordAdValue(info?.ecpm)
            UmEventReporter.reportAdEvent(
                UmEvent.AD_SHOW,
                AdEventModel("插页", scene.name, source.adUnitId, info?.ecpm.toString())
            )
        }

        override fun onInterstitialAdClicked(info: ATAdInfo?) {}
        override fun onInterstitialAdClose(info: ATAdInfo?) {}
        override fun onInterstitialAdVideoStart(info: ATAdInfo?) {}
        override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {}
        override fun onInterstitialAdVideoError(e: AdError?) {}
    }

    /**
     * showReward and setRewardCallback only read adCaches[AdScene.reward]. A reward source
     * configured for another scene is cached under that scene instead.
     */
    private fun loadReward(scene: AdScene, source: AdSource) {
        val activity = ActivityTracker.instance.frontActivity ?: App.context
        val ad = ATRewardVideoAd(activity, source.adUnitId)
        ad.setAdListener(RewardAdListener(scene, source, ad))
        ad.load()
        UmEventReporter.reportAdEvent(UmEvent.AD_REQUEST, AdEventModel("激励视频", scene.name, source.adUnitId))
        Log.i("AdManager", "loadRewardAd start ---id=${source.adUnitId}")
    }

    /**
     * Sets the rewarded flag on the cached AdModel when the SDK grants the reward. On close it
     * runs the callback bound by showReward or setRewardCallback, which reads that flag.
     */
    private class RewardAdListener(
        private val scene: AdScene,
        private val source: AdSource,
        private val ad: ATRewardVideoAd
    ) :
        ATRewardVideoListener {
        /**
         * ECPM is recorded on reward rather than on play start, so a video closed before its
         * reward records no value.
         */
        override fun onReward(info: ATAdInfo?) {
            adCaches[scene]?.let { it.rewarded = true }
            AdValueManager.recordAdValue(info?.ecpm)
        }

        override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {}
        override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {}
        override fun onRewardedVideoAdPlayFailed(e: AdError?, info: ATAdInfo?) {}
        override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
            adCaches[scene]?.invokeCallback()
        }

        /**
         * Replaces any previous entry, together with the callback and rewarded flag held by the
         * old AdModel.
         */
        override fun onRewardedVideoAdLoaded() {
            adCaches[scene] =
                AdModel(
                    source.adUnitId,
                    ad,
                    AdType.reward,
                    System.currentTimeMillis(),
                    source.weight
                )
            UmEventReporter.reportAdEvent(UmEvent.AD_FILLING, AdEventModel("激励视频", scene.name, source.adUnitId))
            Log.i("AdManager", "loadRewardAd successful ---id=${source.adUnitId}")

            loadingStates[scene] = false
        }

        override fun onRewardedVideoAdFailed(e: AdError?) {
            UmEventReporter.reportAdEvent(
                UmEvent.AD_FILLING_ERROR,
                AdEventModel(
                    "激励视频", scene.name, source.adUnitId,
                    error = "code=${e?.code}--${e?.fullErrorInfo}"
                )
            )
            Log.i(
                "AdManager",
                "loadRewardAd failed ---id=${source.adUnitId} code=${e?.code}--${e?.fullErrorInfo}"
            )
            loadingStates[scene] = false
        }

        override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
            UmEventReporter.reportAdEvent(
                UmEvent.AD_SHOW,
                AdEventModel("激励视频", scene.name, source.adUnitId, info?.ecpm.toString())
            )
        }
    }

    /*** 原生广告 */
    private fun loadNative(scene: AdScene, source: AdSource) {
        // The size hints below are passed to the SDK as local extras before the request is made.
        val activity = ActivityTracker.instance.frontActivity ?: App.context
        val atn = ATNative(activity, source.adUnitId, null)
        atn.setAdListener(NativeLoadListener(scene, source, atn))
        val map = hashMapOf<String, Any>()

        // nav_wap asks for half of (screen width minus 34dp), the other scenes for the full width
        // minus 24dp. At 1080 px and density 3 that is (1080 - 102) / 2 = 489 px, or 1080 - 72 =
        // 1008 px.
        if (scene == AdScene.nav_wap) {
            map["key_width"] =
                (AppUtil.getScreenWidth() - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    34f,
                    Resources.getSystem().displayMetrics
                ).toInt()) / 2
        } else {
            map["key_width"] = AppUtil.getScreenWidth() - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                Resources.getSystem().displayMetrics
            ).toInt()
        }
        // 290dp for nav_wap and 260dp elsewhere, converted with the system display metrics, e.g.
        // 870 px or 780 px at density 3.
        map["key_height"] = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (scene == AdScene.nav_wap) 290f else 260f,
            Resources.getSystem().displayMetrics
        ).toInt()

        map["tt_image_height"] = 0
        map["gdtad_height"] = -2//gdt
        atn.setLocalExtra(map)
        atn.makeAdRequest()
        UmEventReporter.reportAdEvent(UmEvent.AD_REQUEST, AdEventModel("原生", scene.name, source.adUnitId))
        Log.i("AdManager", "loadNavAd start ---id=${source.adUnitId}")
    }

    /**
     * Caches atn.nativeAd as read at load time; showNative later casts it to NativeAd.
     */
    private class NativeLoadListener(
        private val scene: AdScene,
        private val source: AdSource,
        private val atn: ATNative
    ) : ATNativeNetworkListener {
        override fun onNativeAdLoaded() {
            adCaches[scene] =
                AdModel(
                    source.adUnitId,
                    atn.nativeAd,
                    AdType.nav,
                    System.currentTimeMillis(),
                    source.weight
                )
            UmEventReporter.reportAdEvent(UmEvent.AD_FILLING, AdEventModel("原生", scene.name, source.adUnitId))
            Log.i("AdManager", "loadNavAd successful ---id=${source.adUnitId}")
            loadingStates[scene] = false
        }

        /**
         * This failure report carries no error text; the code and details only reach the log.
         */
        override fun onNativeAdLoadFail(e: AdError?) {
            UmEventReporter.reportAdEvent(UmEvent.AD_FILLING_ERROR, AdEventModel("原生", scene.name, source.adUnitId))
            Log.i(
                "AdManager",
                "loadNavAd failed ---id=${source.adUnitId} code=${e?.code}--${e?.fullErrorInfo}"
            )
            loadingStates[scene] = false
        }
    }

    /*** Banner */
    fun showBanner(
        container: ViewGroup,
        context: Context,
        dismiss: () -> Unit = {}
    ) {
        // Banners bypass adCaches, loadingStates and the member check. Each call builds a new view
        // with the first, heaviest source.
        if (AppUtil.isDebugBuild()) return
        // A container that already has children is taken as holding a banner, so repeated calls
        // add nothing.
        if (container.childCount > 0) return
        val adConfig = adConfigs[AdScene.nav_banner] ?: return
        if (!adConfig.adSwitch) return
        val adSource = adConfig.adSource
        if (adSource.isNullOrEmpty()) return

        // Any exception while creating, adding or loading the view is ignored without a log.
        try {
            val source = adSource.first()
            val ad = ATBannerView(context)
            ad.setBannerAdListener(BannerAdListener(source, dismiss))
            ad.setPlacementId(source.adUnitId)
            ad.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            container.addView(ad)
            ad.loadAd()

            UmEventReporter.reportAdEvent(UmEvent.AD_REQUEST, AdEventModel("banner", "nav_banner", source.adUnitId))
        } catch (e: Exception) {
        }
    }

    /**
     * Closing only calls dismiss; removing the banner view from its container is left to that
     * callback.
     */
    private class BannerAdListener(
        private val source: AdSource,
        private val dismiss: () -> Unit
    ) : ATBannerListener {
        override fun onBannerClose(info: ATAdInfo?) {
            dismiss()
        }

        override fun onBannerFailed(e: AdError?) {
            UmEventReporter.reportAdEvent(
                UmEvent.AD_FILLING_ERROR,
                AdEventModel(
                    "banner", "nav_banner", source.adUnitId,
                    error = "code=${e?.code} --${e?.fullErrorInfo}"
                )
            )
        }

        override fun onBannerLoaded() {
            Log.i("AdManager", "loadBannerAd successful ---id=${source.adUnitId}")
            UmEventReporter.reportAdEvent(UmEvent.AD_FILLING, AdEventModel("banner", "nav_banner", source.adUnitId))
        }

        override fun onBannerShow(info: ATAdInfo?) {
            AdValueManager.recordAdValue(info?.ecpm)
            UmEventReporter.reportAdEvent(
                UmEvent.AD_SHOW,
                AdEventModel("banner", "nav_banner", source.adUnitId, info?.ecpm.toString())
            )
        }

        override fun onBannerClicked(info: ATAdInfo?) {}
        override fun onBannerAutoRefreshFail(e: AdError?) {}
        override fun onBannerAutoRefreshed(info: ATAdInfo?) {}
    }

    /*** 冷启动插屏 */
    fun showIntoAd(activity: Activity) {
        // Throttled by the time stored in AppSettings, with into_interval seconds defaulting to
        // 600 here. Shown at 12:00:00 with no interval configured, any call before 12:10:00
        // returns.
        val settings = AppSettings.instance
        if (settings.coldStartIntShowTime != 0L) {
            val interval = System.currentTimeMillis() - settings.coldStartIntShowTime
            if (interval < (settings.config.into_interval ?: 600) * 1000L) {
                return
            }
        }
        // Passing true makes the show callback also store coldStartIntShowTime.
        AdManager.showInterstitial(AdScene.into, activity, true)
    }

    fun showInterstitial(
        adSpace: AdScene,
        activity: Activity,
        settings: Boolean = false
    ) {
        // Process-wide gap since the last shown interstitial. It uses the same into_interval but
        // defaults to 0, which disables the gap when the config lacks it.
        if (lastInterstitialShowTime != 0L) {
            val interval = System.currentTimeMillis() - lastInterstitialShowTime
            if (interval < (AppSettings.instance.config.into_interval ?: 0) * 1000L) {
                return
            }
        }

        val adConfig = adConfigs[adSpace] ?: return
        if (!adConfig.adSwitch) return

        if (AppSettings.instance.isMember) return

        // Always shows the ad cached under AdScene.into, whatever adSpace is. adSpace only decides
        // which config must exist and be switched on. Returns when nothing is cached or the entry
        // is not an ATInterstitial.
        val interstitialAd = adCaches[AdScene.into]?.ad as? ATInterstitial ?: return

        // Replaces InterstitialLoadListener on this ad, so its show is reported through this
        // listener, which records show times instead.
        interstitialAd.setAdListener(ColdStartInterstitialListener(settings))
        interstitialAd.show(activity)

        // Removed right after show() rather than on close, so the loadAd below is not blocked by
        // isCacheValid.
        adCaches.remove(AdScene.into)
        AdManager.loadAd(AdScene.into)
    }

    /**
     * Records when an interstitial shown by showInterstitial appears. coldStart decides whether
     * the cold-start time in AppSettings is updated too.
     */
    private class ColdStartInterstitialListener(private val coldStart: Boolean) : ATInterstitialListener {
        override fun onInterstitialAdShow(info: ATAdInfo?) {
            AdManager.lastInterstitialShowTime = System.currentTimeMillis()
            if (coldStart) {
                AppSettings.instance.coldStartIntShowTime = System.currentTimeMillis()
                Log.i("AdManager", "showColdStartInt: ")
            }
        }

        override fun onInterstitialAdLoaded() {}

        override fun onInterstitialAdLoadFail(e: AdError?) {}

        override fun onInterstitialAdClicked(info: ATAdInfo?) {}

        override fun onInterstitialAdClose(info: ATAdInfo?) {}
        override fun onInterstitialAdVideoStart(info: ATAdInfo?) {}

        override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {}

        override fun onInterstitialAdVideoError(e: AdError?) {}
    }

    /*** 原生广告 */
    fun showNative(adSpace: AdScene, container: ViewGroup, dismiss: () -> Unit) {
        val adConfig = adConfigs[adSpace] ?: return
        if (!adConfig.adSwitch) return

        val settings = AppSettings.instance
        // Members only see native ads in nav_wap, matching loadAd.
        if (settings.isMember && adSpace != AdScene.nav_wap) return

        // A missing or non-native entry is cleared and a load requested so a later call can find
        // an ad. Nothing is shown now and dismiss is not called.
        val ad = adCaches[adSpace]?.ad as? NativeAd
        if (ad == null) {
            adCaches.remove(adSpace)
            loadAd(adSpace)
            return
        }
        ad.setDislikeCallbackListener(NativeDislikeListener(dismiss))
        ad.setNativeEventListener(NativeAdEventListener(adSpace))

        // The container is expected to hold views with these ids; any of them may be null, and
        // adContainer is passed on to the SDK as found.
        val adContainer: ATNativeAdView? = container.findViewById(R.id.adContainer)
        val renderContainer = container.findViewById<RelativeLayout?>(R.id.render_layout)
        val removeAd = container.findViewById<ImageView?>(R.id.iv_remove_ad)
        val placeholder = container.findViewById<ImageView?>(R.id.placeholder)
        var extra: ATNativePrepareExInfo? = null
        // Express ads render themselves into adContainer, so the self-render layout and its remove
        // button are hidden. Otherwise NativeAdBinder fills render_layout from the ad material and
        // the extra info handed to prepare. If neither applies, extra stays null.
        if (ad.isNativeExpress) {
            ad.renderAdContainer(adContainer, null)

            //渲染容器隐藏
            renderContainer?.visibility = View.GONE
            //广告自带关闭广告按钮隐藏
            removeAd?.visibility = View.GONE
        } else if (renderContainer != null) {
            extra = ATNativePrepareExInfo()
            NativeAdBinder.bindNativeAd(container.context, renderContainer, ad.adMaterial, extra)
            ad.renderAdContainer(adContainer, renderContainer)
            renderContainer.visibility = View.VISIBLE
        }

        placeholder?.let {
            it.visibility = View.GONE
        }

        // Called after rendering so the SDK receives the final container and the extra info from
        // binding.
        ad.prepare(adContainer, extra)

        // The ad is used once: its entry is dropped and a replacement requested at once.
        adCaches.remove(adSpace)
        loadAd(adSpace)
    }

    private class NativeDislikeListener(private val dismiss: () -> Unit) : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
            dismiss()
        }
    }

    private class NativeAdEventListener(private val scene: AdScene) : ATNativeEventListener {
        /**
         * Read when the listener is built, before showNative removes the cache entry, so later
         * impressions still report the unit id.
         */
        private val adId = adCaches[scene]?.id
        override fun onAdImpressed(view: ATNativeAdView?, info: ATAdInfo?) {
            AdValueManager.recordAdValue(info?.ecpm)
            UmEventReporter.reportAdEvent(
                UmEvent.AD_SHOW,
                AdEventModel(
                    "原生", scene.name,
                    adId.toString(), info?.ecpm.toString()
                )
            )
        }

        override fun onAdClicked(view: ATNativeAdView?, info: ATAdInfo?) {}

        override fun onAdVideoStart(view: ATNativeAdView?) {}

        override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {}

        override fun onAdVideoEnd(view: ATNativeAdView?) {}
    }

    /*** 开屏 */
    fun showSplash(
        container: ViewGroup,
        dismiss: () -> Unit
    ) {
        // Every path that shows nothing calls dismiss at once, so the caller can always go on.
        // When the ad shows, dismiss runs later from onAdDismiss through SplashDismissAction.
        val adConfig = adConfigs[AdScene.open] ?: return dismiss()
        if (!adConfig.adSwitch) return dismiss()
        if (AppSettings.instance.isMember) return dismiss()

        val adModel = adCaches[AdScene.open]
        if (adModel == null) {
            dismiss()
            return
        }

        adModel.bindCallback(SplashDismissAction(dismiss))

        val ad = adModel.ad as ATSplashAd
        // An ad that is not ready is dropped without requesting a new splash.
        if (ad.isAdReady) {
            ad.show(ActivityTracker.instance.frontActivity, container)
        } else {
            dismiss()
            adCaches.remove(AdScene.open)
        }
    }

    /*** 激励视频 */
    fun showReward(dismiss: (rewarded: Boolean?) -> Unit) {
        // dismiss gets null when no ad could be tried, and otherwise the AdModel's rewarded flag.
        val adConfig = adConfigs[AdScene.reward] ?: return dismiss(null)
        if (!adConfig.adSwitch) return dismiss(null)

        if (AppSettings.instance.isMember) {
            return dismiss(null)
        }

        val adModel = adCaches[AdScene.reward]
        // With nothing cached the user sees a toast on the foreground activity, if any, and a new
        // load is requested.
        if (adModel == null) {
            dismiss(null)
            ActivityTracker.instance.frontActivity?.let {
                ToastUtils.showActivityToast(it, "出了点小意外，请再来一次", R.drawable.icon_exclamation)
            }
            loadAd(AdScene.reward)
            return
        }

        adModel.bindCallback(RewardDismissAction(dismiss, adModel))

        val ad = adModel.ad as ATRewardVideoAd
        // When the ad shows, dismiss runs later on close through RewardDismissAction. When it is
        // not ready, it runs now and the ad is replaced.
        if (ad.isAdReady) {
            ad.show(ActivityTracker.instance.frontActivity)
        } else {
            dismiss(adModel.rewarded)
            adCaches.remove(AdScene.reward)
            loadAd(AdScene.reward)
        }
    }
    /**
     * Maps the top ad's ECPM to level 0 below midecpm, 2 above highecpm, otherwise 1. With midecpm
     * 10 and highecpm 50: 5 gives 0, 30 and 50 give 1, and 80 gives 2.
     */
    private fun updateSplashEcpm(scene: AdScene,ad: ATSplashAd?) {
        // 记录ECPM等级
        if(scene==AdScene.open_ecpmtest){
            val settings = AppSettings.instance
            // Set whether or not an ECPM is found, so the next loadAll reuses the stored level
            // instead of testing again.
            settings.openAdEcpmChecked = true
            val topAdInfo = ad?.checkAdStatus()?.atTopAdInfo
            if (topAdInfo != null) {
                val ecpm = topAdInfo.ecpm
                val level = when {
                    ecpm < settings.config.midecpm -> 0
                    ecpm > settings.config.highecpm -> 2
                    else -> 1
                }
                settings.adEcpmLevel = level
                Log.i("AdManager", "ecpm---$ecpm, 广告等级:---${settings.adEcpmLevel} ")
            } else {
                // 未获取到ECPM时使用默认等级
                settings.adEcpmLevel = 1
                Log.i("AdManager", "open_ecpmtest 加载失败，广告等级默认为:---${settings.adEcpmLevel} ")
            }
            // Only after the test has fixed the level, or fallen back to the default, are the real
            // scenes loaded, so they pick their source with that index.
            loadAd(AdScene.open)
            loadAd(AdScene.nav_wap)
            loadAd(AdScene.nav_card)
            // into is loaded only when coldStartTimes exceeds 1, here and in loadAll.
            if(settings.coldStartTimes>1){
                loadAd(AdScene.into)
            }
        }else{
            // Loads of the open scene also update the stored level when an ECPM is available, so
            // later loads pick their source with it.
            val topAdInfo = ad?.checkAdStatus()?.atTopAdInfo
            if (topAdInfo != null) {
                val ecpm = topAdInfo.ecpm
                val settings = AppSettings.instance
                val level = when {
                    ecpm < settings.config.midecpm -> 0
                    ecpm > settings.config.highecpm -> 2
                    else -> 1
                }
                settings.adEcpmLevel = level
                Log.i("AdManager", "ecpm---$ecpm, 广告等级:---${settings.adEcpmLevel} ")
            }
        }
    }

    /**
     * Reads rewarded only when the ad closes, so a reward granted during playback is seen. Then it
     * drops the used ad and requests the next.
     */
    private class RewardDismissAction(
        private val dismiss: (rewarded: Boolean?) -> Unit,
        private val adModel: AdModel
    ) : () -> Unit {
        override fun invoke() {
            dismiss.invoke(adModel.rewarded)
            adCaches.remove(AdScene.reward)
            loadAd(AdScene.reward)
        }
    }

    /**
     * Unlike the reward action, it does not request a new splash.
     */
    private class SplashDismissAction(private val dismiss: () -> Unit) : () -> Unit {
        override fun invoke() {
            dismiss.invoke()
            adCaches.remove(AdScene.open)
        }
    }

    /**
     * False when the scene has no config.
     */
    fun isAdEnabled(space: AdScene) = adConfigs[space]?.adSwitch ?: false

    /** The loaded ad of this kind, or null (the DIY screen's form). */
    fun getAd(type: AdType): Any? = adCaches.values.firstOrNull { it.type == type }?.ad

    /** A loaded reward ad can show now; members get none, as in showReward. */
    fun isAdReady(type: AdType): Boolean =
        !AppSettings.instance.isMember && (getAd(type) as? ATRewardVideoAd)?.isAdReady == true

    /** Runs [callback] when the reward ad about to show closes with its reward earned. */
    fun setRewardCallback(callback: () -> Unit) {
        // Does nothing when no reward ad is cached. The passed callback runs only when rewarded is
        // true, not when it is false or null.
        adCaches[AdScene.reward]?.let { it.bindCallback(RewardDismissAction({ rewarded -> if (rewarded == true) callback() }, it)) }
    }

    /**
     * Must run before any load or show, since it alone fills adConfigs. A config is taken for a
     * scene whose name equals its adSpace and whose source list is non-null; a later match
     * replaces an earlier one.
     */
    fun loadAll() {
        AdScene.values().forEach { scene ->
            AppSettings.instance.config.adConfigs?.forEach {
                if (scene.name == it.adSpace) {
                    // Sorted by descending weight; sortedWith is stable, so equal weights keep
                    // their configured order.
                    val value = it.adSource?.sortedWith(AdSourceWeightComparator())
                    if (value != null)
                        adConfigs[scene] = it.copy(adSource = value)
                }
            }
        }
        val settings = AppSettings.instance

        // Once openAdEcpmChecked is set, the stored level is reused without running the test
        // again.
        if (settings.openAdEcpmChecked) {
            Log.i(
                "AdManager",
                "广告等级:---${settings.adEcpmLevel} "
            )
            loadAd(AdScene.open)
            loadAd(AdScene.nav_wap)
            loadAd(AdScene.nav_card)
            if(settings.coldStartTimes>1){
                loadAd(AdScene.into)
            }
            return
        }
        val openAdEcpmTest = AdScene.open_ecpmtest
        //未获取到ECPM等级
        if (isAdEnabled(openAdEcpmTest)) {
            // The other startup scenes load from updateSplashEcpm once this test loads or fails; a
            // timeout alone triggers nothing.
            loadAd(openAdEcpmTest)
        }else{
            //测试关闭了，默认ECPM
            loadAd(AdScene.open)
            loadAd(AdScene.nav_wap)
            loadAd(AdScene.nav_card)
            if(settings.coldStartTimes>1){
                loadAd(AdScene.into)
            }
        }
    }

    private class AdSourceWeightComparator : Comparator<AdSource> {
        override fun compare(o1: AdSource, o2: AdSource): Int {
            // Reversed argument order gives highest weight first, e.g. weights 1, 5, 3 sort to 5,
            // 3, 1.
            return compareValues(o2.weight, o1.weight)
        }
    }
}
