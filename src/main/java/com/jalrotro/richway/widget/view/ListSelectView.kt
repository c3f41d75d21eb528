/*
 * Stacks a title label above a RecyclerView in a vertical layout. The list is left bare and
 * exposed as recyclerView, so callers attach their own layout manager and adapter. All margins are
 * written in dp and converted to pixels with the system display metrics, not the view's own
 * context.
 */
package com.jalrotro.richway.widget.view

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alex.gromore.R

class ListSelectView(context: Context, val title: String) : LinearLayout(context) {

    val recyclerView = RecyclerView(context)

    init {
        // Vertical orientation is what puts the title above the list rather than beside it.
        orientation = VERTICAL
        setupViews()
    }

    private fun setupViews() {
        val textView = TextView(context)
        textView.text = title
        textView.textSize = 13f
        textView.setTextColor(textView.context.getColor(R.color.black))
        val titleParam =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // 15dp is used for the title's left and top margins; at a density of 2.0 each becomes
        // 30px.
        val margin = 15f
        titleParam.setMargins(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().displayMetrics).toInt(),
            0,
            0
        )
        addView(textView, titleParam)

        val recyclerParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val recyclerMargin = 10f
        // The list gets 10dp on the left and right, 7dp on top and nothing below, so the top gap
        // is the space between title and list.
        recyclerParam.setMargins(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, recyclerMargin, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, recyclerMargin, Resources.getSystem().displayMetrics).toInt(),
            0
        )
        addView(recyclerView, recyclerParam)
    }
}
