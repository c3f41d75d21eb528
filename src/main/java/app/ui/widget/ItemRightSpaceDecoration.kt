/*
 * Adds spacing pixels to the right of every RecyclerView item except the one at the last adapter
 * position.
 */
package app.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemRightSpaceDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        // With 4 items, positions 0 to 2 get the gap and 3 gets none; with no adapter the count is
        // 0 and the check is against -1.
        if (pos == itemCount - 1) {
            return
        }
        outRect.right = spacing
    }
}
