/*
 * Runs the wooden fish live wallpaper. When the engine's surface is created it builds draw
 * parameters from AppSettings and the disk cache, starts a DrawingThread on them and draws one
 * frame at once. Lifting a finger starts the thread's renderer again. The thread is cancelled when
 * the surface or engine is destroyed, and the service cancels the renderer of the last engine it
 * created.
 */
package com.jalrotro.richway.wallpaper.interactive

import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import app.wallpaper.interactive.DrawingThread
import app.kvstore.AppSettings

class MuyuWpaperService : WallpaperService() {
    inner class WallpaperEngine : Engine() {
        var currentHolder: SurfaceHolder? = null
        var renderer: DrawingThread? = null
        var drawParam: MuyuWallpaperDrawParam? = null

        /**
         * Leaves drawParam as it was when the config has no detail or no woodenFishWallpaper.
         */
        fun loadDrawParam() {
            val wallpaperDetail =
                AppSettings.instance.muyuWallpaperConfig.wallpaperDetail ?: return
            val wallpaper = wallpaperDetail.woodenFishWallpaper ?: return
            drawParam = MuyuWallpaperDrawParam.fromWallpaper(wallpaper)
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
        }

        override fun onDestroy() {
            super.onDestroy()
            // Clearing renderer keeps later touches and draws away from the cancelled thread.
            renderer?.cancel()
            renderer = null
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(currentHolder)
            // Parameters load and the holder is stored before the thread is made. Without
            // parameters no thread is created, and the one-frame draw below finds no renderer.
            loadDrawParam()
            currentHolder = holder
            // The renderer gets a lambda, not the holder, so it always reads the current
            // currentHolder field.
            drawParam?.let { DrawingThread(it, drawAction = { currentHolder }) }
                ?.let { renderer = it }
            renderer?.start()
            val canvas = holder.lockCanvas()
            renderer?.renderer?.draw(canvas)
            holder.unlockCanvasAndPost(canvas)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            renderer?.cancel()
            renderer = null
        }

        override fun onTouchEvent(event: MotionEvent) {
            super.onTouchEvent(event)
            // Only the finger lifting, not down or move events, restarts drawing.
            if (event.action == MotionEvent.ACTION_UP) {
                renderer?.renderer?.start()
            }
        }
    }

    /**
     * Holds the engine created most recently, so the service's onDestroy reaches only that
     * engine's renderer.
     */
    var engine: WallpaperEngine? = null

    override fun onCreateEngine(): Engine = WallpaperEngine().also { engine = it }

    override fun onDestroy() {
        super.onDestroy()
        engine?.renderer?.cancel()
    }
}
