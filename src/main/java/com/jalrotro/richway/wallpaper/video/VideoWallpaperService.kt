/*
 * Runs a live wallpaper that plays the video whose URL is stored in AppSettings.videoWallpaperUrl.
 * replaceVideoWallpaper stores a new URL and opens the system live-wallpaper chooser for this
 * service. Each engine creates its player in onCreate and plays or pauses it as visibility
 * changes. On each visibility change it also reloads the source when the stored URL differs from
 * the one kept in player.userData. The stored setting is the only link between the companion call
 * and running engines.
 */
package com.jalrotro.richway.wallpaper.video

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import java.io.IOException
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import app.kvstore.AppSettings
import app.media.configurePlayer
/**
 * 视频壁纸。
 */
class VideoWallpaperService : WallpaperService() {
    companion object {
        /**
         * Plays [videoPath] as the video wallpaper: saves it where the engine reads it and opens the
         * system's live-wallpaper picker on this service, clearing it first when it is the current one.
         */
        fun replaceVideoWallpaper(context: Context, videoPath: String) {
            val manager = WallpaperManager.getInstance(context)
            // A failed clear is only logged; the URL is still saved and the chooser still opened.
            if (manager.wallpaperInfo?.serviceName == VideoWallpaperService::class.java.name) {
                try {
                    manager.clear()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            AppSettings.instance.videoWallpaperUrl = videoPath
            context.startActivity(
                Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, VideoWallpaperService::class.java))
            )
        }
    }

    override fun onCreateEngine(): Engine {
        return WallpaperPlayerEngine()
    }

    inner class WallpaperPlayerEngine : Engine() {
        private var player: AliPlayer? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // With no URL stored the engine keeps a null player, so every later player call in it
            // is skipped.
            if (AppSettings.instance.videoWallpaperUrl.isEmpty()) {
                return
            }
            initPlayer()
        }

        private fun initPlayer() {
            player = AliPlayerFactory.createAliPlayer(this@VideoWallpaperService).apply {
                this.configurePlayer()
                setMute(AppSettings.instance.videoWallpaperSettingMute)
                isAutoPlay = true
                setSurface(surfaceHolder.surface)
                setDataSource(
                    UrlSource().apply {
                        uri = AppSettings.instance.videoWallpaperUrl
                    }
                )
                prepare()
                // userData records which URL is loaded so onVisibilityChanged can detect a newer
                // one.
                userData = AppSettings.instance.videoWallpaperUrl
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Example: after replaceVideoWallpaper saves a new path, the next visibility change
            // finds it differs from userData. It sets that source and prepares again before
            // calling start or pause.
            if (AppSettings.instance.videoWallpaperUrl != player?.userData) {
                player?.setDataSource(
                    UrlSource().apply {
                        uri = AppSettings.instance.videoWallpaperUrl
                    }
                )
                player?.userData = AppSettings.instance.videoWallpaperUrl
                player?.prepare()
            }
            if (visible) {
                player?.start()
            } else {
                player?.pause()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            player?.stop()
            player?.release()
        }
    }
}
