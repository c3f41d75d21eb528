/*
 * Plays a saved video file or URL as a silent, looping live wallpaper with AliPlayer. The
 * companion saves the path in SettingsHolder and opens the live-wallpaper chooser.
 * replaceVideoWallpaper first clears the wallpaper when this service is already the active one.
 * Each VideoEngine creates a player when its surface appears, reads the saved path and prepares
 * the player on that surface. Once prepared it plays, and later visibility changes start or pause
 * it. A playback error clears the whole wallpaper, and the player is released when either the
 * surface or the engine goes away.
 */
package com.jalrotro.richway.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import storage.SettingsHolder
import java.io.IOException

class VideoWallPaperService : WallpaperService() {

    /**
     * Read each time a surface is created, so a newly saved path takes effect on the next surface.
     */
    private fun getVideoPath() = SettingsHolder.videoPath

    companion object VideoLauncher {

        fun clearWallpaper(context: Context) {
            try {
                val manager = WallpaperManager.getInstance(context)
                manager.clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun saveVideoPath(path: String) {
            SettingsHolder.videoPath = path
        }

        fun applyVideoWallpaper(context: Context, path: String) {
            // Saved before the chooser starts, because the engine reads the path from
            // SettingsHolder and not from the intent.
            saveVideoPath(path)
            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
            intent.putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                ComponentName(context, VideoWallPaperService::class.java)
            )
            context.startActivity(intent)
        }

        fun replaceVideoWallpaper(context: Context,videoPath: String) {
            val manager = WallpaperManager.getInstance(context)
            val wallpaperInfo = manager.wallpaperInfo
            // 当前壁纸已是本服务时先清除，再重新设置
            if (wallpaperInfo != null && "com.jalrotro.richway.service.VideoWallPaperService" == wallpaperInfo.serviceName) {
                try {
                    val manager = WallpaperManager.getInstance(context)
                    manager.clear()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            applyVideoWallpaper(context,videoPath)
        }

    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine(), IPlayer.OnErrorListener, IPlayer.OnPreparedListener {
        private var player: AliPlayer? = null
        // False from each reset until onPrepared; while it is false, visibility changes leave the
        // player alone.
        private var isPrepared = false

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)

            player = AliPlayerFactory.createAliPlayer(this@VideoWallPaperService)

            // Plays in a loop, scaled to fill the screen and cropped, with the sound muted.
            player!!.isAutoPlay = true
            player!!.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            player!!.isLoop = true
            player!!.volume = 0f

            // playVideo does nothing when player is null.
            playVideo(getVideoPath())
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (isPrepared) {
                if (visible) {
                    player!!.start()
                } else {
                    player!!.pause()
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            player!!.stop()
            player!!.release()
            // Cleared here so that onDestroy skips a second stop and release when the surface went
            // first.
            player = null
        }

        private fun playVideo(url: String) {
            player?.let {
                // reset drops any earlier source before the new one is set.
                it.reset()
                isPrepared = false
                try {
                    it.setOnPreparedListener(this)
                    it.setOnErrorListener(this)
                    it.setSurface(surfaceHolder.surface)
                    val uriSource = UrlSource()
                    uriSource.uri = url
                    it.setDataSource(uriSource)
                    it.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            player?.let {
                it.stop()
                it.release()
                player = null
            }
        }

        override fun onError(errorInfo: ErrorInfo) {
            // Any playback error removes the wallpaper, which returns the device to the system
            // default.
            VideoLauncher.clearWallpaper(this@VideoWallPaperService.applicationContext)
        }

        override fun onPrepared() {
            isPrepared = true
            // This runs even while the wallpaper is hidden; the next visibility change pauses it.
            player?.start()
        }

    }

}
