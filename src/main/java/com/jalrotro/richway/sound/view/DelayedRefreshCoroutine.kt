package com.jalrotro.richway.sound.view

import com.drake.brv.BindingAdapter
import kotlinx.coroutines.delay

/**
 * Waits 200 ms before asking the holder's adapter to redraw its modelPosition.
 */
suspend fun delayedRefresh(itemHolder: BindingAdapter.BindingViewHolder) {
    delay(200)
    itemHolder.adapter.notifyItemChanged(itemHolder.modelPosition)
}
