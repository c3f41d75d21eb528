package com.jalrotro.richway.wallpaper.video

import android.content.Intent
import base.BaseAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel

/**
 * WallpaperData 额外数据构建器。
 */
class WallpaperDataExtraBuilder(
    private val activity: VideoDetailActivity,
    private val holder: BaseAdapter.ItemViewHolder,
    private val adapter: BaseAdapter,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        putWallpaperData(intent)
    }

    /**
     * Changes activity.wallpaperData in place before attaching it as the "data" extra.
     */
    fun putWallpaperData(intent: Intent) {
        intent.putExtra(
            "data",
            activity.wallpaperData.apply {
                currentPosition = holder.bindingPosition
                // Every adapter item must be a WallpaperModel. The cast itself does not check the
                // elements.
                list = adapter.items as List<WallpaperModel>
            })
    }
}
