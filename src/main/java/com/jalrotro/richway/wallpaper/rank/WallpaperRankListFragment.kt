/*
 * Fetches a ranked wallpaper list for a static or dynamic tab and shows it in a three-column grid.
 * The first three entries go to a header banner, the rest become numbered cells with ads mixed in,
 * and a footer ends the list. newInstance stores the arguments, initView builds the adapter, and
 * loadData installs the refresh handler, starts the first load and reports a page view. The loaded
 * flag is shared by the refresh, the header's onCreate and onBind, so each header is fed banner
 * data once per load. Taps on the banner or a cell filter the full response by the tapped item's
 * type and open a detail screen chosen by that type.
 */
package com.jalrotro.richway.wallpaper.rank

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingFragment
import app.ui.binding.FragmentWallpaperRankListBinding
import app.ui.binding.HeaderRankBinding
import app.ui.binding.WallpaperRankItemBinding
import com.bumptech.glide.Glide
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.dual.DualVideoDetailActivity
import com.jalrotro.richway.wallpaper.interactive.MuyuDetailActivity
import com.jalrotro.richway.wallpaper.staticpage.StaticDetailActivity
import com.jalrotro.richway.wallpaper.threed.ThreeDDetailActivity
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BannerViewPager
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.binding.startActivity
import app.ad.AdListBuilder
import app.ad.AdModel
import app.binding2.BindingMode
import ui.adapter.bindNavItem
import app.ranking.GridSpacingDecoration
import app.ranking.RankingBannerAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class WallpaperRankListFragment : BaseBindingFragment<FragmentWallpaperRankListBinding>() {

    /**
     * If arguments are missing, null is cast to a non-null type and throws on first access.
     */
    private val tabType: BindingMode by lazy { arguments?.getSerializable("tabType") as BindingMode }
    /**
     * Falls back to 1 only when arguments are null; Bundle.getInt returns 0 for a missing key.
     */
    private val listType: Int by lazy { arguments?.getInt("listType") ?: 1 }

    /**
     * Assigned when the header view holder is created; the banner click handler and header onBind
     * use it after that point.
     */
    private lateinit var topBanner: BannerViewPager<WallpaperModel>

    /**
     * Reset to false on each refresh and each header creation; set to true once the banner has
     * received data.
     */
    var loaded: Boolean = false

    /**
     * Holds the whole response of the last refresh, top three included; click handlers build their
     * type-filtered lists from it.
     */
    val wallpapers = mutableListOf<WallpaperModel>()

    override fun initView() {
        setupList()
    }

    override fun loadData() {
        setupRefresh()
        trackPage()
    }

    private fun setupRefresh() {
        binding.stateLayout.onRefresh {
            scope {
                // Static maps to 1; every other mode maps to 2.
                val queryType = if (tabType == BindingMode.Static) 1 else 2
                val list = Post<List<WallpaperModel>>("unifiedWallpaper/getRankList") {
                    addCommonBody("queryType" to queryType, "listType" to listType)
                }.await()
                wallpapers.clear()
                wallpapers.addAll(list)

                // With fewer than three items, wallpapers is updated but the grid models are not,
                // so the previous list stays on screen.
                if (list.size < 3) return@scope

                // The first three go to the header banner; the list continues from rank 4.
                val rankModels = mutableListOf<Any>()
                rankModels.add(HeaderModel(list.take(3)))
                // takeLast(size - 3) skips the top three, and index 0 becomes rank "4"; with 10
                // items, 7 cells get titles "4" to "10". The title is written onto the same
                // objects that wallpapers holds.
                list.takeLast(list.size - 3).forEachIndexed { index, wallpaperModel ->
                    wallpaperModel.title = "${index + 4}"
                    rankModels.add(wallpaperModel)
                }
                // Clearing the flag lets the next header bind push the new top three into the
                // banner.
                this@WallpaperRankListFragment.loaded = false
                binding.recyclerView.models = AdListBuilder.insertFixedAds(rankModels)
            }
        }.showLoading()
    }

    private fun setupList() {
        val spanCount = 3

        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Guards against a negative position, which gets one column.
                if (position < 0) return 1

                val viewType = binding.recyclerView.adapter?.getItemViewType(position)

                // Ad cards, the header and the footer span the full row; every other item takes
                // one of three columns.
                return if (viewType == R.layout.item_nav_card || viewType == R.layout.item_header_rank
                    || viewType == R.layout.item_footer_rank
                ) spanCount else 1
            }
        }
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            addItemDecoration(GridSpacingDecoration())

            // Maps each model class to its layout; the layout id also serves as the view type that
            // the span lookup checks.
            setup {
                if (Modifier.isInterface(WallpaperModel::class.java.modifiers)) {
                    interfacePool[typeOf<WallpaperModel>()] = { R.layout.item_wallpaper_rank }
                } else {
                    typePool[typeOf<WallpaperModel>()] = { R.layout.item_wallpaper_rank }
                }
                if (Modifier.isInterface(AdModel::class.java.modifiers)) {
                    interfacePool[typeOf<AdModel>()] = { R.layout.item_nav_card }
                } else {
                    typePool[typeOf<AdModel>()] = { R.layout.item_nav_card }
                }
                if (Modifier.isInterface(HeaderModel::class.java.modifiers)) {
                    interfacePool[typeOf<HeaderModel>()] = { R.layout.item_header_rank }
                } else {
                    typePool[typeOf<HeaderModel>()] = { R.layout.item_header_rank }
                }
                if (Modifier.isInterface(FooterModel::class.java.modifiers)) {
                    interfacePool[typeOf<FooterModel>()] = { R.layout.item_footer_rank }
                } else {
                    typePool[typeOf<FooterModel>()] = { R.layout.item_footer_rank }
                }

                // The footer is added once during setup, not on each refresh.
                addFooter(FooterModel(), 0, false)

                // Runs for every new view holder. Reflective bind on a non-header layout throws
                // inside invoke, which reflection wraps in InvocationTargetException. The binding
                // then stays null and the handler returns, so only header holders set up the
                // banner.
                onCreate {
                    var binding: HeaderRankBinding? = null
                    if (viewBinding == null) {
                        try {
                            val method = HeaderRankBinding::class.java.getMethod("bind", View::class.java)
                            binding = method.invoke(null, itemView) as? HeaderRankBinding
                            viewBinding = binding
                        } catch (e: InvocationTargetException) {
                        }
                    } else {
                        binding = viewBinding as? HeaderRankBinding
                    }
                    if (binding == null) return@onCreate

                    topBanner = findView(R.id.view_banner)
                    // A newly created header gets data on its first bind even if an earlier header
                    // was already filled.
                    loaded = false

                    // Reveal width is half of the screen width minus 177dp; on a 1080px screen at
                    // density 3 that is (1080 − 531) / 2 = 274px, with integer division.
                    val mOuWidth = (AppUtil.getScreenWidth() - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 177f, Resources.getSystem().displayMetrics
                    ).toInt()) / 2
                    topBanner.apply {
                        setAdapter(RankingBannerAdapter(listType))
                        setRevealWidth(mOuWidth)
                        registerLifecycleObserver(this@WallpaperRankListFragment.lifecycle)
                        setPageStyle(8)

                        // The position indexes the banner's own data, which holds the top three,
                        // and is then mapped to an index within the same-type subset of
                        // wallpapers.
                        setOnPageClickListener { _, position ->
                            val banners = topBanner.data.mapNotNull { if (it is WallpaperModel) it else null }
                            val model = banners[position]
                            val filterList = wallpapers.filter { it.type == model.type }
                            val start = filterList.indexOf(model)
                            // Types 1, 2, 3 and 9 have dedicated screens; any other type opens the
                            // static detail screen.
                            val intent = when (model.type) {
                                1 -> VideoDetailActivity::class.java
                                2 -> DualVideoDetailActivity::class.java
                                3 -> ThreeDDetailActivity::class.java
                                9 -> MuyuDetailActivity::class.java
                                else -> StaticDetailActivity::class.java
                            }
                            startActivity(intent) {
                                putExtra("data", WallpaperData(start, list = filterList))
                            }
                        }

                        // Called after the adapter and listeners are set so the banner is built
                        // with them.
                        create()
                    }
                }

                // Runs for every item type. The header holder already has viewBinding set in
                // onCreate, so the rank-item cast yields null. A rank cell binds successfully
                // here, then fails the header cast and returns before the banner code.
                onBind {
                    var binding: WallpaperRankItemBinding? = null
                    if (viewBinding == null) {
                        try {
                            val method = WallpaperRankItemBinding::class.java.getMethod("bind", View::class.java)
                            binding = method.invoke(null, itemView) as? WallpaperRankItemBinding
                            viewBinding = binding
                        } catch (e: InvocationTargetException) {
                        }
                    } else {
                        binding = viewBinding as? WallpaperRankItemBinding
                    }
                    if (binding != null) {
                        // Reached only when the holder binds as a rank item, so the model is a
                        // WallpaperModel.
                        val model = getModel<WallpaperModel>()
                        val itemImage = binding.image
                        val request = Glide.with(itemImage).load(model.url)
                            .placeholder(R.drawable.img_place_holder)
                            .listener(DrawableRequestListener(itemImage))
                        request.transform(
                            CenterCrop(),
                            RoundedCorners(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                                ).toInt()
                            )
                        )
                        request.into(itemImage)
                        binding.tvName.text = model.name
                        binding.tvIndex.text = model.title
                        // The VIP badge is shown only for VIP wallpapers in non-debug builds.
                        binding.ivVip.visibility = if (model.vipFlag && !AppUtil.isDebugBuild()) View.VISIBLE else View.GONE
                        if (binding.ivVip.visibility == View.VISIBLE) {
                            binding.ivVip.setImageResource(R.drawable.icon_vip1)
                        }
                    }

                    // Called for every holder, whether or not the rank-item binding succeeded.
                    bindNavItem()

                    var headerBinding: HeaderRankBinding? = null
                    if (viewBinding == null) {
                        try {
                            val method = HeaderRankBinding::class.java.getMethod("bind", View::class.java)
                            headerBinding = method.invoke(null, itemView) as? HeaderRankBinding
                            viewBinding = headerBinding
                        } catch (e: InvocationTargetException) {
                        }
                    } else {
                        headerBinding = viewBinding as? HeaderRankBinding
                    }
                    if (headerBinding == null) return@onBind

                    // Only header holders get here, so the model is the HeaderModel built in the
                    // refresh.
                    val list = getModel<HeaderModel>().list
                    // The banner gets its data once per header and load. Later binds leave
                    // it unchanged while loaded is true.
                    if (loaded.not() && list.isNotEmpty()) {
                        topBanner.refreshData(list)
                        loaded = true
                    }
                }

                // Same navigation as the banner click: the start index is the tapped cell's place
                // among wallpapers of its own type.
                onClick(R.id.layout_item_rank) {
                    val model = getModel<WallpaperModel>()
                    val filterList = wallpapers.filter { it.type == model.type }
                    val start = filterList.indexOf(model)
                    val intent = when (model.type) {
                        1 -> VideoDetailActivity::class.java
                        2 -> DualVideoDetailActivity::class.java
                        3 -> ThreeDDetailActivity::class.java
                        9 -> MuyuDetailActivity::class.java
                        else -> StaticDetailActivity::class.java
                    }
                    startActivity(intent) {
                        putExtra("data", WallpaperData(start, list = filterList))
                    }
                }
            }
        }


    }

    /**
     * Wraps the top three entries so the header has its own model type and layout.
     */
    @Keep
    data class HeaderModel(
        val list: List<WallpaperModel>
    )

    /**
     * Has no fields; its class alone selects the footer layout.
     */
    class FooterModel

    /**
     * Reports the page under the rank-list name, with a list label picked from listType (1, 2 or
     * any other value) and a tab label picked from tabType.
     */
    private fun trackPage() {
        val title1 = if (tabType == BindingMode.Dynamic) "动态壁纸" else "静态壁纸"
        val title2 = when (listType) { 1 -> "人气总榜"; 2 -> "新品榜"; else -> "收藏榜" }
        UmEventReporter.reportPageView(PageViewModel("壁纸排行榜", title2, title1))
    }

    companion object {
        /**
         * The argument keys match the ones read by the lazy tabType and listType properties.
         */
        fun newInstance(tabType: BindingMode, listType: Int) =
            WallpaperRankListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("tabType", tabType)
                    putInt("listType", listType)
                }
            }
    }
}
