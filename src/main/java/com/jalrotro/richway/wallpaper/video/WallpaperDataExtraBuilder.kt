/*
 * Fills a launch intent for a detail page. It puts the activity's wallpaperData under the "data"
 * extra after setting its currentPosition to the clicked item and its list to the adapter's
 * models.
 */
package com.jalrotro.richway.wallpaper.video

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel

/**
 * WallpaperData 额外数据构建器。
 */
class WallpaperDataExtraBuilder(
    private val activity: VideoDetailActivity,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        putWallpaperData(intent)
    }

    fun putWallpaperData(intent: Intent) {
        intent.putExtra(
            "data",
            activity.wallpaperData.apply {
                currentPosition = holder.modelPosition
                list = adapter.models as List<WallpaperModel>
            })
    }
}
