package com.jalrotro.richway.wallpaper.video

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * {@link TextureView} 回调，用于控制 Player。
 */
class SurfaceTextureCallback(private val view: VideoPlayerView) :
    TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Every texture that becomes available is wrapped in a new Surface, which replaces the
        // player's current output.
        view.player.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this call.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }
}
