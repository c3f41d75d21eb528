/*
 * Runs a background coroutine loop that, once the renderer has signalled readiness, asks
 * drawAction for a SurfaceHolder, locks its canvas, has the renderer paint it and posts it back.
 * The constructor builds the renderer from param and hands it the same data, start launches the
 * loop, and cancel ends it. Each frame is paced to the 16 ms budget: a frame that took 5 ms waits
 * 11 ms more, and one that took 20 ms goes on with no wait.
 */
package app.wallpaper.interactive

import android.view.SurfaceHolder
import com.jalrotro.richway.wallpaper.interactive.MuyuWallpaperDrawParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DrawingThread(
    val param: MuyuWallpaperDrawParam,
    val drawAction: () -> SurfaceHolder?
) {
    private val frameIntervalMs = 16L // Approximately 60 FPS

    /**
     * Volatile because the renderer callback sets the flag, while the loop reads it on a
     * Default-dispatcher thread.
     */
    @Volatile
    private var ready = false
    private var drawJob: Job? = null // 用于跟踪Job的成员变量

    val renderer by lazy {
        // the drawer reports through this callback that drawing can start
        MuyuWallpaperDrawer(
            param
        ) { markReady() }
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Reading renderer here creates the lazy drawer at construction time, so it exists before
        // start runs.
        renderer.updateData(param)
    }

    // 停止绘制
    fun cancel() {
        // Cancelling the scope also cancels drawJob as its child, and a later start launches only
        // an already-cancelled job.
        this.scope.cancel()
        drawJob?.cancel()
    }

    fun start() {
        // 将Job赋值给成员变量
        drawJob = scope.launch {
            while (isActive) {
                if (!ready) {
                    continue
                }

                val startTime = System.currentTimeMillis()
                // a failing frame does not end the drawing loop
                runCatching {
                    // A null holder skips drawing for this frame but still goes through the pacing
                    // below.
                    drawAction()?.let { surfaceHolder ->
                        val canvas = surfaceHolder.lockCanvas()
                        try {
                            renderer.draw(canvas)
                        } finally {
                            // Runs even when draw throws, so the surface is never left locked.
                            surfaceHolder.unlockCanvasAndPost(canvas)
                        }
                    }

                    val elapsedTime = System.currentTimeMillis() - startTime
                    if (elapsedTime < frameIntervalMs) {
                        try {
                            delay(frameIntervalMs - elapsedTime)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Once set, ready stays true for the life of this object.
     */
    fun markReady() {
        ready = true
    }
}
