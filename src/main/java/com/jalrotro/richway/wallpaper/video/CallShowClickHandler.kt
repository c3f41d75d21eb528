package com.jalrotro.richway.wallpaper.video

import app.binding.startActivityForResultWithBlock
import com.drake.net.utils.scopeNetLife
import com.drake.brv.BindingAdapter
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import kotlinx.coroutines.delay

class CallShowClickHandler(
    private val view: VideoPlayerView,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Returns silently for any other context; the VideoDetailActivity's own wallpaperData is
        // filled with holder.modelPosition and the adapter list.
        val detailContext = holder.context as? VideoDetailActivity ?: return
        detailContext.startActivityForResultWithBlock(
            CallShowDetailActivity::class.java,
            10001
        ) {
            val data = detailContext.wallpaperData
            data.currentPosition = holder.modelPosition
            data.list = adapter.models as List<WallpaperModel>
            it.putExtra("data", data)
        }
        // showPreview runs 300 ms after the launch, which uses request code 10001 like the
        // charge handler.
        view.scopeNetLife {
            delay(300)
            view.showPreview(holder.modelPosition)
        }
    }
}
