/*
 * Handles a preview click. When the view is not already previewing, it starts the host activity's
 * own preview and calls uploadPoint(1, position). In every case it then calls setPreview with the
 * position.
 */
package com.jalrotro.richway.wallpaper.video

import com.drake.brv.BindingAdapter
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity

class PreviewClickHandler(private val view: VideoPlayerView) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if (!view.previewing) {
            if (holder.context is CallShowDetailActivity) {
                (holder.context as CallShowDetailActivity).startPreview()
            } else if (holder.context is ChargeDetailActivity) {
                (holder.context as ChargeDetailActivity).togglePreview()
            } else if (holder.context is SkinDetailActivity) {
                (holder.context as SkinDetailActivity).showPreview()
            }
            // This call also runs when the context matches none of the three activities.
            view.uploadPoint(1, holder.modelPosition)
        }
        view.setPreview(holder.modelPosition)
    }
}
