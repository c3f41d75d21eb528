/*
 * Debounced handler that dismisses the dialog, storing the last accepted click time in the target
 * view's own tag.
 */
package com.jalrotro.richway.font.dialog

import android.view.View

class CloseClickListener(private val target:View, private val dialog: FontSettingDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val t = System.currentTimeMillis()
        // A missing or non-Long tag counts as 0, so the first click passes.
        val last = target.tag as? Long ?: 0L
        // Ignore clicks within 400 ms of the previous one
        if ((t - last) > 400) {
            target.tag = t
            dialog.dismiss()
        }
    }

}
