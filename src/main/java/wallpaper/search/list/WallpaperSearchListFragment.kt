package wallpaper.search.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ad.AdListBuilder
import app.ad.AdModel
import app.base.BaseBindingFragment
import app.binding.UmEventReporter
import app.binding.startActivity
import app.ui.binding.LayoutSearchHotItemBinding
import app.ui.binding.WallpaperSearchListBinding
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.net.latest.model.WallpaperRecommendModel
import com.jalrotro.richway.utils.SearchWallEventModel
import app.binding2.BindingMode as WallpaperType
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.xcs.ttwallpaper.R
import ui.adapter.bindNavItem
import ui.adapter.bindWallpaperCard
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

/**
 * Fragment for one wallpaper search tab. initView fills the hot-word chips and the recommendation
 * grid from the hosting search activity, and loadData starts the paged search request that fills
 * the result grid.
 */
class WallpaperSearchListFragment : BaseBindingFragment<WallpaperSearchListBinding>() {

    companion object {
        /**
         * Each bundle key must match the key read by the lazy properties below. The source code is
         * stored as an int and turned into a report label only when it is first read.
         */
        fun newInstance(tabType: WallpaperType, keyword: String, data: WallpaperRecommendModel?, source: Int): WallpaperSearchListFragment {
            val fragment = WallpaperSearchListFragment()
            val bundle = Bundle()
            bundle.putSerializable("tabType", tabType)
            bundle.putString("keyword", keyword)
            if (data != null) {
                bundle.putParcelable("data", data)
            }
            bundle.putInt("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This has to be created through newInstance, because with no tabType argument the cast of
     * null to the non-null type throws on first access.
     */
    private val tabType: WallpaperType by lazy {
        this.arguments?.getSerializable("tabType") as WallpaperType
    }

    private val keyword: String by lazy {
        this.arguments?.getString("keyword") ?: ""
    }

    /**
     * Codes 0 to 3 map to fixed labels for the search report. Any other code gives an empty label,
     * and a missing argument counts as 0.
     */
    private val source: String by lazy {
        when (this.arguments?.getInt("source", 0) ?: 0) {
            0 -> "标签"
            1 -> "主动搜索"
            2 -> "历史搜索"
            3 -> "热门搜索"
            else -> {
                ""
            }
        }
    }

    // Placeholder shown over the result list until the first page arrives
    private var loadingScreen: SkeletonScreen? = null

    /**
     * reportSearch gives this a new id on each page load, and every detail screen opened from the
     * results is sent the id that is current at click time.
     */
    var trackId: String = UmEventReporter.instance.generateTrackingId()
        private set

    override fun initView() {
        initHotListLayout()
        initRecommendList()
    }

    override fun loadData() {
        initRefreshLayout()
    }

    /**
     * 热门搜索列表数据
     */
    private fun initHotListLayout() {
        //热门搜索数据展示
        val searchActivity = (requireActivity() as? WallpaperSearchActivity)
        // This is null when the host is not a WallpaperSearchActivity or has no recommend model
        // yet, and then no hot items are added.
        val data = searchActivity?.recommendModel?.wallpaperSearchWordList
        data?.forEachIndexed { index, wallpaperTagModel ->
            val indexParam = index + 1
            val hotItemBinding = LayoutSearchHotItemBinding.inflate(layoutInflater)
            // Only the first-ranked word shows the hot icon.
            hotItemBinding.imgHot.visibility = if (index == 0) View.VISIBLE else View.GONE
            hotItemBinding.tvNum.text = indexParam.toString()
            hotItemBinding.tvName.text = wallpaperTagModel.title
            hotItemBinding.tvNumUser.text = wallpaperTagModel.heat
            // Ranks 1 to 3 each get their own number colour, and every later rank shares grey.
            val numColor = when(index) {
                0 -> ContextCompat.getColor(requireContext(), R.color.green_color5)
                1 -> ContextCompat.getColor(requireContext(), R.color.purple_color2)
                2 -> ContextCompat.getColor(requireContext(), R.color.yellow_color4)
                else -> ContextCompat.getColor(requireContext(), R.color.grey_color2)
            }
            hotItemBinding.tvNum.setTextColor(numColor)
            hotItemBinding.root.setOnClickListener { itemView ->
                //点击事件 防抖处理
                val clickTime = System.currentTimeMillis()
                // The view tag holds the time of the last accepted click. With clicks at 1000,
                // 1300 and 1500 ms, the second is ignored because 300 is not over 400, and the
                // third goes through because 1500 minus 1000 is 500. Ignored clicks leave the tag
                // unchanged.
                val lastClickTime = itemView?.getTag() as? Long ?: 0L
                if (clickTime - lastClickTime > 400) {
                    itemView.setTag(clickTime)
                    (activity as WallpaperSearchActivity).binding.edtSearch.setText(wallpaperTagModel.title)
                    (activity as WallpaperSearchActivity).performSearch(wallpaperTagModel.title)
                    // This shows loading on this fragment's own result list after the search has
                    // been handed to the activity.
                    binding.refreshLayout.showLoading()
                }
            }
            binding.flowLayoutHot.addView(hotItemBinding.root)
        }
    }

    private fun initRecommendList() {
        // The result adapter mixes wallpaper and ad items, and isSmall on an item picks its
        // compact layout.
        val wallpaperAdapter = BindingAdapter().apply {
            addType<WallpaperModel> { if (isSmall) R.layout.item_wallpaper_small else R.layout.item_wallpaper }
            addType<AdModel> { if (isSmall) R.layout.item_nav_wap_small else R.layout.item_nav_wap }
            onBind {
                bindNavItem()
                bindWallpaperCard()
            }
            onClick(R.id.layout_item_wallpaper, R.id.layout_item_wallpaper2) {
                // Ads are filtered out, so position counts only wallpapers, not adapter rows.
                val wallpaperList = models?.filterIsInstance<WallpaperModel>() ?: return@onClick
                val position = wallpaperList.indexOf(getModel<Any>())
                // Dynamic wallpapers of type 9 open the Muyu detail with only the type-9 items,
                // and other types open the video detail without them. The start index is found
                // again inside that filtered list. For wallpapers [A(9), B(3), C(9)], a click on C
                // gives position 2 but index 1 in [A, C].
                if (tabType == WallpaperType.Dynamic) {
                    if (wallpaperList[position].type == 9) {
                        startActivity(MuyuDetailActivity::class.java) {
                            putExtra("trackId", trackId)
                            putExtra("data", wallpaperList.filter { it.type == 9 }.let { WallpaperData(it.indexOf(wallpaperList[position]), null, null, null, 1, 1, it) })
                        }
                    } else {
                        startActivity(VideoDetailActivity::class.java) {
                            putExtra("trackId", trackId)
                            putExtra("data", wallpaperList.filter { it.type != 9 }.let { WallpaperData(it.indexOf(wallpaperList[position]), null, null, null, 1, 1, it) })
                        }
                    }
                } else {
                    // Static results pass the whole wallpaper list and its position unchanged.
                    startActivity(StaticDetailActivity::class.java) {
                        putExtra("trackId", trackId)
                        putExtra("data", WallpaperData(position, null, null, null, 1, 1, wallpaperList))
                    }
                }
            }
        }
        // The skeleton wraps the result grid and its adapter and stays shown until the first
        // search response hides it.
        loadingScreen = Skeleton.bind(binding.recyclerView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }).adapter(wallpaperAdapter).show()
        val recommendData = (requireActivity() as? WallpaperSearchActivity)?.recommendModel?.wallpaperRecommendList
        binding.recommendRecyclerView.grid(2).divider {
            orientation = DividerOrientation.GRID
            includeVisible = true
            setDivider(10, true)
        }.setup {
            addType<WallpaperModel> { if (isSmall) R.layout.item_wallpaper_small else R.layout.item_wallpaper }
            onBind {
                bindWallpaperCard()
            }
            onClick(R.id.layout_item_wallpaper,R.id.layout_item_wallpaper2) {
                startActivity(VideoDetailActivity::class.java) {
                    // Only WallpaperModel is registered here, so modelPosition lines up with the
                    // filtered list.
                    putExtra("data", WallpaperData(modelPosition, null, null, null, 1, 1, models?.filterIsInstance<WallpaperModel>() ?: emptyList()))
                }
            }
        }.models = recommendData
    }

    private fun initRefreshLayout() {
        // This runs for every page load. index is the refresh layout's page counter, and the code
        // treats 1 as the first page.
        binding.refreshLayout.onRefresh {
            scope {
                // queryType is 1 for the static tab and 2 for any other tab.
                val wallpaperType = if (tabType == WallpaperType.Static) 1 else 2
                // The activity's keyword only chooses the field name, "tag" when it is set and
                // "name" otherwise. The value sent is always this fragment's keyword.
                val searchType = if ((requireActivity() as WallpaperSearchActivity).keyword.isNotEmpty()) "tag" else "name"
                val result = Post<WallpaperListModel>("unifiedWallpaper/search") {
                    addCommonBody(
                        "queryType" to  wallpaperType,
                        searchType to keyword,
                        "size" to 24,
                        "current" to index
                    )
                }.await()

                // This runs after every response, so the skeleton is gone from the first page
                // onward.
                loadingScreen?.hide()

                // Each loaded page sends a report and replaces trackId.
                reportSearch(result.total)

                val records = result.records
                if (records != null) {
                    setEmptyState(false)
                    val dataList = AdListBuilder.insertWapAds(records)
                    // On the first page only, the second row uses the compact layout, whether it
                    // is an ad or a wallpaper.
                    if (index == 1 && dataList.size > 1) {
                        (dataList[1] as? AdModel)?.isSmall = true
                        (dataList[1] as? WallpaperModel)?.isSmall = true
                    }
                    // More pages are allowed while index is below pages. With 3 pages, loading
                    // stays open after pages 1 and 2 and ends after page 3.
                    addData(dataList) { index < result.pages }
                } else {
                    //显示空状态的页面
                    if (index <= result.pages || result.pages == 0) {
                        setEmptyState(true)
                    }
                }
            }
        }.showLoading()
    }

    /**
     * The empty view and the result list are always shown one at a time, never together.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        binding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.refreshLayout.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * position receives the total result count of the search, not a list index.
     */
    private fun reportSearch(position: Int) {
        //埋点搜索
        trackId = UmEventReporter.instance.generateTrackingId()
        val type = if (tabType == WallpaperType.Dynamic) "动态壁纸" else "静态壁纸"
        UmEventReporter.instance.reportSearchWallpaper(SearchWallEventModel(keyword, position, source, type, trackId))
    }
}
