/*
 * Shows one of two still images as the live wallpaper, chosen by how the device is held. The
 * orientation listener turns tilt angles into a portrait or landscape flag and calls loadWallpaper
 * only when the flag changes. loadWallpaper picks the stored path for that flag and has Glide
 * decode it, and drawBitmap then paints the result on a single draw thread. onSurfaceCreated must
 * run first, because it stores the holder, creates the draw thread and sets ready. Until then,
 * onVisibilityChanged ignores every event and the listener is never enabled.
 */
package com.jalrotro.richway.service

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.RectF
import android.service.wallpaper.WallpaperService
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import config.SettingsHolder
import skin.AppScope

class DoubleImgWallPaperService : WallpaperService() {

    private fun getPrimaryPath() = SettingsHolder.getPrimaryPath()
    private fun getSecondaryPath() = SettingsHolder.getSecondaryPath()

    override fun onCreateEngine(): Engine = ImageEngine()

    inner class ImageEngine : Engine() {

        private var surfaceHolder: SurfaceHolder? = null
        private lateinit var drawThread: ExecutorCoroutineDispatcher
        private var ready = false
        // 0：竖屏，1：横屏
        private var orientation = 0
        // Maps angles to orientation in three zones. Angles 0–9 and 351–359 mean upright, so the
        // flag becomes portrait. Angles 81–99 and 261–279 mean landscape, and 171–189 means
        // portrait again. Every other angle inside 10..350 leaves the flag alone, which keeps it
        // from flickering near a boundary. For example, 90 switches to landscape, a later 45 keeps
        // landscape, and 5 returns to portrait.
        private val orientationListener: OrientationEventListener =
            object : OrientationEventListener(this@DoubleImgWallPaperService) {
                override fun onOrientationChanged(degrees: Int) {
                    if (degrees == ORIENTATION_UNKNOWN) {
                        return
                    }

                    if (degrees in 10..350) {
                        if (degrees in 81 until 100) {
                            // The image reloads only when the flag actually flips, so repeated
                            // sensor callbacks inside the same band cost nothing.
                            if (orientation == 0) {
                                orientation = 1
                                loadWallpaper()
                            }
                        } else if (degrees in 171 until 190) {
                            if (orientation == 1) {
                                orientation = 0
                                loadWallpaper()
                            }
                        } else if (degrees in 261 until 280) {
                            if (orientation == 0) {
                                orientation = 1
                                loadWallpaper()
                            }
                        }
                    } else {
                        if (orientation == 1) {
                            orientation = 0
                            loadWallpaper()
                        }
                    }
                }
            }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            surfaceHolder = holder
            // A single-threaded dispatcher runs every draw one after another, so two bitmaps never
            // lock the canvas at the same time.
            drawThread = newSingleThreadContext("draw3D")
            ready = true
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // ready is only set in onSurfaceCreated, so without this check the draw thread and the
            // holder would not exist yet.
            if (ready) {
                if (visible) {
                    orientationListener.enable()
                    // Every time the wallpaper becomes visible, it repaints the image for the
                    // current orientation.
                    loadWallpaper()
                } else {
                    orientationListener.disable()
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // Releases the thread created in onSurfaceCreated; a new one is made if the surface is
            // created again.
            drawThread.close()
        }

        override fun onDestroy() {
            super.onDestroy()
        }

        private fun loadWallpaper() {
            // A flag of 1 (landscape) selects the secondary path; any other value selects the
            // primary path.
            val path = if (orientation == 1) {
                getSecondaryPath()
            } else {
                getPrimaryPath()
            }

            // Glide calls onResourceReady on the main thread, and drawBitmap then moves the
            // painting onto the draw thread.
            val target = object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    drawBitmap(resource)
                }
            }
            Glide.with(this@DoubleImgWallPaperService)
                .asBitmap()
                .load(path)
                .centerCrop()
                .into(target)
        }

        private fun drawBitmap(bitmap: Bitmap) {
            // Launches the draw in the app-wide scope and switches it to the engine's own draw
            // thread.
            AppScope.get().launch {
                withContext(drawThread) {
                    // lockCanvas can return null when the surface is not available, and in that
                    // case nothing is drawn or posted.
                    surfaceHolder?.lockCanvas()?.let { canvas ->
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        // Scales the picture to fit the surface, keeping its proportions.
                        val src = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        // Example: a 1000×500 bitmap on a 1080×1920 canvas is scaled by min(1.08,
                        // 3.84) = 1.08 to 1080×540, then centred with a top offset of (1920−540)/2
                        // = 690.
                        val dst = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                        val matrix = Matrix().apply {
                            setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
                        }

                        canvas.drawBitmap(bitmap, matrix, null)
                        // Posts the frame and releases the lock taken by lockCanvas above; the two
                        // calls must always come in pairs.
                        surfaceHolder?.unlockCanvasAndPost(canvas)
                    }
                }
            }
        }
    }
}
