/*
 * A RecyclerView that lets one row at a time slide left to reveal the row's second child.
 * onInterceptTouchEvent records the down point, finds the row under it through findPositionAt,
 * closes any row left open before, and takes the second child's width as the slide limit. It then
 * claims the gesture once a horizontal fling or drag clearly dominates. onTouchEvent moves that
 * row with the finger and, on release, has the Scroller settle it fully open or closed, which
 * computeScroll animates frame by frame. One VelocityTracker is shared by both handlers and
 * released when the gesture ends.
 */
package com.jalrotro.richway.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SlideRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Horizontal travel in pixels a slow drag must reach before it counts as a swipe.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Runs the settle animation after release; computeScroll advances it.
     */
    private val scroller = Scroller(context)
    /**
     * Set when onInterceptTouchEvent claims the gesture; onTouchEvent only slides a row while it
     * is true, and ACTION_UP clears it.
     */
    private var isSwiping = false
    private var downX  = 0f
    private var lastX  = 0f
    private var downY  = 0f
    /**
     * Reused on each down event so no new Rect is allocated per touch.
     */
    private var hitRect: Rect? = null
    /**
     * Width of the touched row's second child, which is how far the row may scroll left; -1 means
     * the row cannot slide.
     */
    private var maxScrollX  = 0
    /**
     * Adapter position of the row under the finger, or NO_POSITION when the touch missed every
     * row.
     */
    private var swipePosition  = 0
    /**
     * Row being slid or last opened; it is kept across gestures so a touch on another row can
     * close it.
     */
    private var swipeItem: ViewGroup? = null
    private var velocityTracker: VelocityTracker? = null


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        // Every event, including the down, goes to the tracker, so a velocity exists by the first
        // move.
        trackVelocity(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops a running settle animation and leaves the row where it is.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                downX = x.toFloat()
                lastX = downX
                downY = y.toFloat()
                val position = findPositionAt(x, y)
                swipePosition = position
                if (position != NO_POSITION) {
                    val oldItem = swipeItem
                    val manager = layoutManager as LinearLayoutManager
                    // findPositionAt returned first visible position plus child index, so
                    // subtracting the first visible position gives the child index back.
                    val child = getChildAt(position - manager.findFirstVisibleItemPosition())
                    swipeItem = child as? ViewGroup
                    // Only one row stays open: touching a different row snaps the old one shut.
                    if (oldItem != null && swipeItem !== oldItem && oldItem.scrollX != 0) {
                        oldItem.scrollTo(0, 0)
                    }
                    // Example: a row holding a content view and a 200 px wide button gets
                    // maxScrollX 200.
                    if (swipeItem?.childCount == 2) {
                        maxScrollX = swipeItem!!.getChildAt(1).width
                    } else {
                        maxScrollX = -1
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                releaseVelocityTracker()
            }

            MotionEvent.ACTION_MOVE -> {
                // Velocity is in pixels per second. Example: 900 px/s horizontal against 300 px/s
                // vertical is claimed even before touchSlop is reached.
                velocityTracker!!.computeCurrentVelocity(1000)
                val xVelocity = velocityTracker!!.xVelocity
                val yVelocity = velocityTracker!!.yVelocity
                if (Math.abs(xVelocity) > 600f && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSwiping = true
                    return true
                }
                // A slow drag is claimed once horizontal distance reaches touchSlop and exceeds
                // vertical distance, so vertical drags still scroll the list.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSwiping = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Touches that were never claimed as a swipe close the open row and fall through to normal
        // list scrolling.
        if (!isSwiping || swipePosition == NO_POSITION) {
            resetScroll()
            releaseVelocityTracker()
            return super.onTouchEvent(e)
        }
        val x = e.x
        trackVelocity(e)
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                if (maxScrollX != -1) {
                    // diff is positive when the finger moves left, which opens the row.
                    val diff = lastX - x
                    // A move that would take scrollX outside (0, maxScrollX] is dropped whole, not
                    // clamped: at scrollX 190 with limit 200, a diff of 15 is skipped.
                    if (swipeItem!!.scrollX + diff <= maxScrollX && swipeItem!!.scrollX + diff > 0) {
                        swipeItem!!.scrollBy(diff.toInt(), 0)
                    }
                    lastX = x
                }
            }

            MotionEvent.ACTION_UP -> {
                if (maxScrollX != -1) {
                    val scrollX = swipeItem!!.scrollX
                    velocityTracker!!.computeCurrentVelocity(1000)
                    // Negative x velocity is a leftward fling, so the row animates open; the
                    // duration in ms equals the remaining distance in px.
                    if (velocityTracker!!.xVelocity < -600) {
                        scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(
                            maxScrollX - scrollX
                        ))
                    } else if (velocityTracker!!.xVelocity >= 600) {
                        // A rightward fling of at least 600 px/s closes the row.
                        scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX))
                    } else {
                        // A slow release settles to the nearer end: with maxScrollX 200, scrollX
                        // 100 opens the row and 99 closes it.
                        if (scrollX >= maxScrollX / 2) {
                            scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(
                                maxScrollX - scrollX
                            ))
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX))
                        }
                    }
                    // The redraw makes computeScroll start stepping the Scroller.
                    invalidate()
                }
                // The next gesture starts unclaimed; swipeItem is kept so a later touch can close
                // it.
                maxScrollX = -1
                isSwiping = false
                swipePosition = NO_POSITION
                releaseVelocityTracker()
            }
        }
        // Each event of a claimed swipe is consumed, so the list does not scroll at the same time.
        return true
    }


    /**
     * Snaps the last touched row closed without animation, and does nothing before any row has
     * been touched.
     */
    fun resetScroll() {
        if (swipeItem != null) {
            if (swipeItem!!.scrollX != 0) {
                swipeItem!!.scrollTo(0, 0)
            }
        }
    }

    /**
     * The tracker is obtained lazily because releaseVelocityTracker sets it to null after each
     * gesture.
     */
    private fun trackVelocity(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    /**
     * 计算RecyclerView内点击的位置
     */
    private fun findPositionAt(x: Int, y: Int): Int {
        if (layoutManager == null) {
            return NO_POSITION
        }
        val manager = layoutManager as LinearLayoutManager
        val first = manager.findFirstVisibleItemPosition()
        if (hitRect == null) {
            hitRect = Rect()
        }
        // Children are checked from last to first, so the child drawn on top wins where hit rects
        // overlap.
        for (index in childCount - 1 downTo 0) {
            val child = getChildAt(index)
            if (child.visibility == VISIBLE) {
                child.getHitRect(hitRect)
                if (hitRect!!.contains(x, y)) {
                    return first + index
                }
            }
        }
        return NO_POSITION
    }

    /**
     * 实现惯性滑动
     */
    override fun computeScroll() {
        // computeScrollOffset returns true while the animation runs; each frame copies the current
        // offset into the row and asks for another redraw.
        if (scroller.computeScrollOffset()) {
            swipeItem!!.scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    /**
     * 释放VelocityTracker
     */
    private fun releaseVelocityTracker() {
        if (velocityTracker != null) {
            // recycle returns the tracker to the pool; setting it to null lets trackVelocity
            // obtain a fresh one.
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }
}
