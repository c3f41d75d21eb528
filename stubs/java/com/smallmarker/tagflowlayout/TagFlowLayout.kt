// Stand-in for TagFlowLayout (com.smallmarker.tagflowlayout, not served by the registry): shows
// the views its adapter (app.tag.TagAdapter) creates, left to right in rows that wrap at the
// layout's width, 8dp apart, and reports a tapped tag to the click listener.
package com.smallmarker.tagflowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.tag.TagAdapter
import kotlin.math.max

class TagFlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val spacing = (8 * resources.displayMetrics.density).toInt()
    private var tagClickListener: ((view: View, position: Int, parent: TagFlowLayout) -> Unit)? = null

    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            value?.onDataChanged { showTags() }
            showTags()
        }

    fun setOnTagClickListener(listener: (view: View, position: Int, parent: TagFlowLayout) -> Unit) {
        tagClickListener = listener
    }

    private fun showTags() {
        removeAllViews()
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as? TagAdapter<Any?> ?: return
        for (i in 0 until adapter.count) {
            val item = adapter.getItem(i)
            val view = adapter.createView(this, i, item) ?: continue
            view.isSelected = adapter.isSelected(i, item)
            view.setOnClickListener { tagClickListener?.invoke(it, i, this) }
            addView(view)
        }
    }

    override fun generateDefaultLayoutParams() = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?) = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    /** Places the visible children in wrapping rows; returns the (width, height) they take. */
    private fun flow(maxWidth: Int, place: Boolean): Pair<Int, Int> {
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (child in children) {
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + spacing
                x = 0
                rowHeight = 0
            }
            if (place) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            widest = max(widest, x + w)
            x += w + spacing
            rowHeight = max(rowHeight, h)
        }
        return widest to y + rowHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (child in children) {
            if (child.visibility != GONE) measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val (width, height) = flow(maxWidth, false)
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        flow(r - l - paddingLeft - paddingRight, true)
    }
}
