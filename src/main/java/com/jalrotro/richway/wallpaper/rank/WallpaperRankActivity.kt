/*
 * Shows a two-page ranking screen. Page 0 is a WallpaperRankFragment for the Dynamic type and page
 * 1 is one for the Static type. The two header text views only set the ViewPager2's current page.
 * The page-change callback registered in initView then restyles both headers, so the visible tab
 * and its highlight stay in step whether the user taps a header or swipes.
 */
package com.jalrotro.richway.wallpaper.rank

import ui.adapter.ActivityPagerAdapter
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import app.ui.binding.ActivityWallpaperRankBinding
import app.binding2.BindingMode as WallpaperType
class WallpaperRankActivity : BaseActivity<ActivityWallpaperRankBinding>() {

    /**
     * Created on first read, which happens in initView. The list order (Dynamic at 0, Static at 1)
     * must match the indices set by the two tab click handlers and checked in onPageSelected.
     */
    private val adapterLazy: ActivityPagerAdapter by lazy {
        ActivityPagerAdapter(
            this, listOf(
                WallpaperRankFragment.newInstance(WallpaperType.Dynamic),
                WallpaperRankFragment.newInstance(WallpaperType.Static),
            )
        )
    }

    val tabAdapter: ActivityPagerAdapter
        get() = adapterLazy


    /**
     * The unused View parameter lets this and the other handlers be passed as method references to
     * setOnClickListener.
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onPopularityTabClick(view: View) {
        binding.viewPager.currentItem = 0
    }

    private fun onSoarTabClick(view: View) {
        binding.viewPager.currentItem = 1
    }

    override fun initView() {
        // 设置沉浸式
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).statusBarDarkFont(true).keyboardEnable(true).init()

        binding.apply {
            ivBack.setOnClickListener(::onCloseClick)

            viewPager.adapter = tabAdapter

            // 添加页面改变监听
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position 0 makes the dynamic header 22sp and black and the static header
                    // 20sp and grey. Any other position does the reverse, so an added third page
                    // would also highlight the static header.
                    when (position) {
                        0 -> {
                            binding.tvDynamicWallpaper.textSize = 22f
                            binding.tvDynamicWallpaper.setTextColor(ColorUtils.getColor(com.alex.gromore.R.color.black))
                            binding.tvStaticWallpaper.textSize = 20f
                            binding.tvStaticWallpaper.setTextColor(ColorUtils.getColor(R.color.grey_color12))
                        }
                        else -> {
                            binding.tvDynamicWallpaper.textSize = 20f
                            binding.tvDynamicWallpaper.setTextColor(ColorUtils.getColor(R.color.grey_color12))
                            binding.tvStaticWallpaper.textSize = 22f
                            binding.tvStaticWallpaper.setTextColor(ColorUtils.getColor(com.alex.gromore.R.color.black))
                        }
                    }
                }
            })

            // These clicks only move the pager. Header sizes and colors change only through the
            // onPageSelected callback above.
            tvDynamicWallpaper.setOnClickListener(::onPopularityTabClick)
            tvStaticWallpaper.setOnClickListener(::onSoarTabClick)
        }
    }
}
