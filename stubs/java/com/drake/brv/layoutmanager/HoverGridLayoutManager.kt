// Stand-in for BRV (com.drake.brv.layoutmanager.HoverGridLayoutManager): the grid layout manager BRV uses for
// lists with hover headers; here a GridLayoutManager (no caller's grid holds ItemHover models).
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
