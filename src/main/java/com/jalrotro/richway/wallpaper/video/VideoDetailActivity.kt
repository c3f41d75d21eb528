/*
 * Shows a swipeable player of video wallpapers built from the WallpaperData passed in the intent,
 * fetches further pages from the server as the player asks for them, and hands a chosen video to
 * the system live wallpaper picker. setWallpaper writes the video URL into AppSettings before
 * opening the picker. The launcher callback then either reports success or restores the previous
 * URL. Paging state lives in wallpaperData and can be replaced by data returned for request 10001.
 */
package com.jalrotro.richway.wallpaper.video

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import app.ui.binding.ActivityVideoDetailBinding
import app.binding2.WallpaperHelper
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import app.binding.UmEventReporter
import app.ui2.ToastUtils
import com.xcs.ttwallpaper.R

/**
 * 视频详情页
 * 视频壁纸浏览+动态壁纸设置
 */
class VideoDetailActivity : BaseActivity<ActivityVideoDetailBinding>() {

    /**
     * Falls back to an empty WallpaperData when the "data" extra is missing or of another type.
     */
    val wallpaperData by lazy {
        (intent.getParcelableExtra<Parcelable>("data") as? WallpaperData) ?: WallpaperData()
    }

    val isCoupleWall by lazy { intent.getBooleanExtra("isCoupleWall", false) }

    private var isLoading = false
    /**
     * Holds the URL that was stored before setWallpaper overwrote it, so the result callback or
     * the catch block can restore it.
     */
    private var previousWallpaper = ""

    // 当前要设置壁纸的视频（通过 setWallpaper 设值），设置成功后用于上报
    private var currentModel: WallpaperModel = WallpaperModel()

    // 设置壁纸结果回调：失败时恢复之前的视频壁纸地址
    val wallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            WallpaperHelper.showSetSuccess(this)
            UmEventReporter.reportSetWallpaperSuccess(trackId, currentModel)
        } else {
            // Undoes the URL write made in setWallpaper when the picker returns without RESULT_OK.
            AppSettings.videoWallpaperUrl = previousWallpaper
        }
    }

    val trackId: String by lazy { intent.getStringExtra("trackId") ?: "" }

    override fun initView() {
        binding.playerView.setData(
            wallpaperData.list, wallpaperData.currentPosition, this
        ) {
            // Passed to the player as its load-more callback, which fetches the next page.
            preloadMore()
        }
        WallpaperHelper.showDetailGuide(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Copies page, position and list from the returned backData into the shared wallpaperData,
        // then refreshes the player with it.
        if (requestCode == 10001) {
            if (data != null) {
                val savedData = data.getParcelableExtra<Parcelable>("backData")
                if (savedData is WallpaperData) {
                    wallpaperData.currentPage = savedData.currentPage
                    wallpaperData.currentPosition = savedData.currentPosition
                    wallpaperData.list = savedData.list
                    binding.playerView.updateData(wallpaperData)
                }
            }
        }
    }

    /**
     * 加载更多视频列表
     * isLoading布尔锁：防止滑动时多次请求
     */
    fun preloadMore() {
        // Stops once all pages are fetched, for example currentPage 3 with totalPages 3. The
        // isLoading flag blocks overlapping requests.
        if (wallpaperData.currentPage >= wallpaperData.totalPages || isLoading) return
        scopeNetLife {
            isLoading = true
            val result = Post<WallpaperListModel>("unifiedWallpaper/list") {
                addCommonBody(
                    "queryType" to 2,
                    "current" to wallpaperData.currentPage,
                    "size" to 24,
                    "typeId" to wallpaperData.typeId,
                    "typeExpandId" to wallpaperData.secondTypeId
                )
            }.await()
            result.records?.let {
                binding.playerView.addData(it)
                // The page only advances when records is non-null, so a null list makes the next
                // call request the same page again.
                wallpaperData.currentPage++
            }
            isLoading = false
        }.catch {
            // Cleared on failure too; otherwise paging would stay locked for good.
            isLoading = false
        }
    }

    fun setWallpaper(item: WallpaperModel) {
        var launched = false
        try {
            currentModel = item
            previousWallpaper = AppSettings.videoWallpaperUrl
            // Written before launching the picker and rolled back by the result callback or the
            // catch block if setting fails.
            AppSettings.videoWallpaperUrl = item.dynamicUrl
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).also {
                it.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(this, VideoWallpaperService::class.java)
                )
            }
            wallpaperLauncher.launch(intent)
            // Once the picker has started, an exception from the reporting calls below no longer
            // rolls back the URL or shows the failure toast.
            launched = true
            WallpaperHelper.countHuaweiPlus(this)
            WallpaperHelper.reportUsage(item, this)
            ActivityTracker.skipNextAd = true
        } catch (e: Exception) {
            // 未能打开设置界面时恢复之前的视频壁纸地址并提示
            if (!launched) {
                AppSettings.videoWallpaperUrl = previousWallpaper
                ToastUtils.showActivityToast(this, getString(R.string.set_fail))
            }
        }
    }
}
