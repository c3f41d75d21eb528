/*
 * Runs a live wallpaper that draws layered images with OpenGL ES 2. The companion stores the
 * chosen DynamicWallpaperRes list in SettingsHolder and opens the system live-wallpaper chooser
 * for this service. When an engine's surface is created, it reads that list back, decodes each
 * resUrl file into a bitmap with its x and y offset, and hands them all to a ThreeDRenderer inside
 * a GLSurfaceView that draws onto the engine's own surface. Visibility changes pause and resume
 * both the view and the renderer, and onDestroy detaches the view and recycles the bitmaps.
 */
package com.jalrotro.richway.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.jalrotro.richway.net.api.StaticWallpaperListApi.DynamicWallpaperRes
import com.jalrotro.richway.net.api.StaticWallpaperListApi.ThreeDWallPaperData
import com.jalrotro.richway.ui.opengl.ThreeDOffsetData
import image.BitmapDecoder
import render.ThreeDRenderer
import startup.IQiYiPlayerInitializer
import storage.SettingsHolder
import java.io.File
import java.io.IOException

class ThreeDWallPaperService : WallpaperService() {

    /**
     * Null when no list has been stored yet.
     */
    private fun getDynamicWallpapers(): MutableList<DynamicWallpaperRes>? = SettingsHolder.threeDWallPaperData.dynamicWallpaperList

    companion object ThreeLauncher {
        fun openWallpaperChooser(context: Context, list: MutableList<DynamicWallpaperRes>) {
            // The list must be saved before the chooser starts, because the engine reads it from
            // SettingsHolder and not from the intent.
            SettingsHolder.threeDWallPaperData = ThreeDWallPaperData(list)
            val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
            intent.putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                ComponentName(context, ThreeDWallPaperService::class.java)
            )
            context.startActivity(intent)
        }

        fun setLiveWallpaper(context: Context, list: MutableList<DynamicWallpaperRes>) {
            val manager = WallpaperManager.getInstance(context)
            val wallpaperInfo = manager.wallpaperInfo
            // 当前壁纸已是本服务时先清除，再重新设置
            if (wallpaperInfo != null && "com.jalrotro.richway.service.ThreeDWallPaperService" == wallpaperInfo.serviceName) {
                try {
                    val manager = WallpaperManager.getInstance(context)
                    manager.clear()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            openWallpaperChooser(context,list)
        }

    }

    override fun onCreateEngine(): WallpaperService.Engine {
        return ThreeDEngine()
    }

    inner class ThreeDEngine : WallpaperService.Engine() {
        private var renderer: ThreeDRenderer? = null
        private var glView: GLView? = null

        @Volatile
        private var visible: Boolean = false
        /**
         * Filled in onSurfaceCreated and passed to the renderer; its bitmaps are recycled in
         * onDestroy.
         */
        private var offsetDataList = ArrayList<ThreeDOffsetData>()

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // When canShowPop returns false nothing is built, so renderer and glView stay null and
            // the visibility and destroy handlers have nothing to act on.
            if (IQiYiPlayerInitializer.canShowPop().not()) return
            // A surface created again for this engine keeps the view and renderer already built.
            if (glView != null) return
            val list = getDynamicWallpapers()
            if (list != null) {
                for (i in list.indices) {
                    // A null resUrl passes null to the decoder, and a missing x or y becomes 0.
                    val bitmap = BitmapDecoder.decode(list[i].resUrl?.let { File(it) })
                    offsetDataList.add(ThreeDOffsetData(bitmap,list[i].x?:0,list[i].y?:0))
                    // Only true on the last pass, so for a list of three the view and renderer are
                    // built once, on the third pass, with all three entries; an empty list builds
                    // neither.
                    if (offsetDataList.size == list.size) {
                        glView = GLView(this@ThreeDWallPaperService)
                        glView!!.setEGLContextClientVersion(2)
                        // Asks GLSurfaceView to keep its EGL context while paused, so hiding and
                        // showing the wallpaper need not recreate it.
                        glView!!.setPreserveEGLContextOnPause(true)
                        renderer = ThreeDRenderer(this@ThreeDWallPaperService, offsetDataList)
                        glView!!.setRenderer(renderer)
                    }
                }
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            super.onDestroy()
            glView?.detachView()
            for (item in offsetDataList) {
                item.bitmap?.recycle()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            // The renderer resumes before the view, and the view pauses before the renderer.
            if (this.visible) {
                renderer?.resume()
                glView?.onResume()
            } else {
                glView?.onPause()
                renderer?.pause()
            }
        }

        private inner class GLView(context: Context) : GLSurfaceView(context), SurfaceHolder.Callback {

            /**
             * Returning the engine's surfaceHolder makes GLSurfaceView draw onto the wallpaper
             * surface instead of a surface of its own.
             */
            override fun getHolder(): SurfaceHolder {
                return this@ThreeDEngine.surfaceHolder
            }

            fun detachView() {
                // Calls GLSurfaceView's onDetachedFromWindow directly, because this view is never
                // added to a window; that is what stops its render thread.
                super.onDetachedFromWindow()
            }
        }

    }

}
