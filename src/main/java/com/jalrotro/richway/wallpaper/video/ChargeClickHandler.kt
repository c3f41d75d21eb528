/*
 * Opens ChargeDetailActivity from a VideoDetailActivity with request code 10001, putting that
 * activity's wallpaperData, set to the clicked position and the adapter's whole model list, into
 * the intent. It then launches a coroutine with scopeNetLife on the view that calls showPreview
 * for the same position.
 */
package com.jalrotro.richway.wallpaper.video

import app.binding.startActivityForResultWithBlock
import com.drake.net.utils.scopeNetLife
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import kotlinx.coroutines.delay

class ChargeClickHandler(
    private val view: VideoPlayerView,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Any other context ends the click with no effect.
        val detailContext = holder.context as? VideoDetailActivity ?: return
        detailContext.startActivityForResultWithBlock(
            ChargeDetailActivity::class.java,
            10001
        ) {
            val data = detailContext.wallpaperData
            data.currentPosition = holder.modelPosition
            data.list = adapter.models as List<WallpaperModel>
            it.putExtra("data", data)
        }
        // showPreview runs 300 ms after the launch request.
        view.scopeNetLife {
            delay(300)
            view.showPreview(holder.modelPosition)
        }
    }
}
