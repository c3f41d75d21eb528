// Stand-in for BRV (com.drake.brv.PageRefreshLayout): a SmartRefreshLayout (served) that pages a list: it keeps
// the page index, runs the onRefresh block on pull-down (index reset) and on load-more, fills the list's
// BindingAdapter with addData, wraps its content in a StateLayout for the loading/empty/error states and
// starts loading more when the list nears its end.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    companion object {
        /** First page index. */
        var startIndex = 1

        /** Load more once the last visible item is this close to the end of the list. */
        var preloadIndex = 3
    }

    var index = startIndex

    var stateLayout: StateLayout? = null
        private set
    private var rv: RecyclerView? = null

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null
    private var preloading = false

    init {
        setOnRefreshListener {
            index = startIndex
            setNoMoreData(false)
            onRefresh?.invoke(this)
        }
        setOnLoadMoreListener {
            (onLoadMore ?: onRefresh)?.invoke(this)
        }
    }

    override fun onFinishInflate() {
        // The content (if any) goes into a StateLayout, which becomes the refresh content.
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        val state = StateLayout(context)
        if (content != null) {
            val at = indexOfChild(content)
            val params = content.layoutParams
            removeViewAt(at)
            state.addView(content)
            addView(state, at, params)
        } else {
            addView(state, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        state.onRefresh {
            index = startIndex
            onRefresh?.invoke(this@PageRefreshLayout)
        }
        stateLayout = state
        super.onFinishInflate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rv == null) {
            // The list is the content's RecyclerView, else the nearest one beside this layout.
            rv = findRecycler(this) ?: (parent as? ViewGroup)?.let { findRecycler(it) }
            rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = preload(recyclerView)
            })
        }
    }

    private fun findRecycler(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) findRecycler(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun preload(recyclerView: RecyclerView) {
        // As in BRV, load-more stays off until the first page is in (a skeleton or loading list asks for nothing).
        if (index == startIndex || preloading || !mEnableLoadMore || mFooterNoMoreData || isRefreshing || isLoading) return
        val count = recyclerView.adapter?.itemCount ?: return
        val last = when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
        if (count > 0 && last >= count - 1 - preloadIndex) {
            preloading = true
            (onLoadMore ?: onRefresh)?.invoke(this)
        }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit) = apply { onRefresh = block }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) = apply { onLoadMore = block }

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { stateLayout?.onEmpty(block) }

    fun onError(block: View.(tag: Any?) -> Unit) = apply { stateLayout?.onError(block) }


    /**
     * Puts [data] into the list: the first page replaces the models (an empty one shows the empty
     * state), later pages are appended; then the index moves on and [hasMore] decides the footer.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv?.adapter as? BindingAdapter
            ?: throw UnsupportedOperationException("PageRefreshLayout has no RecyclerView with a BindingAdapter")
        if (index == startIndex) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        val more = target.hasMore()
        index++
        showContent(more)
    }

    /** Ends the running refresh or load-more. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        preloading = false
        if (isRefreshing) finishRefresh(success)
        if (isLoading) finishLoadMore(0, success, !hasMore) else setNoMoreData(!hasMore)
    }

    /** Loads the first page again: through the loading state until content was shown once, else by pulling down. */
    fun refresh() {
        val state = stateLayout
        if (state == null || state.loaded) autoRefresh() else showLoading()
    }

    /** Pulls down to load the first page, without the loading state. */
    fun refreshing(tag: Any? = null) = autoRefresh()

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        val state = stateLayout
        if (state != null) state.showLoading(tag, refresh = refresh) else if (refresh) autoRefresh()
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        stateLayout?.let { if (it.status != Status.CONTENT || !it.loaded) it.showContent(tag) }
        finish(true, hasMore)
    }

    fun showEmpty(tag: Any? = null) {
        stateLayout?.showEmpty(tag)
        finish(true, false)
    }

    /** Shows the error state unless content was shown before (or [force]). */
    fun showError(tag: Any? = null, force: Boolean = false) {
        stateLayout?.let { if (force || !it.loaded) it.showError(tag) }
        finish(false)
    }
}
