/*
 * Live wallpaper whose engine draws the back camera's preview, so the home screen looks
 * see-through. The companion object holds the active flag shared with TransparentUseActivity. It
 * also opens the system live wallpaper picker with this service preselected, and removes the
 * wallpaper only when this service is the one in use. Each engine opens the camera on creation,
 * reopens it whenever it becomes visible, and releases it when hidden or destroyed.
 */
package com.jalrotro.richway.ui.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Parcel
import android.os.Parcelable
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import app.binding.CameraUtil
import app.kvstore.AppSettings

class TransparentWallPaperService : WallpaperService() {

    companion object {
        // Set before opening the live wallpaper picker; checked when the activity resumes.
        var active: Boolean = false

        fun openWallpaperPicker(context: Context) {
            // The extra names this service, so the picker opens on it instead of the full list.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, TransparentWallPaperService::class.java)
                )
            }
            context.startActivity(intent)
        }

        /** Takes the transparent wallpaper off when it is the live wallpaper in use (the system's default returns). */
        fun stop(context: Context) {
            val manager = WallpaperManager.getInstance(context)
            // wallpaperInfo is null for a static wallpaper, so nothing is cleared then; clearing
            // also happens only when the service name matches.
            if (manager.wallpaperInfo?.serviceName == TransparentWallPaperService::class.java.name) manager.clear()
        }
    }

    @Keep
    @Parcelize
    data class TransparentSetting(
        var isOpen: Boolean,
        var isUsing: Boolean
    ) : Parcelable

    /**
     * The system may request several engines, and each holds its own camera field.
     */
    inner class CameraEngine() : Engine(), Camera.PreviewCallback {

        var camera: Camera? = null

        private fun startCamera() {
            try {
                Log.e("TAG", "开始预览")
                // Releasing first means back-to-back calls, such as onCreate followed by
                // onVisibilityChanged(true), reuse one slot instead of opening the camera twice.
                // Any exception in the chain is only logged.
                stopCamera()
                camera = Camera.open()
                camera!!.apply {
                    setDisplayOrientation(90)
                    CameraUtil.configureCamera(this)
                    setPreviewDisplay(surfaceHolder)
                    startPreview()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun stopCamera() {
            // Clears the field after release so later calls do nothing until startCamera runs
            // again.
            camera?.apply {
                try {
                    stopPreview()
                    setPreviewCallback(null)
                    release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                camera = null
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            startCamera()
            // Touches reach onTouchEvent, which only passes them to the base Engine.
            setTouchEventsEnabled(true)
        }

        override fun onDestroy() {
            super.onDestroy()
            stopCamera()
        }

        override fun onPreviewFrame(bytes: ByteArray, camera: Camera) {
            camera.addCallbackBuffer(bytes)
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // Each time the wallpaper shows, the setting is saved again and the preview
                // restarted; hiding frees the camera for other apps.
                AppSettings.transparentuse = true
                startCamera()
            } else {
                stopCamera()
            }
        }
    }

    override fun onCreateEngine(): Engine {
        // A new CameraEngine for each engine the system asks for.
        return CameraEngine()
    }
}
