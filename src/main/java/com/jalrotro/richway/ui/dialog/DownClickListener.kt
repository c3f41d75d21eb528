package com.jalrotro.richway.ui.dialog

import android.view.View

class DownClickListener(
    private val targetView: View,
    private val dialog: SetSuccessDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The last click time is kept in the view's tag; clicks within 400 ms are ignored
        val lastTime = targetView.tag as? Long ?: 0L
        if (currentTime - lastTime > 400) {
            targetView.tag = currentTime
            dialog.dismiss()
        }
    }

}
