package com.jalrotro.richway.wallpaper.video

import android.app.Activity
import b3.d_2

object BackClickHandler : (d_2.a_2, Int) -> Unit {

    /**
     * The item's context must be an Activity; anything else throws ClassCastException.
     */
    override fun invoke(holder: d_2.a_2, position: Int) {
        (holder.context as Activity).onBackPressed()
    }
}
