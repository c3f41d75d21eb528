/*
 * Shows 3D wallpapers in a vertically swiping pager, starting at the position passed in the launch
 * intent, and fetches further pages as the pager nears its end. The intent's WallpaperData
 * supplies the first list, the paging state and the type ids. loadMore appends its results to both
 * the adapter and loadedItems, so the two stay index-aligned for page-view reporting. Each page
 * selection reports a page-view event.
 */
package com.jalrotro.richway.wallpaper.threed

import app.binding.UmEventReporter
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.PageViewModel
import app.ui.binding.ThreedDetailBinding
import app.pager.PagerFragmentAdapter
import app.kvstore.AppSettings
import wallpaper.ThreeDDetailFragment

class ThreeDDetailActivity : BaseActivity<ThreedDetailBinding>() {

    /**
     * Keeps loadMore from starting overlapping requests. It is cleared after success and on
     * failure.
     */
    private var isLoading = false

    private val wallpaperData: WallpaperData by lazy {
        // A missing extra, or one that is not a WallpaperData, yields a default WallpaperData
        // instead of failing.
        intent.getParcelableExtra<Parcelable>("data") as? WallpaperData
            ?: WallpaperData()
    }

    private val loadedItems: MutableList<Any?> by lazy {
        wallpaperData.list.toMutableList<Any?>()
    }

    private val adapter by lazy {
        PagerFragmentAdapter(this, binding.viewPager)
            .vertical(true)
            .attach()
            .offscreenPageLimit(3)
            .preloadCount(3)
            .register(1, ThreeDDetailFragment::class.java)
            .addData(wallpaperData.list.toMutableList())
            .onLoadMore {
                loadMore()
            }
    }

    private fun uploadPageViewPoint() {
        try {
            // loadedItems mirrors the adapter's data, so the pager position indexes the same item.
            // An out-of-range index or a non-WallpaperModel item throws and is only logged below.
            val wallpaper = loadedItems[binding.viewPager.currentItem] as WallpaperModel

            UmEventReporter.reportPageView(PageViewModel(
                "动态壁纸详情",
                "",
                "",
                false,
                wallpaper.name,
                wallpaper.id.toString(),
                wallpaper.vipFlag
            ))
        } catch (e: Exception) {
            Log.e("UmPoint", "uploadPoint失败", e)
        }
    }

    override fun initView() {
        binding.viewPager.adapter = adapter
        // The callback is registered before the jump to the starting position, so that jump can
        // itself trigger a report.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                uploadPageViewPoint()
            }
        })

        binding.viewPager.setCurrentItem(wallpaperData.currentPosition, false)
        showGuideIfNeeded()
    }

    private fun showGuideIfNeeded() {
        with(AppSettings) {
            // The guide is shown while the counter is 0 or 1, so at most twice, and the counter
            // only grows when the guide is shown.
            if (wallpaper3DGuideShowed >= 2) {
                return
            }
            binding.lottieView.playAnimation()
            binding.guideLayout.visibility = View.VISIBLE
            wallpaper3DGuideShowed++
        }
    }

    fun hideGuideLayout() {
        if (binding.guideLayout.visibility == View.VISIBLE) {
            binding.lottieView.cancelAnimation()
            binding.guideLayout.visibility = View.GONE
        }
    }

    private fun loadMore() {
        // 已到最后一页或正在加载时不再请求
        if (wallpaperData.currentPage >= wallpaperData.totalPages || isLoading) return

        scopeNetLife {
            setLoading(true)
            // currentPage is sent as is and advanced only after records arrive. For example, with
            // currentPage 1 and totalPages 3, page 1 is requested and then page 2, after which the
            // guard stops further requests.
            val resultData = Post<WallpaperListModel>("unifiedWallpaper/list") {
                addCommonBody(
                    "queryType" to 2,
                    "current" to wallpaperData.currentPage,
                    "size" to 24,
                    "typeId" to wallpaperData.typeId,
                    "typeExpandId" to wallpaperData.secondTypeId
                )
            }.await()

            // 更新数据
            val latest = resultData.records
            // When records is null the page counter is not advanced, so the next loadMore asks for
            // the same page again.
            if (latest != null) {
                loadedItems.addAll(latest)
                adapter.addData(latest.toMutableList())
                wallpaperData.currentPage++
            }
            setLoading(false)
        }.catch {
            setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
    }
}
