package com.jalrotro.richway.manager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.jalrotro.richway.wallpaper.charge.ChargeReceiver

/**
 * Runs while the app lives and listens for the screen and the charger, so the charge animation
 * ([ChargeReceiver]) can show.
 */
class GlobalService : Service() {

    private val chargeReceiver = ChargeReceiver()

    override fun onCreate() {
        super.onCreate()
        registerReceiver(chargeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        })
    }

    override fun onDestroy() {
        unregisterReceiver(chargeReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun startService(context: Context) {
            context.startService(Intent(context, GlobalService::class.java))
        }
    }
}
