package com.jalrotro.richway.manager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import app.device.BluetoothHelper
import com.jalrotro.richway.earphone.BlueToothReceiver
import com.jalrotro.richway.wallpaper.charge.ChargeReceiver

/**
 * Runs while the app lives and listens for the screen and the charger, so the charge animation
 * ([ChargeReceiver]) can show, and for earphones connecting, so their pop-up ([BlueToothReceiver]) can show.
 */
class GlobalService : Service() {

    private val chargeReceiver = ChargeReceiver()
    private lateinit var bluetoothReceiver: BlueToothReceiver

    override fun onCreate() {
        super.onCreate()
        registerReceiver(chargeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        })
        bluetoothReceiver = BluetoothHelper.registerBluetoothReceiver(this)
    }

    override fun onDestroy() {
        unregisterReceiver(chargeReceiver)
        unregisterReceiver(bluetoothReceiver)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        fun startService(context: Context) {
            context.startService(Intent(context, GlobalService::class.java))
        }
    }
}
