/*
 * Routes a click to onBackPressed of the holder's context; the cast throws if that context is not
 * an Activity.
 */
package com.jalrotro.richway.wallpaper.video

import android.app.Activity
import com.drake.brv.BindingAdapter

object BackClickHandler : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        (holder.context as Activity).onBackPressed()
    }
}
