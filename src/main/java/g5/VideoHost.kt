package g5

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.aliyun.player.AliPlayer

/**
 * The view [VideoPlayer.attach] puts into a screen's container: it hands its surface to the
 * player and tells the screen's [Listener] when the surface exists.
 */
@SuppressLint("ViewConstructor")
class VideoHost(context: Context, private val player: AliPlayer, private val listener: Listener) :
    TextureView(context), TextureView.SurfaceTextureListener {

    /** What a screen playing a video hears from the player. */
    interface Listener {
        fun onPrepared()
        fun onRenderingStart()
        fun onSurfaceCreated() {}
        fun onMessage(msg: String)
        fun onVideoComplete()
        fun onVideoPause()
    }

    private var playerSurface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        playerSurface?.release()
        playerSurface = Surface(surface)
        player.setSurface(playerSurface)
        listener.onSurfaceCreated()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        player.setSurface(null)
        playerSurface?.release()
        playerSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
