/*
 * Tracks the activity lifecycle through one set of registered callbacks to drive interstitial and
 * splash ads. registerCallbacks keeps a count of started activities, leaving out three listed
 * classes. When the count drops to zero, it records the stop time and preloads an open-scene ad.
 * When the count rises back to one at least ten seconds later, it relaunches the splash activity.
 * Each resume stores a weak reference to the activity and then its simple class name, and the
 * name's observable delegate compares the old and new names to roll a configured percentage chance
 * of an interstitial.
 */
package app.kvstore

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.ad.AdManager
import app.ad.AdScene
import app.wallpaper.home.WallpaperHomeFragment
import com.jalrotro.richway.font.activity.FontDetailActivity
import com.jalrotro.richway.permission.PermissionTipActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.IconDetailActivity
import com.jalrotro.richway.ui.activity.SplashActivity
import com.jalrotro.richway.ui.activity.StatusBarDetailActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowListActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeListActivity
import com.jalrotro.richway.wallpaper.charge.ChargeView
import com.jalrotro.richway.wallpaper.couple.CoupleWallpaperListActivity
import com.jalrotro.richway.wallpaper.dual.DualVideoDetailActivity
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.rank.WallpaperRankActivity
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinListActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.jalrotro.richway.wallpaper.threed.ThreeDDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.tencent.connect.common.AssistActivity
import kotlin.random.Random
import kotlin.reflect.KProperty
import util.property.ObservableProperty
import java.lang.ref.WeakReference

object ActivityTracker {
    /**
     * Returns the object itself, so callers using an instance accessor reach the same singleton
     * state.
     */
    val instance: ActivityTracker get() = this


    /**
     * Time in ms when the counted activities last all stopped; 0 until the first trip to
     * background, so a cold start (already on the splash) opens no second splash.
     */
    private var lastStopTime = 0L
    /**
     * One-shot flag: the next counted onActivityStarted clears it and skips the splash check for
     * that start only.
     */
    var skipNextAd = false

    /**
     * Set on every resume and cleared on pause only while it still points to the paused activity;
     * held weakly, so a collected activity makes frontActivity read null.
     */
    var frontActivityRef: WeakReference<Activity>? = null

    // 前台页面切换时，按配置的概率（1~100）展示广告
    private var frontActivityName: String by object : ObservableProperty<String>("") {
        // Runs on every assignment, even when the name is unchanged, because the base delegate's
        // beforeChange always returns true; only the first matching branch of the when below runs.
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            Log.i("ActivityObserver", "oldValue=$oldValue-----newValue=$newValue")
            // Each branch rolls Random.nextInt(1, 101), a value from 1 to 100, against a
            // configured percentage. With rankAdShow = 30, rolls 1 to 30 show the ad (30%); a
            // value of 0 never shows it and 100 always does. Pages are matched by simple class
            // name only.
            when {
                // Entering the rank page from anywhere but the home activity rolls rankAdShow, and
                // that includes a re-resume of the rank page itself.
                newValue == WallpaperRankActivity::class.simpleName &&
                        oldValue != HomeActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.rankAdShow) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                // List pages roll only when resumed straight after the detail page named in their
                // condition; the charge, call-show and couple branches below follow the same
                // pattern.
                newValue == SkinListActivity::class.simpleName &&
                        oldValue == SkinDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.skinAdShow) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                newValue == ChargeListActivity::class.simpleName &&
                        oldValue == ChargeDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.chargingAdShow) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                newValue == CallShowListActivity::class.simpleName &&
                        oldValue == CallShowDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.callAdShow) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                newValue == CoupleWallpaperListActivity::class.simpleName &&
                        oldValue == VideoDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.couple_ad_show) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                // Returning home from any of these five wallpaper detail pages chooses the
                // percentage by the home fragment's current page: page 0 uses dynamic_ad_show and
                // any other page uses static_ad_show.
                newValue == HomeActivity::class.simpleName && (
                        oldValue == ThreeDDetailActivity::class.simpleName ||
                        oldValue == DualVideoDetailActivity::class.simpleName ||
                        oldValue == MuyuDetailActivity::class.simpleName ||
                        oldValue == VideoDetailActivity::class.simpleName ||
                        oldValue == StaticDetailActivity::class.simpleName) -> {
                    if (WallpaperHomeFragment.currentPage == 0) {
                        if (Random.nextInt(1, 101) <= KvStore.adConfig.dynamic_ad_show) {
                            AdManager.showInterstitial(AdScene.into, frontActivity!!)
                        }
                    } else if (Random.nextInt(1, 101) <= KvStore.adConfig.static_ad_show) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                newValue == HomeActivity::class.simpleName &&
                        oldValue == FontDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.font_ad_show) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                newValue == HomeActivity::class.simpleName &&
                        oldValue == StatusBarDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.status_bar_ad_show) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                newValue == HomeActivity::class.simpleName &&
                        oldValue == IconDetailActivity::class.simpleName -> {
                    if (Random.nextInt(1, 101) <= KvStore.adConfig.icon_ad_show) {
                        AdManager.showInterstitial(AdScene.into, frontActivity!!)
                    }
                }

                // Here the roll sits in the branch condition, so a failed roll just falls out of
                // the when without showing an ad.
                newValue == HomeActivity::class.simpleName &&
                        oldValue == WidgetSettingActivity::class.simpleName &&
                        Random.nextInt(1, 101) <= KvStore.adConfig.componentAdShow -> {
                    AdManager.showInterstitial(AdScene.into, frontActivity!!)
                }
            }
        }
    }

    /**
     * Opens the splash in a new task with jump_last_page set, but only after a background stay of
     * at least ten seconds. Returning 4000 ms after the stop does nothing, while returning 12000
     * ms after it opens the splash. A value of 0 means no stop has happened yet.
     */
    private fun openSplash(activity: Activity) {
        if (lastStopTime == 0L || System.currentTimeMillis() - lastStopTime < 10_000) return
        val i = Intent(activity, SplashActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtra("jump_last_page", true)
        activity.startActivity(i)
    }

    val frontActivity: Activity? get() = frontActivityRef?.get()

    /**
     * These three classes, matched by simple name, are kept out of the started count, so they
     * neither trigger the splash nor record a background stop; they still update the front
     * activity on resume.
     */
    private fun isIgnoredActivity(activity: Activity): Boolean {
        val className = activity.javaClass.simpleName
        return className == PermissionTipActivity::class.simpleName ||
                className == ChargeView::class.simpleName ||
                className == AssistActivity::class.simpleName
    }

    fun registerCallbacks(androidContext: Application) {
        // Captured by the callback object below, so it lasts as long as this registration; a
        // second call would register a separate counter starting from zero.
        var activityCount = 0
        androidContext.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Runs for every activity, ignored ones included, so detail pages start loading
                // their interstitial as soon as they are created.
                showAdIfDetail(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                if (isIgnoredActivity(activity)) return
                // Incremented before the skipNextAd check, so a skipped start still balances the
                // decrement made by the later stop.
                activityCount++
                if (skipNextAd) {
                    skipNextAd = false
                    return
                }
                // Only the change from zero to one visible activities can open the splash; moving
                // between activities starts the new one before the old one stops, so the count
                // stays above zero.
                if (activityCount == 1) {
                    openSplash(activity)
                }
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onActivityResumed(activity: Activity) {
                // The reference is set before the name because afterChange reads
                // frontActivity to show the ad.
                frontActivityRef = WeakReference(activity)
                frontActivityName = activity.javaClass.simpleName
            }

            override fun onActivityPaused(activity: Activity) {
                // Compares against the current reference so that a newer activity already stored
                // there is not dropped.
                if (frontActivityRef?.get() == activity) {
                    frontActivityRef = null
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (isIgnoredActivity(activity)) return
                // Reaching zero means no counted activity is visible; the timestamp feeds the
                // ten-second check in openSplash.
                activityCount--
                if (activityCount == 0) {
                    // 切后台加载开屏广告
                    lastStopTime = System.currentTimeMillis()
                    AdManager.loadAd(AdScene.open)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    // 打开详情页时加载广告
    private fun showAdIfDetail(activity: Activity) {
        val className = activity.javaClass.simpleName
        // Only preloads the into scene, for the twelve listed pages; afterChange shows it when the
        // user leaves one of them. Any other activity matches no branch and nothing happens.
        when {
            className == StaticDetailActivity::class.simpleName ||
            className == VideoDetailActivity::class.simpleName ||
            className == DualVideoDetailActivity::class.simpleName ||
            className == ThreeDDetailActivity::class.simpleName ||
            className == MuyuDetailActivity::class.simpleName ||
            className == CallShowDetailActivity::class.simpleName ||
            className == ChargeDetailActivity::class.simpleName ||
            className == SkinDetailActivity::class.simpleName ||
            className == WidgetSettingActivity::class.simpleName ||
            className == FontDetailActivity::class.simpleName ||
            className == StatusBarDetailActivity::class.simpleName ||
            className == IconDetailActivity::class.simpleName -> {
                AdManager.loadAd(AdScene.into)
            }
        }
    }
}
