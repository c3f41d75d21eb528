package com.jalrotro.richway.sound.view

import b3.d_2
import kotlinx.coroutines.delay

/**
 * Waits 200 ms before asking the adapter from l() to redraw item n().
 */
suspend fun delayedRefresh(itemHolder: d_2.a_2) {
    delay(200)
    itemHolder.l().notifyItemChanged(itemHolder.n())
}
