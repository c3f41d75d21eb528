/*
 * Shows a swipeable player of dual wallpapers, fetches further pages from the server whenever the
 * player view calls preloadMore, and hands a chosen wallpaper to the system live-wallpaper picker.
 * applyWallpaper writes the new URL pair into AppSettings before launching the picker and keeps
 * the previous pair in config. The result callback puts that pair back unless the user confirmed.
 * The preloading flag lets only one page request run at a time. A guide overlay appears while its
 * stored show count is below 2 and is hidden when the player view reports it closed.
 */
package com.jalrotro.richway.wallpaper.dual

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import app.ui.binding.DualDetailBinding
import app.binding2.WallpaperHelper
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.binding.UmEventReporter

class DualVideoDetailActivity : BaseActivity<DualDetailBinding>() {
    /**
     * Falls back to an empty WallpaperData when the "data" extra is missing or has another type.
     */
    private val wallpaperData by lazy {
        intent.getParcelableExtra<Parcelable>("data") as? WallpaperData ?: WallpaperData()
    }

    /**
     * Holds the pair that was stored before the last applyWallpaper, so a cancelled picker can
     * restore it.
     */
    private var config = DualWallpaperConfig()

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started.
     */
    private val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                WallpaperHelper.showSetSuccess(this)
                UmEventReporter.instance.reportSetWallpaperSuccess("", currentWallpaper)
            } else {
                // Any non-OK result, including backing out, restores the old pair, so an already
                // running DualWallpaperService does not load the unconfirmed url1 on its next
                // visibility change.
                AppSettings.instance.dualWallpaperConfig = config
            }
        }

    private var preloading = false
    private var currentWallpaper = WallpaperModel()

    override fun initView() {
        binding.playerView.setWallpapers(wallpaperData.list, wallpaperData.currentPosition, this, ::preloadMore)
        binding.playerView.setCloseGuideListener { hideGuide() }
        showGuideIfNeeded()
    }

    private fun hideGuide() {
        if (binding.guideLayout.visibility == View.VISIBLE) {
            binding.lottieView.cancelAnimation()
            binding.guideLayout.visibility = View.GONE
        }
    }

    // Loads the next page of wallpapers into the player
    private fun preloadMore(){
        // Example: with currentPage 3 and totalPages 3, or while a request is still in flight,
        // nothing is sent.
        if (wallpaperData.currentPage < wallpaperData.totalPages && !preloading) {
            scopeNetLife {
                // Both the success path and the catch clear this flag, so a failed request still
                // allows later retries.
                preloading = true
                val result = Post<WallpaperListModel>("unifiedWallpaper/list") {
                    addCommonBody(
                        "queryType" to 2,
                        "current" to wallpaperData.currentPage,
                        "size" to 24,
                        "typeId" to wallpaperData.typeId,
                        "typeExpandId" to wallpaperData.secondTypeId
                    )
                }.await()
                // The page advances only when records is non-null, so a null result makes the next
                // call request the same page again.
                result.records?.let { it1 ->
                    binding.playerView.appendWallpapers(it1)
                    wallpaperData.currentPage += 1
                }
                preloading = false
            }.catch {
                preloading = false
            }
        }
    }

    fun applyWallpaper(wallpaper: WallpaperModel) {
        // url1 takes the last entry and url2 the first. One entry gives both the same URL. A null
        // or empty list gives "" for both, which the service treats as unconfigured.
        val newConfig = DualWallpaperConfig(
            url1 = wallpaper.wallpaperDetail?.doubleWallpaper?.lastOrNull() ?: "",
            url2 = wallpaper.wallpaperDetail?.doubleWallpaper?.firstOrNull() ?: ""
        )
        currentWallpaper = wallpaper
        // Snapshot taken before overwriting so the result callback can roll back.
        config = AppSettings.instance.dualWallpaperConfig
        // Written before launching because the service reads its URLs from AppSettings when its
        // engine is created.
        AppSettings.instance.dualWallpaperConfig = newConfig
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(this, DualWallpaperService::class.java)
        )
        wallpaperLauncher.launch(intent)

        //上报数据统计
        WallpaperHelper.countHuaweiPlus(this)
        WallpaperHelper.reportUsage(wallpaper, this)
        ActivityTracker.instance.skipNextAd = true
    }

    // The guide is shown at most twice
    private fun showGuideIfNeeded() {
        val showed = AppSettings.instance.wallpaperDualGuideShowed
        // Example: a stored 0 shows the guide and saves 1, a stored 1 shows it and saves 2, and a
        // stored 2 skips it.
        if (showed < 2) {
            binding.lottieView.playAnimation()
            binding.guideLayout.visibility = View.VISIBLE
            AppSettings.instance.wallpaperDualGuideShowed = showed + 1
        }
    }
}
