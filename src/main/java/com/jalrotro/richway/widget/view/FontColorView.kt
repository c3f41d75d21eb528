/*
 * Shows a horizontal row of color swatches for picking a widget font color; it fills the list with
 * the keys of WidgetConfig.widgetColors and, on a tap, moves the highlight and passes the color
 * mapped to that key to changeListener.
 */
package com.jalrotro.richway.widget.view

import adapter.ColorAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xcs.ttwallpaper.R
import config.WidgetConfig

@SuppressLint("ViewConstructor")
class FontColorView(context: Context?, var changeListener: (Int) -> Unit) :
    LinearLayout(context) {
    private val titleView by lazy {
        findViewById<TextView>(R.id.tv_setting_font_col_title)
    }

    private val recCol by lazy {
        findViewById<RecyclerView>(R.id.rec_col)
    }

    private val colAdapter by lazy {
        ColorAdapter()
    }

    init {
        // Must run first: the lazy view lookups below only find their views once this layout is
        // attached.
        inflate(context, R.layout.layout_font_color, this)

        recCol.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recCol.adapter = colAdapter
        // Keys are copied once, and click positions index into this list, so it must keep the
        // submitted order.
        val keys = WidgetConfig.widgetColors.getColors().keys.toList() as List<Int>
        colAdapter.submitList(keys)

        colAdapter.setOnItemClickListener { adapter, view, position ->
            // Move the selection and redraw both the previous and the new item
            val old = colAdapter.selectedPosition
            colAdapter.selectedPosition = position
            colAdapter.notifyItemChanged(old)
            colAdapter.notifyItemChanged(position)

            // A key missing from the map yields null, and then the listener is not called.
            WidgetConfig.widgetColors.getColors()[keys[position]]?.apply {
                changeListener(this)
            }
        }

        titleView.text = context?.resources?.getString(R.string.setting_font_col_title)
    }
}
