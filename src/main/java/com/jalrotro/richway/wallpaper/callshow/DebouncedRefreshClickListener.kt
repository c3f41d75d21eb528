/*
 * Click listener that restarts the dialog's permission check from its first item, keeping the last
 * accepted click time as a Long in the target view's tag.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.view.View

// Ignores clicks that come within 400 ms of the previous one.
class DebouncedRefreshClickListener(
    private val target: View,
    private val dialog: CallShowCheckDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        val lastClickTime = target.tag as? Long ?: 0L
        if (now - lastClickTime > 400) {
            target.tag = now
            dialog.checkIndex = 0
            dialog.startCheck()
        }
    }
}
