/*
 * Keeps charging and screen broadcast receivers registered, sets up WallpaperHelper, and turns the
 * skin video player on or off from the saved skin settings. Each onStartCommand unregisters any
 * earlier receivers before registering new ones, so repeated starts never stack duplicates.
 * refresh() restarts the service, starting it in the foreground on Android O and above. onDestroy
 * unregisters both receivers and disables the skin player.
 */
package com.jalrotro.richway.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import com.jalrotro.richway.App
import app.binding.startForegroundNotification
import app.binding2.WallpaperHelper
import kotlinx.coroutines.launch
import receiver.ChargingReceiver
import receiver.ScreenReceiver
import config.SettingsHolder
import skin.AppScope
import skin.SkinPlayer

/**
 * 锁屏服务
 */
class LockScreenService : Service() {

    private var screenReceiver: ScreenReceiver? = null
    private var chargingReceiver: ChargingReceiver? = null
    private var skinPlayer: SkinPlayer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // refresh() starts it as a foreground service, which must post its notification.
        startForegroundNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that exception is swallowed here.
            if (null != chargingReceiver) unregisterReceiver(chargingReceiver)
            if (null != screenReceiver) unregisterReceiver(screenReceiver)
        } catch (e: IllegalArgumentException) {
        }
        skinPlayer?.setEnabled(false)
    }

    /**
     * 影响锁屏服务的生命周期
     *
     * @param intent intent
     * @param flags  flags
     * @param startId 唯一的
     * @return flag
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val chargingFilter = IntentFilter()
        chargingFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        chargingFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // onStartCommand can run many times per instance, so the previous receiver is removed
        // before being replaced.
        if (null != chargingReceiver) unregisterReceiver(chargingReceiver)
        chargingReceiver = ChargingReceiver()
        registerReceiver(chargingReceiver, chargingFilter)

        val screenIntentFilter = IntentFilter()
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON)
        if (null != screenReceiver) unregisterReceiver(screenReceiver)
        screenReceiver = ScreenReceiver()
        registerReceiver(screenReceiver, screenIntentFilter)

        WallpaperHelper.setup(this)

        val enableShowSkinEvent = SettingsHolder.getSkinSetting()
        // The skin plays only with a non-empty video path and at least one of the two skin flags
        // set. For example, a path with isWXSkin true enables it, while an empty path disables it
        // whatever the flags are.
        if (!TextUtils.isEmpty(enableShowSkinEvent.videoPath) && (enableShowSkinEvent.isQQSkin || enableShowSkinEvent.isWXSkin)) {
            if (skinPlayer == null) skinPlayer = SkinPlayer()
            skinPlayer!!.apply {
                // The isEnabled check keeps a repeated start command from launching a second
                // playback; start runs in a coroutine on AppScope.
                if (!isEnabled()) {
                    setEnabled(true)
                    AppScope.get().launch {
                        skinPlayer?.start(App.context)
                    }
                }
            }
        } else {
            if (skinPlayer != null) {
                skinPlayer!!.setEnabled(false)
            }
        }

        // START_STICKY has the system recreate the service after it is killed; the intent is never
        // read, so a null intent is harmless.
        return START_STICKY

    }

    companion object {
        fun refresh() {
            val context = App.context
            val intent = Intent(context, LockScreenService::class.java)
            // Stopping first makes the next start go through onCreate and onStartCommand again
            // with the current settings.
            context.stopService(intent)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // Any exception from startForegroundService falls back to a plain
                    // startService.
                    context.startForegroundService(intent)
                } catch (e: Exception) {
                    App.context.startService(intent)
                }
            } else {
                context.startService(intent)
            }
        }

    }
}
