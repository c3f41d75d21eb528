// Stand-in for StateLayout (com.drake.statelayout, liangjingkanji): a FrameLayout that shows either its
// content or one of the loading/empty/error layouts (from StateConfig), runs the onRefresh block
// when loading is shown and the onContent/onEmpty/onError blocks when a state view shows (on the main thread).
package com.drake.statelayout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status = Status.CONTENT
        private set

    /** true once the content has been shown. */
    var loaded = false
        private set

    private val stateViews = HashMap<Status, View>()
    private var contentViews: List<View> = emptyList()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        contentViews = (0 until childCount).map { getChildAt(it) }
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit) = apply { onEmpty = block }
    fun onError(block: View.(tag: Any?) -> Unit) = apply { onError = block }
    fun onContent(block: View.(tag: Any?) -> Unit) = apply { onContent = block }
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { onRefresh = block }

    /** Shows the loading layout, then (when [refresh]) runs the onRefresh block. */
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)

    fun showError(tag: Any? = null) = show(Status.ERROR, tag)

    fun showContent(tag: Any? = null) {
        loaded = true
        show(Status.CONTENT, tag)
    }

    /** Runs on the main thread: a scope's completion may call it from a background thread. */
    private fun show(target: Status, tag: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { show(target, tag) }
            return
        }
        if (contentViews.isEmpty()) contentViews = (0 until childCount).map { getChildAt(it) }.filter { it !in stateViews.values }
        status = target
        val view = if (target == Status.CONTENT) null else stateView(target)
        stateViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
        contentViews.forEach { it.visibility = if (target == Status.CONTENT) View.VISIBLE else View.GONE }
        val block = when (target) {
            Status.EMPTY -> onEmpty
            Status.ERROR -> onError
            Status.CONTENT -> onContent
            else -> null
        }
        block?.invoke(view ?: contentViews.firstOrNull() ?: this, tag)
    }

    private fun stateView(target: Status): View? {
        stateViews[target]?.let { return it }
        val layout = when (target) {
            Status.EMPTY -> StateConfig.emptyLayout
            Status.ERROR -> StateConfig.errorLayout
            else -> StateConfig.loadingLayout
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        addView(view)
        stateViews[target] = view
        if (target != Status.LOADING) {
            StateConfig.retryIds?.forEach { id ->
                view.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        return view
    }
}

/** Wraps this view in a StateLayout that takes its place in the parent. */
fun View.state(): StateLayout {
    val parent = parent as? android.view.ViewGroup ?: throw UnsupportedOperationException("View has no parent")
    if (parent is StateLayout) return parent
    val index = parent.indexOfChild(this)
    val params = layoutParams
    parent.removeViewAt(index)
    val stateLayout = StateLayout(context)
    stateLayout.id = id
    stateLayout.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    parent.addView(stateLayout, index, params)
    return stateLayout
}
