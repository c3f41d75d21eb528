/*
 * Chooses the item layout from the kind of activity hosting the VideoPlayerView; the model and
 * position are ignored, so all items in one list share a layout.
 */
package com.jalrotro.richway.wallpaper.video

import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity
import com.xcs.ttwallpaper.R

class LayoutTypeResolver(private val view: VideoPlayerView) :
    (WallpaperModel, Int) -> Int {

    override fun invoke(model: WallpaperModel, position: Int): Int {
        val context = view.context
        if (context is VideoDetailActivity) {
            return R.layout.item_detail_video
        } else if (context is CallShowDetailActivity) {
            return R.layout.item_detail_call
        } else if (context is ChargeDetailActivity) {
            return R.layout.item_detail_charge
        } else if (context is SkinDetailActivity) {
            return R.layout.item_detail_skin
        }
        // Any other context falls back to the video layout. This includes a ContextWrapper around
        // one of these activities, since the is checks match only the activity itself.
        return R.layout.item_detail_video
    }
}
