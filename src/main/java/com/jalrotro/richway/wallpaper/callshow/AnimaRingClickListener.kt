/*
 * Answers the incoming call, raises the shown caller's call count in every saved config, saves the
 * configs back as JSON, then hides the call screen; taps within 400 ms of the last accepted one
 * are ignored.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.view.View
import app.kvstore.AppSettings
import callshow.CallController
import callshow.CallShowManager
import com.google.gson.Gson

class AnimaRingClickListener(
    private val animaRing: View,
    private val callShowView: CallShowView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        //防止快速点击
        if (now - (animaRing.tag as? Long ?: 0L) > 400) {

            animaRing.tag = now
            CallController.answerCall()
            val defaultConfigList = CallShowManager.loadConfigs()
            for (defaultConfig in defaultConfigList) {
                val list = defaultConfig.contacts
                for (model in list) {
                    if (model.phoneNumber == callShowView.contact.phoneNumber) {
                        // The new count comes from the shown contact, not the stored entry, so a
                        // shown count of 3 writes 4 into every entry with that number.
                        model.callTimes = callShowView.contact.callTimes + 1
                    }
                }
            }
            val json = Gson().toJson(defaultConfigList)
            AppSettings.callShowDefault = json
            CallShowManager.hide()
        }
    }

}
