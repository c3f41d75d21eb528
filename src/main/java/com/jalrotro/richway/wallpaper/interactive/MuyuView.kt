package com.jalrotro.richway.wallpaper.interactive

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.wallpaper.interactive.MuyuWallpaperDrawer

/**
 * The wooden-fish preview on the detail page (content_view of item_detail_muyu),
 * written from MuyuDetailFragment (setData, word, release). It draws with the same
 * MuyuWallpaperDrawer the live wallpaper (MuyuWpaperService) uses: setData loads the parameters,
 * a tap plays one knock (animation, sound and the floating word), release frees the drawer.
 */
class MuyuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var drawer: MuyuWallpaperDrawer? = null

    /** The text that floats up on a knock. */
    var word: String = "功德+100"
        set(value) {
            field = value
            drawer?.word = value
        }

    fun setData(param: MuyuWallpaperDrawParam) {
        drawer?.release()
        drawer = MuyuWallpaperDrawer(param) { postInvalidate() }.also {
            it.updateData(param)
            word = it.word
        }
        invalidate()
    }

    fun release() {
        drawer?.release()
        drawer = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer?.draw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) drawer?.start()
        return true
    }
}
