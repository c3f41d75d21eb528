package com.jalrotro.richway.earphone.view

import android.content.Context

/** dp to whole pixels at the context's density, rounded. */
fun dip2px(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()
