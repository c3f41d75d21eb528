/*
 * Pages vertically through the list passed in the data extra.
 */
package com.jalrotro.richway.wallpaper.interactive

import android.os.Parcelable
import app.pager.PagerFragmentAdapter
import app.ui.binding.ActivityMuyuDetailBinding
import app.wallpaper.interactive.MuyuDetailFragment
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.model.WallpaperData

/**
 * The interactive (wooden fish) wallpapers of a list, one [MuyuDetailFragment] per page, starting
 * at the tapped one.
 */
class MuyuDetailActivity : BaseActivity<ActivityMuyuDetailBinding>() {

    private val wallpaperData: WallpaperData by lazy {
        // A missing or differently typed extra falls back to an empty WallpaperData.
        intent.getParcelableExtra<Parcelable>("data") as? WallpaperData ?: WallpaperData()
    }

    /**
     * Empty when the intent has no trackId.
     */
    val trackId: String by lazy { intent.getStringExtra("trackId") ?: "" }

    override fun initView() {
        PagerFragmentAdapter(this, binding.viewPager)
            .vertical(true)
            .attach()
            .register(1, MuyuDetailFragment::class.java)
            .addData(wallpaperData.list)
        // Jumps to the tapped position without animation, after the data is added so that page
        // exists.
        binding.viewPager.setCurrentItem(wallpaperData.currentPosition, false)
    }
}
