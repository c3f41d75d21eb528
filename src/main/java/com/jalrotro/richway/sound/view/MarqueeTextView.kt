/*
 * A custom View that draws one line of text itself and scrolls it left by changing a horizontal
 * offset on each animation frame. start posts a frame callback that moves the offset, wraps it by
 * one period (text width plus gap) and redraws. While running, onDraw repeats the text every
 * period across the width. Passes are counted at each wrap; stop, or detaching from the window,
 * cancels the callback.
 */
package com.jalrotro.richway.sound.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.xcs.ttwallpaper.R

/**
 * One line of text that, once started, scrolls to the left as a belt of copies marqueeItemDistance
 * apart. It starts at marqueeStartLocationDistance x width, moves marqueeSpeed dp per frame, stops
 * after marqueeRepeat passes (-1: never) and then, as on stop(), rests at marqueeResetLocation x width.
 */
class MarqueeTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val itemDistance: Float
    private val repeat: Int
    private val resetLocation: Float
    private val speed: Float
    private val startLocation: Float
    /**
     * How far the first copy is shifted from the left padding, in pixels; negative while
     * scrolling.
     */
    private var offset = 0f
    /**
     * Wraps completed since start, compared against repeat.
     */
    private var passes = 0
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            // Measured on every frame so a changed text takes effect at once. Text 100 px wide
            // with a 40 px gap gives a 140 px period.
            val period = paint.measureText(text?.toString() ?: "") + itemDistance
            offset -= speed
            // Once the first copy has moved a full period left, the next copy stands where the
            // first began, so adding the period back is seamless. With speed 3, an offset of -139
            // becomes -142, then -2.
            if (offset <= -period) {
                offset += period
                // With repeat 2 the second wrap stops the scroll; any negative repeat never stops.
                // With repeat 0 the first wrap stops it, since passes becomes 1.
                if (repeat >= 0 && ++passes >= repeat) {
                    stop()
                    return
                }
            }
            invalidate()
            // Re-posts itself for the next frame; the running check at the top ends the loop after
            // stop.
            postOnAnimation(this)
        }
    }

    var text: CharSequence? = null
        set(value) {
            field = value
            // New text can change the measured width, so a relayout is requested along with the
            // redraw.
            requestLayout()
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        val density = resources.displayMetrics.density
        paint.textSize = a.getDimension(
            R.styleable.MarqueeTextView_android_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        )
        paint.color = a.getColor(R.styleable.MarqueeTextView_android_textColor, 0xFF333333.toInt())
        text = a.getText(R.styleable.MarqueeTextView_android_text)
        itemDistance = a.getDimension(R.styleable.MarqueeTextView_marqueeItemDistance, 40 * density)
        repeat = a.getInteger(R.styleable.MarqueeTextView_marqueeRepeat, -1)
        resetLocation = a.getFloat(R.styleable.MarqueeTextView_marqueeResetLocation, 0f)
        // The attribute is in dp per frame; it is kept in pixels.
        speed = a.getFloat(R.styleable.MarqueeTextView_marqueeSpeed, 1f) * density
        startLocation = a.getFloat(R.styleable.MarqueeTextView_marqueeStartLocationDistance, 0f)
        a.recycle()
    }

    fun start() {
        if (running) return
        running = true
        passes = 0
        // Based on width, so starting before layout, when width is 0, starts the text at offset 0
        // whatever the start location.
        offset = startLocation * width
        postOnAnimation(tick)
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
        // Like the start position, this depends on the current width.
        offset = resetLocation * width
        invalidate()
    }

    /**
     * Cancels the frame callback so it stops posting once the view has left the window; offset is
     * left where it was.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tick)
        running = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val metrics = paint.fontMetrics
        val textWidth = paint.measureText(text?.toString() ?: "")
        // The +1 covers fractions dropped by toInt; resolveSize lets the parent's measure spec cap
        // or fix each size.
        setMeasuredDimension(
            resolveSize((textWidth + paddingLeft + paddingRight).toInt() + 1, widthMeasureSpec),
            resolveSize((metrics.descent - metrics.ascent + paddingTop + paddingBottom).toInt() + 1, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: return
        val metrics = paint.fontMetrics
        // Centres the text between ascent and descent within the padded height; ascent is
        // negative, so subtracting both and halving puts the baseline just below the middle.
        val baseline = (height - paddingTop - paddingBottom - metrics.descent - metrics.ascent) / 2 + paddingTop
        val period = paint.measureText(content) + itemDistance
        canvas.save()
        canvas.clipRect(paddingLeft, 0, width - paddingRight, height)
        var x = paddingLeft + offset
        // The do-while always draws one copy, so a stopped view still shows its text at the
        // current offset. While running, more copies follow until one starts past the right edge.
        // The period > 0 check keeps a zero or negative period from looping forever.
        do {
            canvas.drawText(content, x, baseline, paint)
            x += period
        } while (running && period > 0 && x < width)
        canvas.restore()
    }
}
