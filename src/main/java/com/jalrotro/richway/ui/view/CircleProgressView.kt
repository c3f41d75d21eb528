/*
 * A custom View that draws a ring and, over it, a round-capped arc whose length follows a progress
 * value from 0 to 100. setProgress clamps the value, then either sets it at once or animates from
 * the current value with a ValueAnimator, redrawing on each step. onDraw rebuilds the oval from
 * the current size and padding on every draw, so resizing needs no extra step.
 */
package com.jalrotro.richway.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.xcs.ttwallpaper.R

/**
 * The round download progress on the wallpaper detail items (v_progress),
 * written from its callers (setProgress(value, animate), progress) and its declared attributes
 * (R.styleable.CircleProgressView): a background ring and a progress arc from startAngle over
 * (endAngle - startAngle) * progress / 100.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var startAngle = -90f
    private var endAngle = 270f
    private var duration = 300
    private var animate = false
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    /**
     * The running animation, cancelled before each new target so two animators never write
     * progress at the same time.
     */
    private var animator: ValueAnimator? = null

    /** 0 to 100. */
    var progress = 0f
        /**
         * Written only inside setProgress and its animator, so every value passes through the
         * clamp.
         */
        private set

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        animate = a.getBoolean(R.styleable.CircleProgressView_animation, false)
        bgPaint.color = a.getColor(R.styleable.CircleProgressView_backgroundColor2, Color.parseColor("#33FFFFFF"))
        duration = a.getInt(R.styleable.CircleProgressView_duration, duration)
        endAngle = a.getFloat(R.styleable.CircleProgressView_endAngle, endAngle)
        progressPaint.color = a.getColor(R.styleable.CircleProgressView_progressColor, Color.WHITE)
        val width = a.getDimension(R.styleable.CircleProgressView_progressWidth, 3 * resources.displayMetrics.density)
        bgPaint.strokeWidth = width
        progressPaint.strokeWidth = width
        startAngle = a.getFloat(R.styleable.CircleProgressView_startAngle, startAngle)
        a.recycle()
    }

    /**
     * When animate is omitted, the default comes from the animation attribute.
     */
    fun setProgress(value: Float, animate: Boolean = this.animate) {
        // 120 becomes 100 and -5 becomes 0.
        val target = value.coerceIn(0f, 100f)
        animator?.cancel()
        if (!animate) {
            progress = target
            invalidate()
            return
        }
        // Starts from the current value, which may be mid-animation, so a new target continues
        // from where the cancelled animation stopped.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = this@CircleProgressView.duration.toLong()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by half the stroke width: the stroke is centred on the oval's edge, and without
        // the inset its outer half would be cut off at the view bounds.
        val inset = progressPaint.strokeWidth / 2
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        val sweep = endAngle - startAngle
        canvas.drawArc(oval, startAngle, sweep, false, bgPaint)
        // With the default angles, -90 to 270, the sweep is 360; progress 25 then draws 90 degrees
        // clockwise from twelve o'clock.
        canvas.drawArc(oval, startAngle, sweep * progress / 100f, false, progressPaint)
    }
}
