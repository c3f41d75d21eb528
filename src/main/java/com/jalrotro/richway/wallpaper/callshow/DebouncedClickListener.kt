package com.jalrotro.richway.wallpaper.callshow

import android.view.View

// Ignores clicks that come within 400 ms of the previous one.
class DebouncedClickListener(private val target: View, private val dialog: CallShowCheckDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        val lastClickTime = target.tag as? Long ?: 0L
        // The test is strict, so a click exactly 400 ms later is dropped. An untagged view counts
        // as time 0, so the first click passes.
        if (now - lastClickTime > 400) {
            target.tag = now
            dialog.onBackPressed()
        }
    }
}
