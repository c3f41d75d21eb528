/*
 * Ends the active call and hides the call screen on tap, ignoring taps within 400 ms of the last
 * accepted one; that time is kept in the view's tag.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.view.View
import callshow.CallController
import callshow.CallShowManager

public class AnimaOffClickListener  (private val animaOff: View) : View.OnClickListener{
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        //防止快速点击
        if (now - (animaOff.tag as? Long ?: 0L) > 400) {
            animaOff.tag = now
            CallController.endCall()
            CallShowManager.hide()
        }
    }
}
