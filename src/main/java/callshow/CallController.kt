/*
 * Answers and ends the current phone call, choosing the mechanism by Android version. On Android 9
 * (P) and later it uses TelecomManager, but only when ANSWER_PHONE_CALLS is granted. Below P it
 * sends headset-hook key events to the telecom server's media session, which it finds through
 * MediaSessionManager using the app's notification-listener component. Ending a call also tries
 * hidden endCall methods reached by reflection. Answering falls back to dispatching key events
 * through AudioManager or an ordered media-button broadcast. Exceptions are caught and logged or
 * ignored, so callers are never told whether the call was affected.
 */
package callshow

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.jalrotro.richway.App
import com.jalrotro.richway.wallpaper.callshow.PhoneState
import telephony.ITelephony

object CallController {

    // 接听电话
    fun answerCall() {
        // On P and later, acceptRingingCall requires ANSWER_PHONE_CALLS. Without that permission
        // this branch does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val context = App.context
            val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED
            ) {
                tm.acceptRingingCall()
            }
        } else {
            answerViaMediaSession()
        }
    }

    // 模拟耳机点击
    private fun pressHeadsetHook() {
        try {
            // A full press needs a DOWN followed by an UP. Sending only DOWN would leave the key
            // reported as held.
            val ringAnswerIntent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
            val ringAnswerIntentUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)

            val audioMgr =
                App.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioMgr.dispatchMediaKeyEvent(ringAnswerIntent)
            audioMgr.dispatchMediaKeyEvent(ringAnswerIntentUp)
        } catch (ignored: Exception) {
            // This runs only if AudioManager dispatch throws. It sends the same DOWN/UP pair as
            // two ordered ACTION_MEDIA_BUTTON broadcasts, each delivered only to receivers holding
            // CALL_PRIVILEGED.
            val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            val keyEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
            intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)
            App.context.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED")
            val up = Intent(Intent.ACTION_MEDIA_BUTTON)
            val keyEventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            up.putExtra(Intent.EXTRA_KEY_EVENT, keyEventUp)
            App.context.sendOrderedBroadcast(up, "android.permission.CALL_PRIVILEGED")
        }
    }

    // 挂断电话
    fun endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val context = App.context
            val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            try {
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED
                ) {
                    // tm.endCall is guarded by the same ANSWER_PHONE_CALLS check used for
                    // answering.
                    tm.endCall()
                }

                // This runs whether or not tm.endCall ran. It fetches the hidden ITelephony object
                // from TelephonyManager and invokes its endCall. An exception from any step ends
                // the try and is logged with no detail.
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val managerClass = Class.forName(telephonyManager.javaClass.name)
                var method = managerClass.getDeclaredMethod("getITelephony")
                method.isAccessible = true
                val iTelephony = method.invoke(telephonyManager)
                val iTelephonyClass = Class.forName(iTelephony.javaClass.name)
                method = iTelephonyClass.getDeclaredMethod("endCall")
                method.invoke(iTelephony)
            } catch (e: Exception) {
                Log.i("Phone", "error: ")
            }
        } else {
            // Below P, two attempts are made in order: first a media-session long-press hang-up,
            // then endCall on the ITelephony binder obtained from ServiceManager's "phone"
            // service.
            endCallViaMediaSession(false)
            try {
                val aClass = Class.forName("android.os.ServiceManager")
                val getService = aClass.getMethod("getService", String::class.java)
                val iBinder = getService.invoke(null, "phone") as IBinder
                ITelephony.Stub.asInterface(iBinder).endCall()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    // 模拟点击接听电话操作
    private fun answerViaMediaSession() {
        try {
            val context = App.context
            val mediaSessionManager =
                context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
            // getActiveSessions needs the given component to be an enabled notification listener.
            // Otherwise it throws, and the catch below falls back to pressHeadsetHook.
            val sessions = mediaSessionManager.getActiveSessions(
                ComponentName(
                    context,
                    PhoneState.NotificationService::class.java)
            )
            if (sessions.isNotEmpty()) {
                for (session in sessions) {
                    // Only the telecom server's session receives the key. The first match gets
                    // DOWN then UP and the method returns. If nothing matches, no key is sent and
                    // no fallback runs.
                    if ("com.android.server.telecom" == session.packageName) {
                        session.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_HEADSETHOOK))
                        session.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_HEADSETHOOK))
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            pressHeadsetHook()
        }
    }

    /**
     * 模拟点击按键操作
     */
    // 挂断电话
    private fun endCallViaMediaSession(callerIsSelf: Boolean) {
        val context = App.context
        val mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        try {
            val sessions = mediaSessionManager.getActiveSessions(
                ComponentName(
                    context,
                    PhoneState.NotificationService::class.java)
            )
            for (session in sessions) {
                if ("com.android.server.telecom" == session.packageName) {
                    // When callerIsSelf is true, a plain short-press DOWN is sent.
                    if (callerIsSelf) {
                        session.dispatchMediaButtonEvent(
                            KeyEvent(
                                KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_HEADSETHOOK
                            )
                        )
                    } else {
                        // Otherwise the DOWN is built as a long press: repeat count 1,
                        // FLAG_LONG_PRESS, and the current uptime as both down time and event
                        // time. The UP below completes either variant.
                        val now = SystemClock.uptimeMillis()
                        session.dispatchMediaButtonEvent(
                            KeyEvent(
                                now,
                                now,
                                KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_HEADSETHOOK,
                                1,
                                0,
                                KeyCharacterMap.VIRTUAL_KEYBOARD,
                                0,
                                KeyEvent.FLAG_LONG_PRESS,
                                InputDevice.SOURCE_KEYBOARD
                            )
                        )
                    }
                    session.dispatchMediaButtonEvent(
                        KeyEvent(
                            KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_HEADSETHOOK
                        )
                    )
                    // Only the first telecom session found is pressed.
                    break
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
