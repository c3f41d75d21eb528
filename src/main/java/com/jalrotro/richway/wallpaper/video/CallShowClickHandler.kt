package com.jalrotro.richway.wallpaper.video

import app.binding.startActivityResult
import b3.d_2
import com.drake.net.utils.scopeNetLife
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import kotlinx.coroutines.delay

class CallShowClickHandler(
    private val view: VideoPlayerView,
    private val adapter: d_2,
) : (d_2.a_2, Int) -> Unit {

    override fun invoke(holder: d_2.a_2, position: Int) {
        // Returns silently for any other context; the VideoDetailActivity's own wallpaperData is
        // filled with holder.n() and the adapter list.
        val detailContext = holder.context as? VideoDetailActivity ?: return
        startActivityResult(
            detailContext,
            CallShowDetailActivity::class.java,
            10001
        ) {
            val data = detailContext.wallpaperData
            data.currentPosition = holder.n()
            data.list = adapter.I() as List<WallpaperModel>
            putExtra("data", data)
        }
        // onDetailOpened runs 300 ms after the launch, which uses request code 10001 like the
        // charge handler.
        view.scopeNetLife {
            delay(300)
            view.onDetailOpened(holder.n())
        }
    }
}
