/*
 * Runs a live wallpaper whose engine plays one of two stored videos and switches between them as
 * the device rotates. An AliPlayer and orientation listener are created only in onCreate, and only
 * when both URLs in AppSettings are non-empty; otherwise both stay null and every later call on
 * them is skipped. The sensor listener calls setOrientation, which loads url1 for portrait and
 * url2 for landscape. onVisibilityChanged reloads url1 if the stored pair has changed, then starts
 * or pauses playback and the sensor together.
 */
package com.jalrotro.richway.wallpaper.dual

import android.hardware.SensorManager
import android.service.wallpaper.WallpaperService
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.source.UrlSource
import app.kvstore.AppSettings
import app.media.configurePlayer
class DualWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return DualWallpaperEngine()
    }

    inner class DualWallpaperEngine : Engine() {
        var player: AliPlayer? = null
        var orientationListener: OrientationEventListener? = null

        /**
         * Starts as Port because initPlayer loads url1. The early return in setOrientation stops
         * repeated sensor callbacks from reloading the same video.
         */
        private var orientation: DualVideoPlayerView.Orientation = DualVideoPlayerView.Orientation.Port

        fun setOrientation(value: DualVideoPlayerView.Orientation) {
            if (orientation == value) return
            orientation = value

            val url = if (orientation == DualVideoPlayerView.Orientation.Port) {
                AppSettings.instance.dualWallpaperConfig.url1
            } else {
                AppSettings.instance.dualWallpaperConfig.url2
            }
            // The URL is read from AppSettings at switch time, so a newly saved pair takes effect
            // on the next rotation.
            player?.apply {
                setDataSource(UrlSource().apply {
                    setUri(url)
                })
            }
            player?.prepare()
        }

        fun initPlayer() {
            player = AliPlayerFactory.createAliPlayer(this@DualWallpaperService).apply {
                this.configurePlayer()
                isMute = true
                isAutoPlay = true
                setSurface(surfaceHolder.surface)
                setDataSource(UrlSource().apply {
                    setUri(AppSettings.instance.dualWallpaperConfig.url1)
                })
                // Records which url1 is loaded, so onVisibilityChanged can detect a new pair saved
                // by the activity.
                setUserData(AppSettings.instance.dualWallpaperConfig.url1)
            }
            player?.prepare()
            orientationListener = object : OrientationEventListener(this@DualWallpaperService, SensorManager.SENSOR_DELAY_NORMAL) {
                override fun onOrientationChanged(s: Int) { //传感器视角转换回调方法
                    if (s == ORIENTATION_UNKNOWN) {
                        return
                    }
                    // Example: 350 or 30 degrees selects Port, while 90, 180 or 270 selects Land,
                    // so holding the device upside down also counts as landscape.
                    if (s >= 315 || s <= 45) { //设置竖屏
                        setOrientation(DualVideoPlayerView.Orientation.Port)
                    } else { //设置横屏
                        setOrientation(DualVideoPlayerView.Orientation.Land)
                    }
                }
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            if (AppSettings.instance.dualWallpaperConfig.url1.isNotEmpty() && AppSettings.instance.dualWallpaperConfig.url2.isNotEmpty()) {
                initPlayer()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // After a rotation, userData still holds url1, so turning landscape alone never
            // triggers this reload.
            if (AppSettings.instance.dualWallpaperConfig.url1 != player?.userData) {
                player?.apply {
                    setDataSource(UrlSource().apply {
                        setUri(AppSettings.instance.dualWallpaperConfig.url1)
                    })
                    setUserData(AppSettings.instance.dualWallpaperConfig.url1)
                }
                player?.prepare()
            }
            // Pausing and disabling the listener while hidden stops decoding and sensor use when
            // the wallpaper is covered.
            if (visible) {
                player?.start()
                orientationListener?.enable()
            } else {
                player?.pause()
                orientationListener?.disable()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            player?.stop()
            player?.release()
        }
    }
}
