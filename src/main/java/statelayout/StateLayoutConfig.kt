/*
 * Global, mutable settings shared by every state layout: a callback per state, layout ids for
 * loading, error and empty (which default to -1), retry button ids, the show/hide handler, and the
 * retry click debounce (500ms by default). Changes affect any layout that reads these values
 * afterwards.
 */
package statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * 状态布局配置单例
 */
object StateLayoutConfig {

    /**
     * 错误状态回调
     */
    var errorCallback: ((view: View, payload: Any?) -> Unit)? = null

    /**
     * 空状态回调
     */
    var emptyCallback: ((view: View, payload: Any?) -> Unit)? = null

    /**
     * 加载中状态回调
     */
    var loadingCallback: ((view: View, payload: Any?) -> Unit)? = null

    /**
     * 内容状态回调
     */
    var contentCallback: ((view: View, payload: Any?) -> Unit)? = null

    /**
     * 重试按钮id集合
     */
    var ids: IntArray? = null
        /**
         * Only setRefreshIds can write ids.
         */
        private set

    /**
     * 设置重试按钮id集合
     */
    @JvmStatic
    fun setRefreshIds(@IdRes vararg ids: Int) {
        // The vararg arrives as an IntArray and is stored as given. Calling with no ids stores an
        // empty array, not null.
        this.ids = ids
    }

    /**
     * 加载中layout
     */
    @JvmStatic
    @LayoutRes
    var loadingLayoutId = -1

    /**
     * 错误页layout
     */
    @JvmStatic
    @LayoutRes
    var errorLayoutId = -1

    /**
     * 空视图layout
     */
    @JvmStatic
    @LayoutRes
    var emptyLayoutId = -1

    /**
     * 显示或隐藏状态布局
     */
    @JvmStatic
    var defaultHandler: StateHandler = StateHandler.DEFAULT

    /**
     * 重试按钮点击防抖时间
     */
    @JvmStatic
    var debounceMillis = 500L
}
