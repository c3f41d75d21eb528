/*
 * Fetches the wallpaper types for this page's mode once the state layout starts loading, then
 * builds both the tab strip and the ViewPager2 from that one list, so tab i and page i are the
 * same type. The MagicIndicator is not tied to the pager by itself: tab taps set the pager's
 * current item, and a page change callback forwards every pager event back to the indicator.
 */
package com.jalrotro.richway.wallpaper.home

import android.content.Context
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseBindingFragment
import app.binding2.BindingMode
import app.ui.binding.TabWallpaperBinding
import app.wallpaper.home.WallpaperListFragment
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperTypeModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import ui.adapter.FragmentPagerAdapter

/**
 * One page of the wallpaper home (static or dynamic): the server's wallpaper types as tabs, each
 * tab a [WallpaperListFragment] of that type.
 */
class WallpaperTabFragment : BaseBindingFragment<TabWallpaperBinding>() {

    /**
     * Read from the arguments that newInstance writes; the cast fails if the fragment was created
     * without them.
     */
    private val mode by lazy { arguments?.getSerializable("mode") as BindingMode }

    override fun initView() {
    }

    override fun loadData() {
        // The block runs when showLoading below triggers the refresh.
        binding.stateLayout.onRefresh {
            scope {
                val types = Post<List<WallpaperTypeModel>>(Api.WALLPAPER_TAB) {
                    // Static mode asks for type 1, and every other mode asks for type 2.
                    addCommonBody("type" to if (mode == BindingMode.Static) 1 else 2)
                }.await()
                showTypes(types)
            }
        }.showLoading()
    }

    private fun showTypes(types: List<WallpaperTypeModel>) {
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = types.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = types[index].name
                    setOnClickListener { binding.viewpager.currentItem = index }
                }

            // No indicator is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.magicIndicator.navigator = navigator
        binding.viewpager.adapter = FragmentPagerAdapter(this, types.map {
            // A type whose item list is null gets an empty list rather than null.
            WallpaperListFragment.create(mode, it.id, it.item ?: emptyList(), it.name)
        })
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }
        })
        // Content is shown only after the navigator and the pager hold the fetched types.
        binding.stateLayout.showContent()
    }

    companion object {
        fun newInstance(mode: BindingMode) = WallpaperTabFragment().apply {
            // The mode travels as a Serializable argument, so a recreated fragment gets it back.
            arguments = Bundle().apply { putSerializable("mode", mode) }
        }
    }
}
