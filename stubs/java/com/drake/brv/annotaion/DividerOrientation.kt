// Stand-in for BRV (com.drake.brv.annotaion.DividerOrientation): which gaps DefaultDecoration adds.
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Gaps between rows (a vertical list). */
    HORIZONTAL,

    /** Gaps between columns (a horizontal list). */
    VERTICAL,

    /** Gaps between rows and between columns. */
    GRID
}
