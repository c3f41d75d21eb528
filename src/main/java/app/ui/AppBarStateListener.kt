/*
 * Turns AppBarLayout offset callbacks into three states: offset zero is EXPANDED, an offset at
 * least as large as the scroll range is COLLAPSED, and anything between is IDLE. Subclasses get
 * onStateChanged only on a transition, and get onStateScrolled only when the absolute fraction of
 * the range changes.
 */
package app.ui

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.absoluteValue

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first callback at offset 0 reports EXPANDED.
     */
    var state = State.IDLE
    var lastOffset = 0f

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            verticalOffset == 0 -> {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                state = State.EXPANDED
            }

            // Scrolling up gives negative offsets, so abs compares them with the positive range;
            // for example, -300 with a range of 300 counts as COLLAPSED.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                state = State.COLLAPSED
            }

            else -> {
                if (state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE)
                }
                state = State.IDLE
            }
        }
        // Fraction of the total scroll range, reported only when it changes
        val scrollOffset =
            (verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()).absoluteValue
        // With a range of 300, an offset of -150 gives 0.5 and is reported once; a repeated
        // callback at -150 is dropped.
        if (scrollOffset != lastOffset) {
            lastOffset = scrollOffset
            onStateScrolled(state, scrollOffset)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    abstract fun onStateScrolled(state: State, offset: Float)

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
