/*
 * Default show and hide behaviour for state views inside a StateLayout. The DEFAULT companion
 * supplies these defaults and is the initial StateLayoutConfig.defaultHandler.
 */
package statelayout

import android.view.View
import com.drake.statelayout.StateLayout

interface StateHandler {
    /**
     * 显示或添加状态布局
     */
    fun showState(container: StateLayout, state: View, status: StateStatus, payload: Any?) {
        container.apply {
            // A view that is already a child is only made visible again. Hiding sets it to GONE
            // without removing it.
            if (indexOfChild(state) != -1) {
                state.visibility = View.VISIBLE
            } else {
                container.addView(state)
            }
        }
    }

    /**
     * 隐藏或移除状态布局
     */
    fun hideState(container: StateLayout, state: View, status: StateStatus, payload: Any?) {
        state.visibility = View.GONE
    }

    /**
     * 默认实现
     */
    companion object DEFAULT : StateHandler
}
