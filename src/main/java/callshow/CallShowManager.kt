/*
 * Shows a full-screen overlay over incoming calls from numbers covered by saved call-show configs.
 * Otherwise it may play the saved system ringtone once a mute ringtone has been installed. Configs
 * are parsed from the JSON in AppSettings.callShowDefault. showForCall first looks for an enabled
 * config that lists the number, then for an enabled everyone config. The showing flag blocks
 * repeat shows until hide removes the view, stops the ringtone and clears the flag a second later.
 */
package callshow

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.kvstore.AppSettings
import com.drake.net.utils.scope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.App
import com.jalrotro.richway.wallpaper.callshow.CallShowDefaultConfig
import com.jalrotro.richway.wallpaper.callshow.CallShowView
import com.jalrotro.richway.wallpaper.callshow.contact.ContactModel
import kotlinx.coroutines.delay

object CallShowManager {
    val instance: CallShowManager get() = this

    private val windowManager: WindowManager by lazy {
        App.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * The ringtone is created on first use from systemCallRingtoneUri and then kept. A later
     * change to that setting does not reach it for the life of this object.
     */
    private val ringtone: Ringtone by lazy {
        RingtoneManager.getRingtone(
            App.context,
            Uri.parse(AppSettings.instance.systemCallRingtoneUri)
        )
    }

    /**
     * The configs are re-parsed on every access, so edits to callShowDefault take effect at once.
     * An empty string gives an empty list.
     */
    private val configs: List<CallShowDefaultConfig>
        get() {
            val json = AppSettings.instance.callShowDefault
            return if (json.isEmpty()) {
                emptyList()
            } else {
                val type = object : TypeToken<List<CallShowDefaultConfig>>() {}.type
                Gson().fromJson(json, type)
            }
        }

    fun loadConfigs(): List<CallShowDefaultConfig> = configs

    /**
     * This builds a portrait overlay that fills the screen, turns it on and shows over the lock
     * screen. The window type is TYPE_APPLICATION_OVERLAY from O on and TYPE_PHONE before; addView
     * needs the draw-over-other-apps permission for either.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val windowParams = WindowManager.LayoutParams()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            windowParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        windowParams.gravity = Gravity.CENTER
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        windowParams.format = PixelFormat.TRANSLUCENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        windowParams.flags = (WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        windowParams.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return windowParams
    }

    private var showing = false

    private var callView: CallShowView? = null

    fun hide() {
        try {
            // The view removal and the ringtone stop each catch their own exception. A failed
            // removal, for example with a null callView, therefore still lets the ringtone stop.
            windowManager.removeView(callView)
        } catch (ignored: Exception) {
        }
        try {
            if (ringtone.isPlaying) ringtone.stop()
        } catch (ignored: Exception) {
        }
        // showing stays true for another second, so a showForCall arriving right after hide is
        // still ignored.
        scope {
            delay(1000)
            showing = false
        }
    }

    fun showForCall(phoneNumber: String) {
        if (!AppSettings.instance.callShowSwitch) return
        if (showing) {
            return
        }
        // For example, take config A (enabled, listing 123) and config B (enabled, everyone). A
        // call from 123 shows A with its contact model, while a call from 456 shows B with a
        // ContactModel holding only the number.
        val agreeConfigs = configs.filter { it.settingStatus }
        for (config in agreeConfigs) {
            val model = config.contacts.firstOrNull { it.phoneNumber == phoneNumber }
            if (model != null) {
                showing = true
                callView = CallShowView(App.context, config, model)
                windowManager.addView(callView, createLayoutParams())
                return
            }
        }

        // No contact-specific config matched: fall back to a config that applies to everyone
        val everyoneConfig = configs.filter { it.settingStatus }.firstOrNull { it.isEveryone }

        if (everyoneConfig != null) {
            showing = true
            callView =
                CallShowView(App.context, everyoneConfig, ContactModel(phoneNumber = phoneNumber))
            windowManager.addView(callView, createLayoutParams())
            return
        }
        // This is reached only when no overlay was shown. If setMute has installed the mute
        // ringtone and the settings mute switch is off, the ringtone from systemCallRingtoneUri is
        // played here.
        if (AppSettings.instance.callShowMuteInserted.isNotEmpty() && !AppSettings.instance.callShowSettingMuteSwitch) {
            if (!ringtone.isPlaying) ringtone.play()
        }
    }
}
