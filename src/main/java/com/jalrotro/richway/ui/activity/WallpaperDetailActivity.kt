/*
 * Shows a swipeable list of wallpapers passed in through the Intent, with one detail fragment per
 * item, opening at a given position. newIntent packs the list, the start index and a ListSource
 * id. initView reads them, fills WallpaperPagerAdapter and attaches it to the ViewPager2 only when
 * a list is present. The adapter picks a fragment class from each wallpaper's type and keys
 * fragments by wallpaper id. Settling swipes are reported to Umeng analytics, and each exit
 * through finish returns RESULT_OK.
 */
package com.jalrotro.richway.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.api.StaticWallpaperListApi
import com.umeng.analytics.MobclickAgent
import databinding.ActivityWallpaperDetailBinding
import detail.TypeFiveWallpaperDetailFragment
import androidx.fragment.app.Fragment
import tracker.PageTracker
import wallpaper.DynamicWallpaperDetailFragment
import wallpaper.LiveWallpaperDetailFragment
import wallpaper.StaticWallpaperDetailFragment
import wallpaper.VideoOnlyWallpaperDetailFragment
import wallpaper.VideoWallpaperDetailFragment

class WallpaperDetailActivity : BaseActivity<ActivityWallpaperDetailBinding>() {

    companion object {

        fun newIntent(
            context: Context,
            wallPaperList: ArrayList<StaticWallpaperListApi.Wallpaper>,
            currentPosition: Int,
            source : ListSource
        ): Intent {
            val intent = Intent(context, WallpaperDetailActivity::class.java)
            intent.putParcelableArrayListExtra("exra.wallpaper.list", wallPaperList)
            intent.putExtra("exra.wallpaper.list.current.position", currentPosition)
            intent.putExtra("exra.wallpaper.list.source", source.sourceId)
            return intent
        }

    }

    // 每个页面的id唯一标记
    enum class ListSource(val sourceId: Int) {
        HOMELIST(1),
        RANKINGLIST(2),
        COLLECTLIST(3),
        SEARCHLIST(4),
        SEARCH_RECOMMEND_LIST(5),
        TAG_RECOMMEND_LIST(6);
    }

    private lateinit var mAdapter: WallpaperPagerAdapter
    private val wallpaperListProvider by lazy { intent.getParcelableArrayListExtra<StaticWallpaperListApi.Wallpaper>("exra.wallpaper.list") }
    private val sourceProvider by lazy { intent.getIntExtra("exra.wallpaper.list.source", 0) }

    /**
     * onBackPressed also goes through here, so closing by back or by finish reports RESULT_OK.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    private val currentPageLiveData: MutableLiveData<Int> = MutableLiveData()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {
        mAdapter = WallpaperPagerAdapter(this)

        // Without a list, the pager gets no adapter and the screen stays empty.
        if (getWallpaperList() != null) {
            mAdapter.setItems(getWallpaperList())
            // 页面适配器绑定
            binding.viewPager.adapter = mAdapter
            // Keeps one page on each side of the current one created.
            binding.viewPager.offscreenPageLimit = 1
            val position = intent.getIntExtra("exra.wallpaper.list.current.position", 0)
            // This must follow the adapter assignment. Passing false jumps to the start item
            // without animating; for example, position 3 shows the fourth wallpaper at once.
            binding.viewPager.setCurrentItem(position, false)

            initPageState()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // SETTLING follows a released drag or an animated page change, so the event is
                // counted per swipe rather than per scroll frame.
                if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                    MobclickAgent.onEvent(this@WallpaperDetailActivity, "sxhdcf.IM")
                }
            }

            override fun onPageScrolled(position: Int,positionOffset: Float, positionOffsetPixels: Int){
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }



            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

            }
        })

        PageTracker.onDetailOpened()
    }

    private fun initPageState() {
    }

    class WallpaperPagerAdapter(fragmentActivity: FragmentActivity?) :
        FragmentStateAdapter(fragmentActivity!!) {

        private val items: MutableList<StaticWallpaperListApi.Wallpaper> = mutableListOf<StaticWallpaperListApi.Wallpaper>()


        /**
         * Types 1 to 5 each get their own fragment along with the position. Any other type,
         * including 0, falls back to the static fragment, which is not given a position.
         */
        override fun createFragment(position: Int): Fragment {
            return when (items[position].type) {
                1 -> {
                    DynamicWallpaperDetailFragment.newInstance(items[position], position)
                }

                2 -> {
                    LiveWallpaperDetailFragment.newInstance(items[position], position)
                }

                3 -> {
                    VideoWallpaperDetailFragment.newInstance(items[position], position)
                }

                4 -> {
                    VideoOnlyWallpaperDetailFragment.newInstance(items[position], position)
                }

                5 -> {
                    TypeFiveWallpaperDetailFragment.newInstance(items[position], position)
                }

                else -> {
                    StaticWallpaperDetailFragment.newInstance(items[position])
                }
            }
        }

        /**
         * A null list leaves the current items untouched. No change is signalled, and initView
         * does not need one because it calls this before attaching the adapter.
         */
        fun setItems(data: List<StaticWallpaperListApi.Wallpaper>?) {
            data?.let {
                items.clear()
                items.addAll(data)
            }
        }

        override fun getItemCount(): Int = items.size + 0

        /**
         * FragmentStateAdapter keys saved fragments by these wallpaper ids, so two items with the
         * same id share one key. A position equal to the size returns -1, and getItemCount never
         * lets the pager ask for it.
         */
        override fun getItemId(position: Int): Long = if (position == items.size) -1L else items[position].id.toLong()

        /**
         * This must agree with getItemId, because the adapter asks it whether a saved fragment
         * still belongs to the list.
         */
        override fun containsItem(itemId: Long): Boolean = items.any { it.id.toLong() == itemId }

    }

    fun getCurrentPage(): Int {
        return binding.viewPager.currentItem
    }

    fun getCurrentPageLiveData(): MutableLiveData<Int> {
        return currentPageLiveData
    }

    fun getWallpaperList(): ArrayList<StaticWallpaperListApi.Wallpaper>? {
        return wallpaperListProvider
    }

    fun getSource(): Int {
        return sourceProvider
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
