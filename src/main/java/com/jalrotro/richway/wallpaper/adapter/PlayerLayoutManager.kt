/*
 * Snapping comes from a PagerSnapHelper bound when the list attaches. Page events come from three
 * hooks: an attach listener on the RecyclerView, the scroll state reaching idle, and the dy of
 * each vertical scroll, which is saved so a later detach knows the direction. Every event is
 * dropped while no PlayerCallback is set.
 */
package com.jalrotro.richway.wallpaper.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ui.adapter.PlayerCallback

/**
 * A vertical list that snaps one full-screen page at a time (the detail players) and tells a
 * [PlayerCallback] which page settled and which left.
 */
class PlayerLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    private val snapHelper = PagerSnapHelper()
    private var callback: PlayerCallback? = null
    /**
     * The last dy passed to scrollVerticallyBy. A positive value scrolls toward later items, so a
     * detach while drift >= 0 reports true as the first argument.
     */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Reports init when the attached child is the only one, as on the first layout.
            if (childCount == 1) callback?.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            callback?.onPageRelease(drift >= 0, getPosition(view), view)
        }
    }

    fun setPlayerCallback(callback: PlayerCallback) {
        this.callback = callback
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeOnChildAttachStateChangeListener(attachListener)
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val view = snapHelper.findSnapView(this) ?: return
            val position = getPosition(view)
            // The last flag is true only at position itemCount - 1, for example page 9 of 10.
            callback?.onPageSelected(position, position == itemCount - 1, view)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
