/*
 * State lives in the object, so there is only one player at a time. A new attach tears down the
 * previous player before it builds the next one. attach wires the player's callbacks to the
 * listener, then adds a full-size host view that will give the player its surface. setSource and
 * release do nothing while no player is attached.
 */
package g5

import android.content.Context
import android.view.ViewGroup
import app.media.configurePlayer
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource

/**
 * The one preview player of a screen: [attach] makes it and its [VideoHost] in the screen's
 * container, [setSource] plays a source (it starts once prepared), [release] frees it.
 */
object VideoPlayer {
    private var player: AliPlayer? = null
    private var listener: VideoHost.Listener? = null

    fun attach(context: Context, container: ViewGroup, listener: VideoHost.Listener) {
        // The earlier player is stopped and freed, and its listener hears onVideoPause, before the
        // fields are overwritten.
        release()
        val player = AliPlayerFactory.createAliPlayer(context).apply {
            configurePlayer()
            isAutoPlay = true
            setOnPreparedListener { listener.onPrepared() }
            setOnRenderingStartListener { listener.onRenderingStart() }
            setOnCompletionListener { listener.onVideoComplete() }
            setOnErrorListener { listener.onMessage(it.msg) }
        }
        this.player = player
        this.listener = listener
        container.addView(VideoHost(context, player, listener), ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun setSource(source: UrlSource) {
        player?.apply {
            setDataSource(source)
            prepare()
        }
    }

    fun release() {
        player?.apply {
            stop()
            release()
        }
        // The listener hears onVideoPause even when no player existed.
        listener?.onVideoPause()
        // Clearing both fields makes a second release a no-op.
        player = null
        listener = null
    }
}
