/*
 * Runs a live wallpaper whose engine renders a list of 3D wallpapers through OpenGL ES 2. On
 * creation the engine fills each configured item's bitmap from the disk cache by resUrl and builds
 * a GLSurfaceView that draws into the engine's surface. Visibility changes pause or resume
 * rendering together with the renderer's sensor listening.
 */
package com.jalrotro.richway.wallpaper.threed

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.blankj.utilcode.util.CacheDiskUtils
import app.kvstore.AppSettings
import wallpaper.WallpaperRenderer

class ThreeDWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return ThreeDEngine()
    }

    inner class ThreeDEngine : Engine() {
        private var surfaceView: ThreeDSurfaceView? = null
        private var renderer: WallpaperRenderer? = null

        private fun loadWallpapers() {
            // 获取壁纸列表
            val threeDList = AppSettings.threeDWallpaperConfig.threeWallpaper ?: return

            // 将资源文件转化为 bitmap, 用于三维渲染
            threeDList.forEach { item ->
                item.bitmap = CacheDiskUtils.getInstance().getBitmap(item.resUrl)
            }

            renderer = WallpaperRenderer(this@ThreeDWallpaperService, threeDList)
            surfaceView = ThreeDSurfaceView(this@ThreeDWallpaperService).apply {
                // GLSurfaceView requires the client version to be set before setRenderer.
                setEGLContextClientVersion(2) // 设置 OpenGl 版本号
                preserveEGLContextOnPause = true // 是否保持 EGL 上下文
                setRenderer(renderer)
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            loadWallpapers()
        }

        override fun onDestroy() {
            super.onDestroy()
            // The view is never attached to a window, so calling the inherited
            // onDetachedFromWindow directly is what stops its GL thread.
            surfaceView?.superDetachFromWindow()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                surfaceView?.onResume()
                renderer?.registerSensor()
            } else {
                surfaceView?.onPause()
                renderer?.unregisterSensor()
            }
        }


        inner class ThreeDSurfaceView(context: Context) : GLSurfaceView(context) {

            fun superDetachFromWindow() {
                super.onDetachedFromWindow()
            }

            /**
             * GLSurfaceView draws into whatever getHolder returns, so returning the engine's
             * holder makes it render to the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder {
                return this@ThreeDEngine.surfaceHolder
            }
        }
    }
}
