/*
 * Insets grid cells so that, in a three-span grid, each cell's left and right offsets add up to
 * the same group distance, with a 16dp top gap. The first adapter item and FrameLayout children
 * get no offsets.
 */
package app.ranking

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The default spacing is 10dp converted to pixels with the system display metrics, e.g. 30px at
 * density 3.
 */
class GridSpacingDecoration(private val spacing: Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
).toInt()) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // 计算当前组的总距离(增加的距离和item绘制的距离)
        val groupDistance = spacing * 4 / 3

        if (position == 0 || view is FrameLayout) {
            //第一个位置或图片不设置间距
        } else {
            // The cast needs the RecyclerView to use a GridLayoutManager, or it throws
            // ClassCastException.
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            // With spacing 30, the group distance is 40: the first column gets left 30 and right
            // 10, the last column left 10 and right 30, and a middle column left 20 and right 20,
            // so every cell totals 40.
            if (lp.spanIndex == 0) {
                //如果在第一列
                outRect.left = spacing
                outRect.right = groupDistance - spacing
            } else if (lp.spanIndex + lp.spanSize == 3) {
                //如果是最后一列
                outRect.left = groupDistance - spacing
                outRect.right = spacing
            } else {
                //不是第一列也不是最后一列
                outRect.left = spacing - (groupDistance - spacing)
                outRect.right = groupDistance - (spacing - (groupDistance - spacing))
            }
            outRect.top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
            ).toInt()
        }
    }
}
