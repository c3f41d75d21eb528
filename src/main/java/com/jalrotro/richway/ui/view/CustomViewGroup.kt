/*
 * Reports the vertical direction of flings on a frame layout: every touch event goes to a gesture
 * detector before normal dispatch, so flings are seen even when children take the touch, and a
 * caller-set action receives whether the fling went down.
 */
package com.jalrotro.richway.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class CustomViewGroup : FrameLayout {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)


    /**
     * Lazy, so the detector is built on first touch; a plain initializer would run before
     * gestureListener below is assigned and pass null.
     */
    private val gestureDetector: GestureDetector by lazy { GestureDetector(context, gestureListener) }

    private val gestureListener: GestureListener = GestureListener()

    private var flingAction: ((flingToDown: Boolean) -> Unit) = {}

    fun setFlingAction(action: ((flingToDown: Boolean) -> Unit)) {
        flingAction = action
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Down means the last point is lower than the first: y 100 to 400 gives true, and
            // equal y gives false.
            val flingToDown = (e2.y - e1.y) > 0
            flingAction.invoke(flingToDown)
            return true
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
