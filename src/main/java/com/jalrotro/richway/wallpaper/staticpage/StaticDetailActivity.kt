/*
 * Shows a pager of static wallpapers passed in the launching intent, loads more pages as the
 * viewer nears the end, and applies a chosen image as wallpaper. initView gives the static view
 * the list, the start position and a load-more callback. That callback posts a list request using
 * the page counter kept in the shared WallpaperData, then appends the records. setLiveWallpaper
 * opens a target dialog, downloads a screen-sized bitmap off the main thread, sets it, and then
 * reports success or shows a failure toast.
 */
package com.jalrotro.richway.wallpaper.staticpage

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R
import app.ui.binding.StaticDetailViewBinding
import app.ui2.ToastUtils
import app.binding.UmEventReporter
import app.binding2.WallpaperHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StaticDetailActivity : BaseActivity<StaticDetailViewBinding>() {

    // by lazy 第一次使用才去获取对应参数
    private val wallpaperDataLazy: WallpaperData by lazy {
        // A missing extra, or one of another type, falls back to an empty WallpaperData, so
        // getWallpaperData never returns null.
        intent.getParcelableExtra<Parcelable>("data") as? WallpaperData ?: WallpaperData()
    }

    private val wallpaperManagerLazy by lazy {
        WallpaperManager.getInstance(this)
    }

    private val trackIdLazy: String by lazy {
        // A missing trackId becomes an empty string.
        intent.getStringExtra("trackId") ?: ""
    }

    /**
     * Blocks overlapping page requests. It is set when a request starts and cleared on both
     * success and failure.
     */
    private var loadingMore = false

    override fun initView() {
        // The trailing lambda is the view's load-more hook.
        binding.staticView.showData(
            getWallpaperData().list,
            getWallpaperData().currentPosition
        ) { preloadMore() }
        binding.staticView.setTrackId(getTrackId())
        WallpaperHelper.showDetailGuide(this)
    }


    fun getTrackId(): String {
        return trackIdLazy
    }

    fun getWallpaperData(): WallpaperData {
        return wallpaperDataLazy
    }

    fun getWallpaperManager(): WallpaperManager {
        return wallpaperManagerLazy
    }

    private fun preloadMore() {
        // Requests only while pages remain and none is pending. For example, currentPage 2 with
        // totalPages 5 fetches, but currentPage 5 does nothing.
        if (getWallpaperData().currentPage < getWallpaperData().totalPages && !loadingMore) {
            scopeNetLife {
                loadingMore = true
                // Sends currentPage as it stands. The counter is advanced only after records
                // arrive.
                val pageModel = Post<WallpaperListModel>("unifiedWallpaper/list") {
                    addCommonBody(
                        "queryType" to 1,
                        "current" to getWallpaperData().currentPage,
                        "size" to 24,
                        "typeId" to getWallpaperData().typeId,
                        "typeExpandId" to getWallpaperData().secondTypeId
                    )
                }.await()
                // Null records leave the counter unchanged, so the next trigger asks for the same
                // page again.
                pageModel.records?.let {
                    binding.staticView.setData(it)
                    getWallpaperData().currentPage++
                }
                loadingMore = false
            }.catch {
                // Clearing the flag on failure lets a later trigger retry.
                loadingMore = false
            }
        }
    }


    fun setLiveWallpaper(url: String, item: WallpaperModel) {
        // An empty url fails at once, without opening the dialog.
        if (url.isEmpty()) {
            ToastUtils.showActivityToast(
                this,
                getString(R.string.set_fail)
            )
            return
        }
        try {
            val displayMetrics = DisplayMetrics()
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Real metrics include the system bars, so the bitmap is sized to the full physical
            // screen.
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            // Position 0 targets the home screen (FLAG_SYSTEM). Any other position targets the
            // lock screen.
            WallpaperSettingSelectDialog(this, { position ->
                lifecycleScope.launch {
                    binding.loadingView.visibility = View.VISIBLE

                    // Starts at 1 so that pre-N devices, whose setBitmap returns nothing, still
                    // count as success. On N and later it takes the id that setBitmap returns.
                    var set = 1
                    try {
                    // Glide's submit().get() blocks until the image is ready, so it runs on the IO
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        val bitmap =
                            Glide.with(this@StaticDetailActivity).asBitmap().load(url)
                                .override(
                                    displayMetrics.widthPixels, displayMetrics.heightPixels
                                ).centerCrop().submit().get()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            set = if (position == 0) {
                                wallpaperManagerLazy.setBitmap(
                                    bitmap,
                                    null,
                                    true,
                                    WallpaperManager.FLAG_SYSTEM
                                )
                            } else {
                                wallpaperManagerLazy.setBitmap(
                                    bitmap,
                                    null,
                                    true,
                                    WallpaperManager.FLAG_LOCK
                                )
                            }
                        } else {
                            // Before N there is no flag, so only the system wallpaper is set,
                            // whatever the position.
                            wallpaperManagerLazy.setBitmap(bitmap)
                        }
                    }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure while downloading or setting the wallpaper is recorded as 0.
                        set = 0
                    }

                    withContext(Dispatchers.Main) {
                        binding.loadingView.visibility = View.GONE
                        // A non-zero id is treated as success and triggers the success notice,
                        // counters and both reports.
                        if (set != 0) {
                            WallpaperHelper.showSetSuccess(this@StaticDetailActivity)
                            WallpaperHelper.countHuaweiPlus(this@StaticDetailActivity)
                            WallpaperHelper.reportUsage(item, this@StaticDetailActivity)
                            UmEventReporter.reportSetWallpaperSuccess(getTrackId(), item)
                        } else {
                            ToastUtils.showActivityToast(
                                this@StaticDetailActivity,
                                getString(R.string.set_fail)
                            )
                        }
                    }
                }
            }).showPopupWindow()
        } catch (e1: Exception) {
            // This catches errors from reading the metrics or from building and showing the
            // dialog. Errors inside the coroutine are caught by the inner handler.
            e1.printStackTrace()
            binding.loadingView.visibility = View.GONE
            ToastUtils.showActivityToast(
                this,
                getString(R.string.set_fail)
            )
        }
    }
}
