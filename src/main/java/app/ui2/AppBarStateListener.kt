/*
 * Turns AppBarLayout offset callbacks into three coarse states. It calls onStateChanged only when
 * the state differs from the last one seen, and subclasses supply that callback.
 */
package app.ui2

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    enum class State {
        EXPANDED,   // 展开状态
        COLLAPSED,  // 折叠状态
        INTERMEDIATE// 中间状态
    }

    /**
     * Because the start value is INTERMEDIATE, the first callback reports a change unless the bar
     * is already mid-scroll.
     */
    private var currentState = State.INTERMEDIATE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.INTERMEDIATE
        }

        if (currentState != newState) {
            onStateChanged(appBarLayout, newState)
        }
        currentState = newState
    }

    // 状态变化回调
    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
