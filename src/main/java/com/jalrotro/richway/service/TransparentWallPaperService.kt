/*
 * Runs a live wallpaper that shows the camera preview behind the home screen. The companion only
 * opens the system chooser for this service. Each CameraEngine opens the camera when it is created
 * and draws the preview onto the wallpaper surface, turned 90 degrees. It releases the camera when
 * the wallpaper is hidden or destroyed and reopens it when the wallpaper is shown again.
 */
package com.jalrotro.richway.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder
import java.io.IOException

class TransparentWallPaperService : WallpaperService() {

    companion object TransparentLauncher {

        fun openLiveWallpaperPicker(context: Context) {
            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
            intent.putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                ComponentName(context, TransparentWallPaperService::class.java)
            )
            context.startActivity(intent)
        }

    }

    override fun onCreateEngine(): Engine = CameraEngine()

    @Suppress("DEPRECATION")
    inner class CameraEngine : Engine(), Camera.PreviewCallback {

        // Null while the camera is released; onVisibilityChanged uses this to decide whether it
        // has to reopen it.
        private var camera: Camera? = null

        private fun startCamera() {
            Log.e("TAG", "开始预览")
            // Camera.open() with no argument opens the first back-facing camera.
            camera = Camera.open()
            camera!!.setDisplayOrientation(90) //调整摄像头旋转角度
            try {
                camera!!.setPreviewDisplay(surfaceHolder) //使用SurfaceHolder控制相机在何处（SurfaceView）绘制相机中的预览图像
            } catch (e: IOException) {
                e.printStackTrace()
            }
            camera!!.startPreview() //开始从摄像头抓取原始数据并通过预览划面显示
        }

        private fun stopCamera() {
            if (camera != null) {
                try {
                    camera!!.stopPreview()
                    // The callback is cleared before release, so no frame is delivered to a
                    // released camera.
                    camera!!.setPreviewCallback(null)
                    camera!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reset even when a step above threw, so the next visible event opens a fresh
                // camera.
                camera = null
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            startCamera()
            setTouchEventsEnabled(true)
        }

        override fun onDestroy() {
            super.onDestroy()
            stopCamera()
        }


        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // when wallpaper is shown (foreground)
                if (camera == null) startCamera()
            } else {
                // wallpaper is hidden (background)
                stopCamera()
            }
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
        }

        override fun onPreviewFrame(bytes: ByteArray, camera: Camera) {
            // Hands each frame buffer back to the camera for reuse; frames arrive here only if
            // this engine is registered as the preview callback.
            camera.addCallbackBuffer(bytes)
        }

    }

}
