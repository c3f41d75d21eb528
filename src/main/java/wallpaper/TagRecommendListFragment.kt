/*
 * Lists one tag's wallpapers in a two-column grid inside a refresh layout that loads 24 per page.
 * tabType picks the static or dynamic list API and the detail screen. A click hands the detail
 * screen the loaded items of the clicked item's kind and the clicked item's index among them.
 */
package wallpaper

import android.os.Bundle
import app.base.BaseBindingFragment
import app.binding.startActivity
import app.binding2.BindingMode
import app.ui.binding.FragmentWallpaperlistBinding
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.api.TagDynamicWallpaperListApi
import com.jalrotro.richway.net.api.TagStaticWallpaperListApi
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.xcs.ttwallpaper.R
import ui.adapter.bindWallpaperCard

/**
 * One tab of TagsRecommendsActivity: the server's wallpapers of one type under one tag, paged; an item
 * opens the detail screen the search results open for that type.
 */
class TagRecommendListFragment : BaseBindingFragment<FragmentWallpaperlistBinding>() {

    companion object {
        fun newInstance(tabType: BindingMode, tag: String) = TagRecommendListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("tabType", tabType)
                putString("tag", tag)
            }
        }
    }

    /**
     * Read on first use; a fragment not made through newInstance has no tabType, and the cast
     * throws.
     */
    private val tabType by lazy { arguments?.getSerializable("tabType") as BindingMode }
    private val recommendTag by lazy { arguments?.getString("tag") ?: "" }

    override fun initView() {
        binding.recyclerView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.setup {
            // Every item uses item_wallpaper and is bound by bindWallpaperCard; a click on either
            // item layout opens the detail.
            addType<WallpaperModel>(R.layout.item_wallpaper)
            onBind { bindWallpaperCard() }
            onClick(R.id.layout_item_wallpaper, R.id.layout_item_wallpaper2) {
                val item = getModel<WallpaperModel>()
                // As in the search results: type 9 opens the interactive detail with the type-9 items only.
                val list = models.orEmpty().filterIsInstance<WallpaperModel>().filter { (it.type == 9) == (item.type == 9) }
                // A static tab always opens the static detail, whatever the item's type.
                val screen = when {
                    tabType == BindingMode.Static -> StaticDetailActivity::class.java
                    item.type == 9 -> MuyuDetailActivity::class.java
                    else -> VideoDetailActivity::class.java
                }
                startActivity(screen) { putExtra("data", WallpaperData(list.indexOf(item), null, null, null, 1, 1, list)) }
            }
        }
    }

    override fun loadData() {
        // index is the page being loaded. The lambda tells addData whether more pages follow: with
        // 5 pages, loading page 5 gives false and ends load-more.
        binding.refreshLayout.onRefresh {
            scope {
                val api = if (tabType == BindingMode.Static) TagStaticWallpaperListApi() else TagDynamicWallpaperListApi()
                val result = Post<WallpaperListModel>(api.api) {
                    addCommonBody("title" to recommendTag, "size" to 24, "current" to index)
                }.await()
                // Adds an empty list when the reply has no records.
                addData(result.records.orEmpty()) { index < result.pages }
            }
        }.showLoading()
    }
}
