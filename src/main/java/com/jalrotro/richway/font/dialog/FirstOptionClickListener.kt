/*
 * Debounced handler for the first button: it reports option 1 through the dialog's callback, then
 * dismisses the dialog.
 */
package com.jalrotro.richway.font.dialog

import android.view.View

class FirstOptionClickListener(private val target:View, private val dialog: FontSettingDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val t = System.currentTimeMillis()
        val last = target.tag as? Long ?: 0L
        // Ignore clicks within 400 ms of the previous one
        if ((t - last) > 400) {
            // Stamping the tag before acting stops a quick second tap from reporting the option
            // twice.
            target.tag = t
            dialog.callback(1)
            dialog.dismiss()
        }
    }

}
