/*
 * Keeps the player of a VideoPlayerView attached to a TextureView. Each new SurfaceTexture is
 * wrapped in a Surface and handed to the player, and that wrapper is released when the texture is
 * destroyed.
 */
package com.jalrotro.richway.wallpaper.video

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * {@link TextureView} 回调，用于控制 Player。
 */
class SurfaceTextureCallback(private val view: VideoPlayerView) :
    TextureView.SurfaceTextureListener {
    private var playerSurface: Surface? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The old Surface is released only after the player has been switched to the new one.
        val previous = playerSurface
        playerSurface = Surface(surface)
        view.player.setSurface(playerSurface)
        previous?.release()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        playerSurface?.release()
        playerSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }
}
