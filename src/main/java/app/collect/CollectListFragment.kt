/*
 * Shows the user's collected wallpapers for one category as a two-column grid, loaded page by page
 * from the "unifiedWallpaper/getCollect" endpoint each time the refresh layout refreshes, which
 * onResume triggers. Each loaded page also adds "type_id" keys to
 * AppSettings.wallpaperCollectedIds. Tapping an item opens a detail screen picked by the item's
 * type and passes it the loaded items of that type plus the tapped position. The empty state
 * offers a button that sets HomeActivity.wallpaperTabFlow, calls openTab and then finishes the
 * host activity.
 */
package app.collect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.callshow.CallShowListActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeListActivity
import com.jalrotro.richway.wallpaper.couple.CoupleWallpaperListActivity
import com.jalrotro.richway.wallpaper.dual.DualVideoDetailActivity
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinListActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.jalrotro.richway.wallpaper.threed.ThreeDDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.xcs.ttwallpaper.R
import ui.adapter.bindWallpaperItems
import app.base.BaseBindingFragment
import app.binding.startActivity
import app.binding.startActivity
import app.kvstore.AppSettings
import app.ui.binding.FragmentWallpaperTypeCollectlistBinding
import app.ui.binding.WallpaperItemBinding
import app.wallpaper.home.WallpaperHomeFragment
import kotlinx.coroutines.launch

class CollectListFragment : BaseBindingFragment<FragmentWallpaperTypeCollectlistBinding>() {

    /**
     * Sent as queryType and used to pick the openTab branch. The default 2 applies only when
     * arguments is null, since Bundle.getInt returns 0 for a missing key.
     */
    private val tabType: Int by lazy { arguments?.getInt("tabType") ?: 2 }
    /**
     * Inserted into the empty-state message.
     */
    private val tabName: String by lazy { arguments?.getString("tabName") ?: "壁纸" }

    companion object {
        /**
         * Stores both values in arguments, where the lazy tabType and tabName read them.
         */
        fun newInstance(tabType: Int, tabName: String) = CollectListFragment().apply {
            arguments = Bundle().apply {
                putInt("tabType", tabType)
                putString("tabName", tabName)
            }
        }
    }

    override fun initView() {
        setupList()
    }

    /**
     * Nothing to do here because loading is driven by the refresh in onResume.
     */
    override fun loadData() {}

    private fun setupList() {
        binding.recyclerView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.setup {
            addType<WallpaperModel>(R.layout.item_wallpaper)
            // Applies the shared wallpaper binding first, then hides the content image and text
            // for this list.
            onBind {
                bindWallpaperItems()
                getBindingOrNull<WallpaperItemBinding>()?.let {
                    it.ivContent.visibility = View.GONE
                    it.tvContent.visibility = View.GONE
                }
            }
            onClick(R.id.layout_item_wallpaper) {
                // Example: with loaded models [A type 0, B type 1, C type 0] and C tapped, list is
                // [A, C] and currentPage is 1, because filterTo keeps the original order.
                val model = getModel<WallpaperModel>()
                val list = mutableListOf<WallpaperModel>().apply {
                    (models as List<WallpaperModel>).filterTo(this) { it.type == model.type }
                }
                val data = WallpaperData(currentPage = list.indexOf(model), list = list)
                // Types 1 and 8 share the video detail screen, and any type not listed here
                // ignores the click.
                when (model.type) {
                    0 -> startActivity(StaticDetailActivity::class.java) { putExtra("data", data) }
                    1, 8 -> startActivity(VideoDetailActivity::class.java) { putExtra("data", data) }
                    2 -> startActivity(DualVideoDetailActivity::class.java) { putExtra("data", data) }
                    3 -> startActivity(ThreeDDetailActivity::class.java) { putExtra("data", data) }
                    4 -> startActivity(SkinDetailActivity::class.java) { putExtra("data", data) }
                    5 -> startActivity(ChargeDetailActivity::class.java) { putExtra("data", data) }
                    6 -> startActivity(CallShowDetailActivity::class.java) { putExtra("data", data) }
                    9 -> startActivity(MuyuDetailActivity::class.java) { putExtra("data", data) }
                }
            }
        }

        binding.refreshLayout.stateLayout?.onEmpty {
            // Looked up inside the empty view that the state layout shows.
            val toOtherTv = findViewById<TextView>(R.id.tv_to_other)
            toOtherTv.text = "去看看"
            findViewById<TextView>(R.id.tv_empty).text = "还没收藏过$tabName"
                        toOtherTv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            // The view tag holds the last accepted click time. It is null on the
                            // first click, which counts as 0, so that click always passes.
                            val lastClickTime = toOtherTv.tag as? Long
                            // Ignore repeated clicks within 400 ms
                            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                                toOtherTv.tag = currentTimeMillis
                                // Sets the flag and opens the target before finishing the activity
                                // that hosts this fragment.
                                HomeActivity.wallpaperTabFlow.value = true
                                openTab()
                                requireActivity().finish()
                            }
                        }
        }

        binding.refreshLayout.onRefresh {
            scope {
                // index is the refresh layout's current page, sent with 30 items per page and
                // tabType as queryType.
                val getWallpapersJob = Post<WallpaperListModel>("unifiedWallpaper/getCollect") {
                    addCommonBody("current" to index, "size" to 30, "queryType" to tabType)
                }
                val wallpapersModel = getWallpapersJob.await()
                wallpapersModel.records?.let {
                    // More pages are allowed while index < pages. For example, with pages = 3,
                    // pages 1 and 2 allow more, and page 3 ends loading.
                    addData(it) { index < wallpapersModel.pages }
                    // Copies the stored set, adds the new keys and writes the set back, so keys
                    // are only added here and never removed.
                    AppSettings.wallpaperCollectedIds = AppSettings.wallpaperCollectedIds.toMutableSet().apply {
                        it.forEach { wallpaper ->
                            val key = "${wallpaper.type}_${wallpaper.id}"
                            if (!contains(key)) add(key)
                        }
                    }
                } ?: showEmpty()
            }
        }
    }

    /**
     * Types 2 and 1 emit home page indexes 0 and 1 to WallpaperHomeFragment.pageEvents, types 3 to
     * 6 open the matching list screen, and any other value does nothing.
     */
    private fun openTab() {
        when (tabType) {
            2 -> {
                lifecycleScope.launch {
                    WallpaperHomeFragment.pageEvents.emit(0)
                }
            }
            1 -> {
                lifecycleScope.launch {
                    WallpaperHomeFragment.pageEvents.emit(1)
                }
            }
            3 -> requireActivity().startActivity(CoupleWallpaperListActivity::class.java)
            4 -> requireActivity().startActivity(SkinListActivity::class.java)
            5 -> requireActivity().startActivity(ChargeListActivity::class.java)
            6 -> requireActivity().startActivity(CallShowListActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list every time the fragment resumes, including returns from the detail
        // screens.
        binding.refreshLayout.refresh()
    }
}
