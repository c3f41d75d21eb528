/*
 * Plays a video whose URL comes from remote config, rendering it into the inflated layout's
 * TextureView. An AliPlayer is created and prepared with autoplay while the view is built. A
 * surface listener hands the texture's Surface to the player when it appears and detaches it when
 * it goes away. Leaving the window stops and releases the player.
 */
package com.jalrotro.richway.wallpaper.skin

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import app.ui.binding.ViewSkinBinding
import app.kvstore.RemoteConfig
import app.media.configurePlayer
class SkinView(context: Context) : FrameLayout(context) {

    /**
     * Declared before the init block because property initializers and init run in source order,
     * and initPlayer uses binding.
     */
    val binding: ViewSkinBinding = ViewSkinBinding.inflate(LayoutInflater.from(getContext()), this, true)

    var player: AliPlayer? = null

    init {
        initPlayer()
    }

    fun initPlayer() {
        player = AliPlayerFactory.createAliPlayer(context)
        // The mute setting is read once, when the player is created.
        player?.setMute(RemoteConfig.instance.skinSettingMuteSwitch)
        player!!.configurePlayer()
        player?.setAutoPlay(true)
        val urlSource = UrlSource()
        val skin = RemoteConfig.instance.skinConfig
        urlSource.uri = skin.url
        player?.setDataSource(urlSource)
        player?.prepare()

        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            private var videoSurface: Surface? = null

            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Releases any Surface from an earlier availability callback before wrapping the
                // new texture.
                videoSurface?.release()
                videoSurface = Surface(surface)
                player?.setSurface(videoSurface)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                player?.surfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // The player is detached first so it stops drawing before its Surface is released.
                player?.setSurface(null)
                videoSurface?.release()
                videoSurface = null
                // Returning true tells the TextureView to release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }

        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.stop()
        player?.release()
    }
}
