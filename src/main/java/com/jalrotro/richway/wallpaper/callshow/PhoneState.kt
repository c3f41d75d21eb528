/*
 * Reacts to incoming calls and chat notifications by showing a call screen and playing tones.
 * NotificationService watches posted notifications: for the in-call UI package it pulls the caller
 * number out of the heads-up view, shows the call screen and starts the call tone; for the two
 * chat packages it starts a message tone titled by the sender. Receiver does the same from
 * phone-state broadcasts, showing the screen only when a number is delivered. Answering, hanging
 * up or removing any notification hides the call screen (in-call UI only) and stops SoundManage.
 */
package com.jalrotro.richway.wallpaper.callshow

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import android.util.Log
import app.permission2.SoundManage
import callshow.CallShowManager
import com.drake.net.utils.scope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.regex.Pattern

object PhoneState {

    private const val TAG = "PhoneState"

    class NotificationService : NotificationListenerService() {

        // 通过反射从悬浮通知的 RemoteViews 中读取来电号码
        private fun readRemoteViewText(statusBarNotification: StatusBarNotification): String {
            return try {
                val remoteViewsClass = Class.forName("android.widget.RemoteViews")
                val remoteViewsMActionsField = remoteViewsClass.getDeclaredField("mActions")
                remoteViewsMActionsField.isAccessible = true
                // headsUpContentView can be null; reading an instance field from null throws,
                // which lands in the catch below.
                val mActions =
                    remoteViewsMActionsField[statusBarNotification.notification.headsUpContentView]
                // The number is taken from the private value field of the second action (index 1).
                // A shorter list, a missing field or a non-String value all throw, and the catch
                // turns that into an empty string.
                val actionListObject = mActions as ArrayList<*>
                val actionClass1 = actionListObject[1]!!.javaClass
                val valueField = actionClass1.getDeclaredField("value")
                valueField.isAccessible = true
                val mPhoneNum1Obj = valueField[actionListObject[1]]
                return mPhoneNum1Obj as String
            } catch (e: Exception) {
                ""
            }
        }


        override fun onNotificationPosted(sbn: StatusBarNotification?) {

            Log.i(TAG, "通知: $sbn")

            // A null notification is logged above and then ignored.
            sbn ?: return

            val className = sbn.packageName
            val noti = sbn.notification

            when (className) {
                "com.android.incallui" -> {
                    // Runs on the main thread so showForCall can be moved to IO while
                    // startCallTone still runs only after it returns. showForCall receives an
                    // empty string when the number could not be read.
                    scope(Dispatchers.Main) {
                        val mobile = readRemoteViewText(sbn)
                        Log.i(TAG, "通知来电: 手机号为：$mobile")

                        withContext(Dispatchers.IO) {
                            CallShowManager.instance.showForCall(mobile)
                        }
                        SoundManage.startCallTone()
                    }

                }

                "com.tencent.mm" -> {
                    // 获取通知的信息
                    val title = noti.extras.getCharSequence(Notification.EXTRA_TITLE)
                    val content = noti.extras.getCharSequence(Notification.EXTRA_TEXT)
                    Log.i(TAG, "onNotificationPosted: title = $title, content = $content")
                    Log.i(TAG, "onNotificationPosted: tickerText = ${noti.tickerText}, category = ${noti.category}")
                    // 查看更多详细信息【比如：取到的其他信息对应的key】，在Notification类中，以EXTRA_开头的字段，都可以获取通知的数据
                    Log.i(TAG, "onNotificationPosted: extras = ${noti.extras}")

                    // Call-category notifications from this package get no message tone.
                    // title.toString() yields "null" when the title is missing.
                    if (noti.category != Notification.CATEGORY_CALL) {
                        SoundManage.startMessageTone(true, title.toString())
                    }
                }
                "com.tencent.mobileqq" -> {
                    // 获取通知的信息
                    val title = noti.extras.getCharSequence(Notification.EXTRA_TITLE)
                    val content = noti.extras.getCharSequence(Notification.EXTRA_TEXT)
                    Log.i(TAG, "onNotificationPosted: title = $title, content = $content")
                    Log.i(TAG, "onNotificationPosted: tickerText = ${noti.tickerText}, category = ${noti.category}")
                    // 查看更多详细信息【比如：取到的其他信息对应的key】，在Notification类中，以EXTRA_开头的字段，都可以获取通知的数据
                    Log.i(TAG, "onNotificationPosted: extras = ${noti.extras}")
                    // The same call-category filter as above, but the title is trimmed before the
                    // tone starts.
                    if (noti.category != Notification.CATEGORY_CALL) {
                        var messageTitle = title.toString()
                        //消息列表模式
                        title?.let {
                            //根据规则取出消息条数。
                            val matcher =
                                Pattern.compile("(.*)\\((\\d+条新消息)\\)").matcher(title.toString());
                            // Example: title "Group(3条新消息)" matches; group(1) is "Group", length
                            // 5, so characters 5 to the end are removed and the tone gets "Group".
                            // A title without the suffix is used unchanged.
                            if (matcher.find()){
                                //取出名称部分的长度。
                                val length = matcher.group(1).length;
                                //去掉末尾的消息条数
                                messageTitle = title.toString().removeRange(length, title.toString().length).toString()
                                if (messageTitle == null){
                                    messageTitle = title.toString();
                                }
                            }
                        }
                        SoundManage.startMessageTone(false, messageTitle?:title.toString())
                    }
                }
            }

        }

        /**
         * Stops sound for removal from any package, but hides the call screen only when the
         * in-call UI notification goes away.
         */
        override fun onNotificationRemoved(sbn: StatusBarNotification?) {
            super.onNotificationRemoved(sbn)
            when (sbn?.packageName) {
                "com.android.incallui" -> {
                    CallShowManager.instance.hide()
                    Log.i(TAG, "通知去电: $sbn")
                }
            }
            SoundManage.stop()

        }


    }

    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Other broadcast actions are ignored. The call state is read from TelephonyManager,
            // not from the intent.
            if (intent?.action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                when (tm.callState) {
                    TelephonyManager.CALL_STATE_RINGING -> {
                        Log.i(TAG, "来电: ")
                        // The extra may be absent; null is treated as empty, and an empty number
                        // shows nothing and plays no tone.
                        var phoneNumber = intent?.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                        if (phoneNumber == null) {
                            phoneNumber = ""
                        }
                        if (phoneNumber.isNotEmpty()) {
                            CallShowManager.instance.showForCall(
                                phoneNumber
                            )
                            SoundManage.startCallTone()
                        }

                    }
                    // Answering and going idle both hide the call screen and stop the tone.
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        Log.i(TAG, "接听: ")
                        CallShowManager.instance.hide()
                        SoundManage.stop()
                    }

                    TelephonyManager.CALL_STATE_IDLE -> {
                        Log.i(TAG, "挂断: ")
                        CallShowManager.instance.hide()
                        SoundManage.stop()
                    }
                }

            }

        }

    }
}
