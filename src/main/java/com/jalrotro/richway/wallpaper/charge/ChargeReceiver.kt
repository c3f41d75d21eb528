/*
 * Reacts to screen-on and power connect/disconnect broadcasts by opening or closing the
 * full-screen ChargeView activity and playing the charge or outage sound. A companion flag,
 * launched, is shared with ChargeView. The receiver sets it when it starts the activity, and
 * ChargeView clears it in onDestroy, so one plug-in opens the view once. Screen-on relaunches only
 * while the battery reports a plug source and the flag is clear. Disconnect clears the flag, then
 * finishes the current ChargeView instance.
 */
package com.jalrotro.richway.wallpaper.charge

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import app.kvstore.AppSettings
import app.permission2.SoundManage
import app.permission2.SoundType

import com.jalrotro.richway.App

import app.binding.ActivityOrientationUtils

class ChargeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                // Reopens the view after it was dismissed (its onDestroy reset the flag) if the
                // device is still charging when the screen turns on.
                if (!launched && isPluggedIn) {
                    launchChargeView(context)
                }
            }

            Intent.ACTION_POWER_CONNECTED -> {
                SoundManage.playSoundType(SoundType.CHARGE)
                // A repeated connect while the view is open plays the sound, but launchChargeView
                // returns early on the flag.
                launchChargeView(context)
            }

            Intent.ACTION_POWER_DISCONNECTED -> {
                launched = false
                finishChargeView()
                SoundManage.playSoundType(SoundType.OUTAGE)
            }
        }
    }


    private fun finishChargeView() {
        ChargeView.instance?.finish()
    }

    private val isPluggedIn: Boolean
        get() {
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // A null receiver returns the sticky ACTION_BATTERY_CHANGED intent without registering
            // anything.
            val batteryStatus: Intent = App.context.registerReceiver(null, ifilter)!!

            val chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            // EXTRA_PLUGGED is 0 on battery, so any plug source counts, as does the -1 default.
            return chargePlug != 0
        }

    private fun launchChargeView(context: Context?) {
        if (context == null) return
        // In landscape nothing starts and the flag stays false, so a later screen-on can try
        // again.
        if (ActivityOrientationUtils.isLandscape()) return

        val settings = AppSettings.instance
        if (settings.chargeSwitch && settings.chargeConfig.url.isNotEmpty()) {
            // The flag is checked and set only after the settings checks pass.
            if (launched) return
            launched = true
            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                // NEW_TASK allows starting from a receiver context, and CLEAR_TASK clears any
                // existing task for the activity.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                component = ComponentName(context.packageName, ChargeView::class.java.name)
            }
            context.startActivity(intent)
        }
    }


    companion object {
        /**
         * Kept in the companion object so every receiver instance and ChargeView see one value.
         */
        private var launched = false

        fun setLaunched(launched: Boolean) {
            ChargeReceiver.launched = launched
        }
    }
}
