/*
 * Hosts a two-page wallpaper pager, with page 0 for Dynamic and page 1 for Static, plus tab
 * labels, a search entry and a first-run guide. initView sets up the pager, the click handlers and
 * a collector on pageEvents, then shows either the guide or an ad. Each resume calls
 * fetchRecommendModel, which posts once and caches the result. That result feeds the scrolling
 * search hints and searchKeyword, and is later passed to the search screen. The companion fields
 * are shared by every instance and outlive the view.
 */
package app.wallpaper.home

import android.animation.Animator
import android.content.res.Resources
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ad.AdManager
import app.base.BaseBindingFragment
import app.binding2.BindingMode
import app.binding.startActivity
import app.kvstore.AppSettings
import app.ui.binding.GuideLayoutBinding
import app.ui.binding.WallpaperHomeBinding
import app.ui2.GuideLayerBuilder
import com.drake.net.Post
import com.drake.net.utils.scopeLife
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperRecommendModel
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.view.EasyGuideLayer
import com.jalrotro.richway.wallpaper.home.WallpaperTabFragment
import com.jalrotro.richway.wallpaper.search.WallpaperSearchActivity
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ui.adapter.FragmentPagerAdapter

class WallpaperHomeFragment : BaseBindingFragment<WallpaperHomeBinding>() {

    /**
     * Page order sets the index mapping that the search click, the tab clicks and the page
     * callback all rely on: index 0 is Dynamic and index 1 is Static.
     */
    val pagerAdapter by lazy {
        FragmentPagerAdapter(
            this,
            listOf(
                WallpaperTabFragment.newInstance(BindingMode.Dynamic),
                WallpaperTabFragment.newInstance(BindingMode.Static)
            )
        )
    }

    companion object {
        /**
         * Mirrors the selected pager index and is written only in onPageSelected.
         */
        var currentPage = 0

        /**
         * Set from the lastWeek field of the recommendation response.
         */
        val searchKeyword = MutableLiveData<String>()

        /**
         * Emitting an index switches the pager while a view is collecting; with no replay, an
         * index emitted while nothing collects is dropped.
         */
        val pageEvents = MutableSharedFlow<Int>()
    }

    /**
     * Stays null until a fetch completes, so the next resume tries again.
     */
    var recommendModel: WallpaperRecommendModel? = null

    override fun initView() {
        initPager()

        val linSearch = binding.linSearch
        linSearch.setOnClickListener {
            // Ignore repeated clicks within 400 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the last accepted click time, and a null tag counts as 0, so the first
            // click always passes. Example: accepted at 1000, a click at 1300 gives 300, which is
            // not over 400, so it is ignored; a click at 1401 is accepted.
            val lastClickTime = linSearch.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                linSearch.tag = currentTimeMillis
                startActivity(WallpaperSearchActivity::class.java) {
                    // Any pager index other than 0 is sent as Static.
                    val wallpaperType: BindingMode =
                        if (binding.fraContainer.currentItem == 0) BindingMode.Dynamic else BindingMode.Static
                    putExtra("tabType", wallpaperType)
                    // The extra is added only once the recommendation model has been fetched.
                    recommendModel?.let { putExtra("data", it) }
                }
            }
        }

        val tvDynamicWallpaper = binding.tvDynamicWallpaper
        tvDynamicWallpaper.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvDynamicWallpaper.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvDynamicWallpaper.tag = currentTimeMillis
                binding.fraContainer.setCurrentItem(0)
            }
        }
        val tvStaticWallpaper = binding.tvStaticWallpaper
        tvStaticWallpaper.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = tvStaticWallpaper.tag as? Long
            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                tvStaticWallpaper.tag = currentTimeMillis
                binding.fraContainer.setCurrentItem(1)
            }
        }

        // Tied to the view lifecycle, so collection ends when the view is destroyed rather than
        // when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            pageEvents.collect { binding.fraContainer.setCurrentItem(it) }
        }

        // The guide is shown while the flag is false; the ad is shown only when the guide is
        // skipped.
        if (!AppSettings.instance.showeHomeGuide) {
            showGuide()
        } else {
            AdManager.showIntoAd(requireActivity())
        }
    }

    override fun loadData() {
        // Offsets conTop by the status bar height and uses dark status bar icons.
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.conTop)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()

    }

    fun fetchRecommendModel() {
        // A cached result makes each later resume return here at once.
        if (recommendModel != null) return
        // If the request fails, the lines after await don't run, leaving recommendModel null so a
        // later resume retries.
        scopeLife {
            val data = Post<WallpaperRecommendModel>("unifiedWallpaper/getInfo") {
                addCommonBody()
            }.await()

            val searchWords = data.wallpaperSearchWordList
            if (searchWords != null) {
                // Rotates the server's search titles, falling back to a fixed hint when the list
                // is absent.
                binding.searchTv.startWithList(searchWords.map { it.title })
            } else {
                binding.searchTv.startWithText(getString(R.string.search_like))
            }

            val lastWeek = data.lastWeek
            if (lastWeek != null) {
                // The keyword is only overwritten when present; otherwise the previous value is
                // kept.
                searchKeyword.value = lastWeek
            }
            // Assigned last, so the cache is filled only after the views were updated.
            recommendModel = data
        }
    }

    fun showGuide() {
        // The fragment's own animation plays under the guide and is hidden again when OK is
        // tapped.
        binding.animationGuide.visibility = View.VISIBLE
        binding.animationGuide.playAnimation()

        val builder = GuideLayerBuilder.createForView(binding.titleTopLay)
            .setLayoutRes(R.layout.layout_guide1)
            .setShape(0)
            .setGravity(Gravity.BOTTOM)
            .setViewListener { view, controller ->
                val guideView = GuideLayoutBinding.bind(view)
                // Clearing the listeners first keeps repeated view callbacks from stacking
                // duplicate listeners.
                guideView.animationGuide.removeAllAnimatorListeners()
                guideView.animationGuide.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // OK appears only after the guide animation ends, so the guide can't be
                    // dismissed earlier.
                    override fun onAnimationEnd(animation: Animator) {
                        guideView.tvOk.visibility = View.VISIBLE
                        val tvOk = guideView.tvOk
                        tvOk.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            val lastClickTime = tvOk.tag as? Long
                            if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                                tvOk.tag = currentTimeMillis
                                // Hides the background animation and signals HomeActivity by
                                // emitting 1 on its guideFlow.
                                binding.animationGuide.visibility = View.GONE
                                lifecycleScope.launch {
                                    HomeActivity.guideFlow.emit(1)
                                }
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                guideView.animationGuide.playAnimation()
            }
            .setDrawListener { canvas, rectF, paint ->
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                canvas.drawRoundRect(RectF(rectF), radius.toFloat(), radius.toFloat(), paint)
            }

        // Covers the whole activity with a dimmed backdrop and highlights the builder's view.
        EasyGuideLayer.forActivity(requireActivity())
            .setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.black4))
            .addItem(builder)
            .show()
    }

    fun initPager() {
        binding.fraContainer.adapter = pagerAdapter

        binding.fraContainer.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The selected tab gets 24 sp black text and its indicator, while the other tab gets
            // 22 sp grey text with its indicator hidden.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    binding.tvDynamicWallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    binding.tvDynamicWallpaper
                        .setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.black))
                    binding.imgSelDynamic.visibility = View.VISIBLE

                    binding.tvStaticWallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                    binding.tvStaticWallpaper
                        .setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.grey_color12))
                    binding.imgSelStatic.visibility = View.GONE
                } else {
                    binding.tvDynamicWallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                    binding.tvDynamicWallpaper
                        .setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.grey_color12))
                    binding.imgSelDynamic.visibility = View.GONE

                    binding.tvStaticWallpaper.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    binding.tvStaticWallpaper
                        .setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.black))
                    binding.imgSelStatic.visibility = View.VISIBLE
                }
                // Recorded after styling so shared readers see the current page.
                currentPage = position
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume but only requests while no model is cached.
        fetchRecommendModel()
    }
}
