/*
 * Builds an AliListPlayer for a VideoPlayerView. The player is configured and muted according to
 * which detail activity hosts it. It is wired so that preparing starts playback and the first
 * rendered frame hides the current item's loading spinner and preview image. The two companion
 * functions are the bodies of those listeners.
 */
package com.jalrotro.richway.wallpaper.video

import android.content.Context
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import app.media.configureListPlayer
import app.kvstore.AppSettings
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.jalrotro.richway.wallpaper.charge.ChargeDetailActivity
import com.jalrotro.richway.wallpaper.skin.SkinDetailActivity
import com.xcs.ttwallpaper.R

/**
 * 创建播放器实例。
 */
class CreatePlayerAction(
    private val context: Context,
    private val view: VideoPlayerView
) : () -> AliListPlayer {
    companion object {
        fun startPlayer(player: AliListPlayer) {
            player.start()
        }

        fun hideLoadingAndPreview(view: VideoPlayerView) {
            // Only the page at view.currentPosition is touched; if that position has no laid-out
            // view, nothing happens.
            view.recyclerView.layoutManager?.findViewByPosition(view.currentPosition)?.apply {
                findViewById<ProgressBar>(R.id.loadingView)?.isVisible = false
                findViewById<ImageView>(R.id.iv_preview)?.isVisible = false
            }
        }
    }

    override fun invoke(): AliListPlayer {
        val player = AliPlayerFactory.createAliListPlayer(context)
        player.configureListPlayer()
        // ChargeDetailActivity mutes when useVideoBGM is off, so that flag is negated; any other
        // host context is muted.
        player.setMute(
            when (context) {
                is VideoDetailActivity -> AppSettings.instance.videoWallpaperDetailMute
                is CallShowDetailActivity -> AppSettings.instance.callShowDetailMuteSwitch
                is ChargeDetailActivity -> !AppSettings.instance.chargeConfig.useVideoBGM
                is SkinDetailActivity -> AppSettings.instance.skinDetailMuteSwitch
                else -> true
            }
        )
        player.setOnPreparedListener { startPlayer(player) }
        player.setOnRenderingStartListener { hideLoadingAndPreview(view) }
        return player
    }
}
