/*
 * Plays one of two videos as a muted, looping, aspect-fill live wallpaper through AliPlayer,
 * switching by device orientation. onSurfaceCreated builds the player and prepares the primary
 * video. prepareVideo resets the player, clears prepared, attaches the listeners and the surface,
 * and starts preparing. onPrepared then starts or pauses playback according to visibility, and
 * visibility changes only touch the player once it is prepared. The companion saves both paths to
 * SettingsHolder and opens the system live-wallpaper screen for this service.
 */
package com.jalrotro.richway.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import config.SettingsHolder
import java.io.IOException

class DoubleVideoWallPaperService : WallpaperService() {

    private fun getPrimaryPath() = SettingsHolder.getPrimaryPath()
    private fun getSecondaryPath() = SettingsHolder.getSecondaryPath()

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine(), IPlayer.OnPreparedListener, IPlayer.OnErrorListener {

        private var player: AliPlayer? = null
        private var prepared = false

        // 0：竖屏，1：横屏
        private var orientation = 0
        // The bands here are wider than in the image engine. Angles 61–119 and 241–299 switch to
        // landscape and load the secondary video; 151–209, 0–29 and 331–359 switch to portrait and
        // load the primary video. Other angles between 30 and 330, such as 40, keep the current
        // video.
        private val orientationListener: OrientationEventListener =
            object : OrientationEventListener(this@DoubleVideoWallPaperService) {
                override fun onOrientationChanged(degrees: Int) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return
                    }

                    if (degrees in 30..330) {
                        if (degrees in 61 until 120) {
                            if (orientation == 0) {
                                orientation = 1
                                prepareVideo(getSecondaryPath())
                            }
                        } else if (degrees in 151 until 210) {
                            if (orientation == 1) {
                                orientation = 0
                                prepareVideo(getPrimaryPath())
                            }
                        } else if (degrees in 241 until 300) {
                            if (orientation == 0) {
                                orientation = 1
                                prepareVideo(getSecondaryPath())
                            }
                        }
                    } else {
                        if (orientation == 1) {
                            orientation = 0
                            prepareVideo(getPrimaryPath())
                        }
                    }
                }
            }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onDestroy() {
            super.onDestroy()
            // The player is already null here if onSurfaceDestroyed ran, so this let block is
            // skipped in that case.
            player?.let {
                it.stop()
                it.release()
                player = null
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Even with auto-play on, onPrepared still decides whether to start or pause, based on
            // isVisible.
            player = AliPlayerFactory.createAliPlayer(this@DoubleVideoWallPaperService).apply {
                setAutoPlay(true)
                scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                isLoop = true
                val volume = 0.0f
                setVolume(volume)
            }
            // The engine always begins with the primary, portrait video.
            prepareVideo(getPrimaryPath())
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                orientationListener.enable()
                // Before prepare completes there is nothing to start; onPrepared starts playback
                // later if the wallpaper is still visible.
                if (prepared) player!!.start()
            } else {
                if (prepared) player!!.pause()
                orientationListener.disable()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            player!!.apply {
                stop()
                release()
            }
            // After this, prepareVideo and onDestroy see null and do nothing, until a new surface
            // creates a new player.
            player = null
        }

        override fun onPrepared() {
            // From here on, onVisibilityChanged may call start and pause directly.
            prepared = true
            if (isVisible) player?.start() else player?.pause()
        }

        override fun onError(info: ErrorInfo?) {
            // Any playback error resets the system wallpaper to the default through
            // clearWallpaper.
            clearWallpaper(applicationContext)
        }

        // Does nothing while player is null. reset drops the previous source, and prepared stays
        // false until onPrepared fires for the new one.
        private fun prepareVideo(path: String) {
            player?.let {
                it.reset()
                prepared = false
                try {
                    it.setOnPreparedListener(this)
                    it.setOnErrorListener(this)
                    // surfaceHolder is the Engine's own holder, so the video renders straight onto
                    // the wallpaper surface.
                    it.setSurface(surfaceHolder.surface)
                    val urlSource = UrlSource()
                    urlSource.uri = path
                    it.setDataSource(urlSource)
                    it.prepare()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * WallpaperManager.clear resets to the system default wallpaper; an IOException is only
         * printed.
         */
        fun clearWallpaper(context: Context) {
            val wallpaperManager = WallpaperManager.getInstance(context)
            try {
                wallpaperManager.clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun savePaths(path1: String, path2: String) {
            SettingsHolder.setPrimaryPath(path1)
            SettingsHolder.setSecondaryPath(path2)
        }

        private fun applyLiveWallpaper(context: Context, path1: String, path2: String) {
            // The paths are stored before the chooser opens, so the engine reads the new values
            // when it creates its surface.
            savePaths(path1, path2)
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, DoubleVideoWallPaperService::class.java)
            )
            context.startActivity(intent)
        }

        /**
         * horizontalPath is stored as the primary path, which plays at orientation 0, and
         * verticalPath as the secondary path, which plays at orientation 1.
         */
        fun replaceLiveWallpaper(context: Context, horizontalPath: String, verticalPath: String) {
            val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
            if (wallpaperInfo != null) {
                // This compares the service class name as a string; when this service is already
                // the active wallpaper, it is cleared before the chooser opens again.
                if ("com.jalrotro.richway.service.DoubleVideoWallPaperService" == wallpaperInfo.serviceName) {
                    try {
                        WallpaperManager.getInstance(context).clear()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            applyLiveWallpaper(context, horizontalPath, verticalPath)
        }
    }

}
