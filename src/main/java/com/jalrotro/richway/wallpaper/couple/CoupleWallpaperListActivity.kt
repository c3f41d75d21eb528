/*
 * Shows a paged list of couple wallpaper pairs, each row with two images, with native ad cards
 * mixed in. setupRefresh wires the refresh layout so that each refresh or load-more runs
 * loadCoupleWallpapers. That method posts a page request, places card models with id -1 among the
 * records and hands them to the adapter built in initView. The adapter binds ads on card rows and
 * names, counts and images on wallpaper rows. Tapping either image opens VideoDetailActivity with
 * both wallpapers and the tapped index, and the back button closes the screen behind a 400 ms
 * debounce.
 */
package com.jalrotro.richway.wallpaper.couple

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.wallpaper.video.VideoDetailActivity
import com.xcs.ttwallpaper.R
import app.ad.AdManager
import app.ad.AdScene
import app.binding.AppUtil
import app.binding.DrawableRequestListener
import app.binding.UmEventReporter
import app.binding.startActivity
import app.ui.binding.CoupleWallpaperItemBinding
import app.ui.binding.CoupleWallpaperListBinding
import app.ui.binding.ItemNavCardBinding
import app.ui2.AppBarStateListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.InvocationTargetException

class CoupleWallpaperListActivity : BaseActivity<CoupleWallpaperListBinding>() {

    /**
     * Holds the total page count from the last response (data.pages), written in
     * loadCoupleWallpapers.
     */
    private var page = 1

    override fun initView() {
        // Pushes the toolbar down by the status bar height so it is not drawn under the immersive
        // status bar.
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.toolbar)
            .init()

        binding.ivBack.setOnClickListener(DebouncedClickListener(binding.ivBack, this))

        // Swaps the list background between the expanded and collapsed app bar states; other
        // states keep the current background.
        binding.mainAppbar.addOnOffsetChangedListener(AppBarOffsetListener(binding))
        binding.refreshLayout.setEnableLoadMore(true)
        binding.recyclerView.linear().setup {
            addType<CoupleWallpaperModel>() {
                // Models with id -1 come from createNavCardModel and use the ad card layout; every
                // record from the server uses the wallpaper row layout.
                if (id == -1) {
                    R.layout.item_nav_card
                } else {
                    R.layout.item_couple_wallpaper_list
                }
            }

            onBind {
                val data = getModelOrNull<CoupleWallpaperModel>() ?: return@onBind
                // Binds by reflection, calling the generated static bind(View) on the item view,
                // and caches the first binding that succeeds in this.viewBinding for when the
                // holder is recycled. A bind that throws arrives wrapped in
                // InvocationTargetException and yields null, so a row whose layout lacks the
                // wallpaper views falls through to the card block below.
                val viewBinding: CoupleWallpaperItemBinding? = if (this.viewBinding == null) {
                    try {
                        val bound = CoupleWallpaperItemBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? CoupleWallpaperItemBinding
                        this.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    this.viewBinding as? CoupleWallpaperItemBinding
                }
                if (viewBinding != null) {
                    val binding = (viewBinding)
                    binding.tvName.text = data.name
                    binding.tvDownloadNum.text = context.resources.getString(R.string.howmany_people_use,data.downloadNum)
                    // The VIP badge shows only when the wallpaper is VIP and the build is not a
                    // debug build.
                    binding.ivVip.visibility = if (data.vipFlag&& !AppUtil.isDebugBuild()) View.VISIBLE else View.GONE
                    // coupleWallpapers is read at indexes 0 and 1; a list shorter than two throws
                    // here, the exception is printed and the remaining images are left unloaded.
                    try {
                        val imageView = binding.image
                        val request = Glide.with(imageView)
                            .load(data.coupleWallpapers[0].url)
                            .placeholder(R.drawable.img_place_holder)
                            .listener(DrawableRequestListener(imageView))
                        // Each image is center-cropped and then rounded with a 10 dp radius
                        // converted through the system display metrics, for example 30 px at
                        // density 3.
                        request.transform(
                            CenterCrop(),
                            RoundedCorners(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            )
                        )
                        request.into(imageView)
                        val imageView2 = binding.image2
                        val request2 = Glide.with(imageView2)
                            .load(data.coupleWallpapers[1].url)
                            .placeholder(R.drawable.img_place_holder)
                            .listener(DrawableRequestListener(imageView2))
                        request2.transform(
                            CenterCrop(),
                            RoundedCorners(
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            )
                        )
                        request2.into(imageView2)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Once the wallpaper binding is cached, this.viewBinding is non-null and this safe
                // cast gives null, so only card rows reach AdManager.showNative.
                val cardBinding: ItemNavCardBinding? = if (this.viewBinding == null) {
                    try {
                        val bound = ItemNavCardBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, itemView) as? ItemNavCardBinding
                        this.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    this.viewBinding as? ItemNavCardBinding
                }
                if (cardBinding != null) {
                    AdManager.showNative(
                        AdScene.nav_card,
                        cardBinding.root
                    ) {
                        // The callback removes the card's own model from the adapter and notifies
                        // the removal, so the slot disappears from the list.
                        mutable.removeAt(modelPosition)
                        notifyItemRemoved(modelPosition)
                    }
                }
            }

            onClick(R.id.image, R.id.image2) { position ->
                var responsePosition = 1
                if (position == R.id.image){
                    responsePosition = 0
                }
                val data = getModel<CoupleWallpaperModel>()
                val wallpapers = ArrayList<WallpaperModel>()
                // Both halves of the pair are always passed with type 8, the pair name as title
                // and the uploader name as author, so the detail screen receives the whole pair
                // whichever image was tapped.
                wallpapers.add(WallpaperModel(
                    id = data.coupleWallpapers[0].id,
                    type = 8,
                    url = data.coupleWallpapers[0].url,
                    dynamicUrl = data.coupleWallpapers[0].coupleUrl,
                    title = data.name,
                    collectFlag = data.coupleWallpapers[0].isYes,
                    vipFlag = data.vipFlag,
                    authorName = data.userName,
                    useNumber = data.coupleWallpapers[0].downloadNum
                ))
                wallpapers.add(WallpaperModel(
                    id = data.coupleWallpapers[1].id,
                    type = 8,
                    url = data.coupleWallpapers[1].url,
                    dynamicUrl = data.coupleWallpapers[1].coupleUrl,
                    title = data.name,
                    collectFlag = data.coupleWallpapers[1].isYes,
                    vipFlag = data.vipFlag,
                    authorName = data.userName,
                    useNumber = data.coupleWallpapers[1].downloadNum
                ))
                // The first argument is the starting index and the last is the two-item list.
                val wallpaperData = WallpaperData(responsePosition,null,null, null,0,0, wallpapers)
                this@CoupleWallpaperListActivity.startActivity(VideoDetailActivity::class.java) {
                    putExtra("data", wallpaperData)
                    putExtra("isCoupleWall", true)
                }
            }
        }

        setupRefresh()
    }

    /**
     * Returns a card model only when a nav_card ad is already cached, so a card slot with no ad
     * ready is skipped instead of showing an empty card.
     */
    private fun createNavCardModel(): CoupleWallpaperModel? =
        if (AdManager.hasCache(AdScene.nav_card)) {
            CoupleWallpaperModel(-1)
        } else {
            null
        }

    private fun setupRefresh() {
        // When a load fails and the error callback's receiver is a ViewGroup, its top margin is
        // set to -257 dp, which pulls that view upward.
        binding.refreshLayout.onError { _ ->
            (this as? ViewGroup)?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -257f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                it.layoutParams = layoutParams
            }
        }
            .onRefresh {
                // Each refresh or load-more runs loadCoupleWallpapers in a scope tied to the
                // refresh layout and passes the layout in so its current index can be read.
                this@onRefresh.scope {
                    loadCoupleWallpapers(this@onRefresh)
                }
            }
            .refresh()
        // Reports the page view once, with isPageLoad false, after the first refresh starts; later
        // pages are reported from loadCoupleWallpapers with isPageLoad true.
        postPageInfo(false)
    }

    private fun postPageInfo(isUpdate: Boolean) {
        // 情侣壁纸列表页事件
        val pageName = "情侣壁纸"
        UmEventReporter.reportPageView(
            PageViewModel(
                pageTitle = pageName,
                pageSubcategory = "",
                isPageLoad = isUpdate,
            )
        )
    }

    private suspend fun CoroutineScope.loadCoupleWallpapers(refreshLayout: PageRefreshLayout) {
        // Requests 20 records for the page number held in refreshLayout.index and suspends until
        // the response arrives.
        val data = Post<CoupleWallpaperListData>("coupleWallpaper/list") {
            addCommonBody(
                "size" to 20,
                "current" to refreshLayout.index
            )
        }.await()
        page = data.pages
        // A null records list gives null items, and then nothing is added and no page event is
        // reported.
        val items = data.records?.let { records ->
            val list = ArrayList<Any>()
            val actualPos = refreshLayout.index
            // On page 1 a card goes before records 5, 10 and 15, so 20 records become up to 23
            // models.
            if (actualPos == 1){
                records.forEachIndexed { index, teacher ->
                    if (index != 0 && index % 5 == 0) {
                        val navCard = createNavCardModel()
                        navCard?.let { list.add(it) }
                    }
                    list.add(teacher)
                }
            } else {
                // Later pages continue the spacing from what is already shown by counting the
                // models after the last card. With no card in the list yet, the count is 0 and
                // spacing restarts as on page 1.
                val total = binding.recyclerView.models as List<CoupleWallpaperModel>
                // 最后一个导航卡片之后的条目数
                val minPos = total.indexOfLast { it.id == -1 }
                var noNavCardSize = if (minPos != -1) {
                    total.subList(minPos + 1, total.size).size
                } else {
                    0
                }
                // More than five items since the last card puts a card at the top of the new page
                // and resets the count to 0.
                if (noNavCardSize > 5){
                    val navCard = createNavCardModel()
                    navCard?.let { list.add(it) }
                    noNavCardSize = 0
                }
                // With a count n between 1 and 5, a card goes before each record whose index plus
                // n is a multiple of 5. For example, n = 3 places cards before records 2, 7, 12
                // and 17, and n = 5 puts one before record 0.
                records.forEachIndexed { index, teacher ->
                    if (noNavCardSize == 0) {
                        if (index % 5 == 0 && index != 0) {
                            val navCard = createNavCardModel()
                            navCard?.let { list.add(it) }
                        }
                    } else if ((index + noNavCardSize) % 5 == 0) {
                        val navCard = createNavCardModel()
                        navCard?.let { list.add(it) }
                    }
                    list.add(teacher)
                }
            }
            list
        }
        if (items != null) {
            if (refreshLayout.index > 1){ // 第二次加载开始，上报页面更新事件
                postPageInfo(true)
            }
            // The lambda tells the layout whether more pages exist. With 4 pages, load-more stays
            // enabled after pages 1 to 3 and stops after page 4.
            refreshLayout.addData(items) { refreshLayout.index < data.pages }
        }
    }

    class AppBarOffsetListener(private val binding: CoupleWallpaperListBinding) : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
            when (state) {
                State.EXPANDED -> binding.scrollableHost.setBackgroundResource(R.drawable.bg_wallpaper_lover_list)
                State.COLLAPSED -> binding.scrollableHost.setBackgroundResource(R.drawable.bg_wallpaper_lover_list2)
                else -> {}
            }
        }
    }

    // 防抖点击监听器
    private class DebouncedClickListener(
        private val view: View,
        private val activity: CoupleWallpaperListActivity
    ) : View.OnClickListener {
        /**
         * The last accepted click time is kept in the back button's tag. A click more than 400 ms
         * after it finishes the activity, and the first click always passes because a missing tag
         * counts as 0.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val tag = view.tag as? Long ?: 0L
            if (currentTime - tag > 400) {
                view.tag = currentTime
                activity.finish()
            }
        }
    }
}
