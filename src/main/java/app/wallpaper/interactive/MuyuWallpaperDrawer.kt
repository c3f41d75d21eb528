/*
 * Draws an interactive wallpaper: a background, an image sequence either centred at natural size
 * or stretched full screen, and floating text with a sound effect while a tap animation runs.
 * start relies on the animator that updateData builds; updateData also installs the bitmaps and
 * prepares the MediaPlayer. Listeners on that animator set playing, move textY and start the
 * sound. start also launches a coroutine that steps frameIndex. Every change calls updateAction so
 * the caller can invoke draw again, and release frees the bitmaps, player and scope.
 */
package app.wallpaper.interactive

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import com.blankj.utilcode.util.SizeUtils
import com.jalrotro.richway.App
import com.jalrotro.richway.wallpaper.interactive.MuyuWallpaperDrawParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * updateAction is called after each change to textY, frameIndex or playing, and after the
 * animation ends.
 */
class MuyuWallpaperDrawer(data: MuyuWallpaperDrawParam, val updateAction: () -> Unit) {
    var drawParam = data
        private set

    /**
     * Overwritten with data.word on every updateData call.
     */
    var word: String = "功德+100"

    // 最大偏移量
    var maxOffset: Int = 50

    // 字和图片容器间隙
    var gap = 30
    /**
     * Recomputed in updateData from the frame count and per-frame duration, depending on type.
     */
    var animDuration: Long = 200


    // 当前播放的帧索引
    private var frameIndex: Int = 0

    // 动画是否正在播放
    private var playing: Boolean = false

    // 文字 y 坐标
    var textY: Int = 0

    // 绘制起点
    private var offset: Pair<Int, Int>? = null

    // 音效播放器
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }

    // 音效是否已准备好
    private var prepared: Boolean = false

    // 文字漂浮动画
    private var animator: ValueAnimator = ValueAnimator()

    // 帧动画协程任务
    private var animJob: Job? = null

    // 笔刷
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
            textSize = SizeUtils.sp2px(20f).toFloat()
        }
    }

    // 图片 bitmap 数组
    private var bitmaps: MutableList<Bitmap> = mutableListOf()


    // 协程域
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)


    // 画背景
    private fun drawBackground(canvas: Canvas) {
        val bgBitmap = drawParam.bgBitmap ?: return
        canvas.drawBitmap(
            bgBitmap, null,
            Rect(0, 0, canvas.width, canvas.height),
            null
        )

    }


    // 画图标模式
    private fun drawCenteredFrame(canvas: Canvas) {

        if (bitmaps.isEmpty()) {
            Log.d("MuyuWallpaperDrawer", "图片数据为空,不绘制图标")
            return
        }

        // The frame is drawn unscaled, so a frame larger than the canvas gets a negative left or
        // top and is clipped.
        val frame = bitmaps[frameIndex]


        val targetWidth = frame.width
        val targetHeight = frame.height

        // For example, a 1080x1920 canvas and a 400x400 frame give left 340 and top 760.
        val left = (canvas.width - targetWidth) / 2
        val top = (canvas.height - targetHeight) / 2

        // offset is only set on the first draw, so textY keeps using that first top even if later
        // frames or the canvas size differ.
        if (offset == null) {
            offset = Pair(left, top)
        }

        canvas.drawBitmap(
            frame, Rect(0, 0, frame.width, frame.height),
            Rect(left, top, left + targetWidth, top + targetHeight), null
        )

    }


    // 全屏动画模式
    private fun drawFullScreenFrame(canvas: Canvas) {

        if (bitmaps.isEmpty()) {
            Log.d("MuyuWallpaperDrawer", "图片数据为空,不绘制全屏图标")
            return
        }

        // In full-screen mode the text is anchored at half the canvas height instead of at an
        // image edge.
        if (offset == null) {
            offset = Pair(0, canvas.height / 2)
        }
        canvas.drawBitmap(
            bitmaps[frameIndex], null,
            Rect(0, 0, canvas.width, canvas.height),
            null
        )
    }


    // 更新数据
    fun updateData(data: MuyuWallpaperDrawParam) {

        this.drawParam = data
        this.word = data.word

        // 图片不为空,更新图片
        data.bitmaps?.let {
            setBitmaps(it)

        }


        // 文字动画时长
        val duration: Long

        // 计算帧动画的播放时间
        var frameDuration = (data.bitmaps?.size ?: 0) * data.duration.toLong()

        // 根据数据类型调整动画时长
        when (data.type) {
            0, 1 -> { // 图标动画1,2
                // Icon modes take at least 200 ms, so 300 stays 300 but 120 becomes 200.
                duration = if (frameDuration >= 200) frameDuration else 200L
            }

            2 -> { // 全屏动画
                // Clamped to the range 200 to 500, for example 10 frames at 80 ms give 800, which
                // becomes 500.
                frameDuration = frameDuration.coerceAtLeast(200L).coerceAtMost(500L)
                duration = frameDuration
            }

            else -> { // 其他类型
                duration = 200L
            }
        }


        animDuration = duration

        // 文字跳动动画
        animator = ValueAnimator.ofInt(0, maxOffset).apply {
            // 加速插值器
            interpolator = AccelerateInterpolator()
            this.duration = this@MuyuWallpaperDrawer.animDuration
            addUpdateListener {
                when (data.type) {
                    0, 1 -> { // 图标动画1,2
                        val percent = (it.animatedValue as Int)
                        textY = (offset?.second ?: 0) - gap - percent

                    }
                    2 -> { // 全屏动画
                        val percent = (it.animatedValue as Int)
                        textY = (offset?.second ?: 0) - percent
                    }
                }

                updateAction()
            }

        }


        // 动画播放前
        animator.addListener(object : Animator.AnimatorListener {
            // Sound restarts from the beginning only once preparation finished; a tap before that
            // animates silently.
            override fun onAnimationStart(animator: Animator) {
                playing = true
                if (prepared) {
                    mediaPlayer.seekTo(0)
                    // 播放音频
                    mediaPlayer.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })
        // 动画播放完成
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            // Clearing playing hides the text in draw and lets start run again; updateAction
            // triggers the redraw without text.
            override fun onAnimationEnd(animator: Animator) {
                playing = false
                updateAction()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })


        // 设置音频资源
        val uri: Uri = Uri.parse(data.audioUrl)
        // The player is reused across updates, so it is reset before a new data source. prepared
        // is cleared so onAnimationStart won't play until onPrepared fires for this source.
        mediaPlayer.reset()
        prepared = false
        mediaPlayer.setDataSource(App.context, uri)
        mediaPlayer.setOnPreparedListener { prepared = true }
        mediaPlayer.prepareAsync()
    }


    fun draw(canvas: Canvas?) {
        canvas ?: return

        // Any type other than 0, 1 or 2 draws nothing, not even the background.
        when (drawParam.type) {
            0, 1 -> {
                drawBackground(canvas)
                drawCenteredFrame(canvas)


                // 播放中才画文字
                if (playing) {
                    // The text is centred horizontally; textY is its baseline.
                    val textX = (canvas.width - paint.measureText(word)) / 2
                    canvas.drawText(word, textX, textY.toFloat(), paint)
                }


            }

            2 -> {
                /// 全屏图标
                drawFullScreenFrame(canvas)
                if (playing) {
                    val textWidth = paint.measureText(word)
                    // Right-aligned with a 20 dp margin taken from system display metrics.
                    val x = canvas.width - textWidth - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                    ).toInt()
                    canvas.drawText(word, x, textY.toFloat(), paint)
                }
            }
        }


    }

    fun release() {
        // The recycled bitmaps are the same objects passed to setBitmaps, so callers must not draw
        // them afterwards.
        bitmaps.onEach {
            it.recycle()
        }
        animJob?.cancel()
        mediaPlayer.stop()
        mediaPlayer.release()
        scope.cancel()
    }

    // 设置播放的图片
    fun setBitmaps(bitmaps: List<Bitmap>) {
        if (this.bitmaps == null) {
            this.bitmaps = mutableListOf()
        }
        // The existing list is cleared and refilled, so the same list object is kept.
        this.bitmaps.clear()
        this.bitmaps.addAll(bitmaps)
    }


    // 开启动画
    fun start() {
        // playing becomes true in onAnimationStart, so taps during a running animation are
        // ignored.
        if (playing) {
            return
        }

        animator.start()

        fun changeBitmap(index: Int) {
            // 帧动画索引
            this.frameIndex = index
            updateAction()
        }

        // 帧动画改变
        animJob?.cancel()
        // Frames are timed on the IO dispatcher, but each index change runs on Main, where draw
        // reads it. After the last frame the index returns to 0, so the idle image is the first
        // frame.
        animJob = scope.launch {
            for (i in bitmaps.indices) {
                // 图标改变
                withContext(Dispatchers.Main) {
                    changeBitmap(i)
                }
                delay(drawParam.duration.toLong())
            }
            withContext(Dispatchers.Main) {
                changeBitmap(0)
            }
        }
    }
}
