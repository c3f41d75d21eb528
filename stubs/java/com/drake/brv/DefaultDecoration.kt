// Stand-in for BRV (com.drake.brv.DefaultDecoration): an item decoration that leaves gaps of one size between
// the items of a linear, grid or staggered list, optionally also at the list's edges.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

/**
 * This stub only leaves gaps and draws nothing in them, unlike the library's DefaultDecoration,
 * which also paints the divider in its set color or drawable.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** null: follow the layout manager (gaps between rows of a vertical list, columns of a horizontal one). */
    var orientation: DividerOrientation? = null

    /** Gap before the first row. */
    var startVisible = false

    /** Gap after the last row. */
    var endVisible = false

    /** Gaps at every edge (for a grid also left and right). */
    var includeVisible = false
        set(value) {
            field = value
            startVisible = value
            endVisible = value
        }

    private var size = 1

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || count == 0) return
        val lm = parent.layoutManager
        val vertical = when (lm) {
            is StaggeredGridLayoutManager -> lm.orientation == RecyclerView.VERTICAL
            is LinearLayoutManager -> lm.orientation == RecyclerView.VERTICAL
            else -> true
        }
        var spanCount = 1
        var spanIndex = 0
        var spanSize = 1
        var firstRow = position == 0
        var lastRow = position == count - 1
        when (lm) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                val lookup = lm.spanSizeLookup
                spanSize = lookup.getSpanSize(position)
                spanIndex = lookup.getSpanIndex(position, spanCount)
                firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0
                lastRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(count - 1, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                spanIndex = if (lp.isFullSpan) 0 else lp.spanIndex
                spanSize = if (lp.isFullSpan) spanCount else 1
                firstRow = position < spanCount
                lastRow = position >= count - spanCount
            }
        }
        val along = orientation == null || orientation == DividerOrientation.GRID ||
            (orientation == DividerOrientation.HORIZONTAL) == vertical
        val before = if (along && firstRow && startVisible) size else 0
        val after = if (along && (!lastRow || endVisible)) size else 0
        var left = 0
        var right = 0
        if (orientation == DividerOrientation.GRID && spanCount > 1) {
            if (includeVisible) {
                left = size - spanIndex * size / spanCount
                right = (spanIndex + spanSize) * size / spanCount
            } else {
                left = spanIndex * size / spanCount
                right = size - (spanIndex + spanSize) * size / spanCount
            }
        }
        if (vertical) outRect.set(left, before, right, after) else outRect.set(before, left, after, right)
    }
}
