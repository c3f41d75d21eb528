/*
 * Handles a tap on a push notification: both launch paths pass the incoming intent to a
 * UmengNotifyClick helper, whose onMessage receives the parsed UMessage. That handler opens the
 * web screen when the message body has a "url", or the home screen otherwise, and then this
 * activity finishes itself.
 */
package com.jalrotro.richway.manager.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.activity.WebActivity
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage
import org.json.JSONException

class MfrMessageActivity : Activity() {
    private val logTag = "MfrMessageActivity"

    private val notifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            // The raw JSON is logged, and handling starts only when its string form is non-empty;
            // the navigation is posted with runOnUiThread because it starts activities.
            msg.raw.toString().also { msgStr ->
                Log.d(logTag, "msg: $msgStr")
                if (!TextUtils.isEmpty(msgStr)) {
                    runOnUiThread { handleNotifyClick(msg, activity = this@MfrMessageActivity) }
                }
            }
        }

        private fun handleNotifyClick(msg: UMessage, activity: MfrMessageActivity) {
            try {
                // getJSONObject throws JSONException when "body" is missing or is not an object,
                // which skips both navigations and goes straight to the catch.
                msg.raw.getJSONObject("body").also { extra ->
                    extra.apply {
                        if (has("url")) {
                            val toUrl = getString("url")
                            Log.d(logTag, "toUrl: $toUrl")
                            WebActivity.createIntent(activity, toUrl).apply {
                                // Assigning flags replaces any flags already on the intent, so
                                // each target starts with only FLAG_ACTIVITY_NEW_TASK.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.also {
                                activity.startActivity(it)
                            }
                        } else {
                            Intent(activity, HomeActivity::class.java)
                                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                .also { activity.startActivity(it) }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                // The activity closes after a successful launch and also after a JSON error.
                activity.finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A later intent delivered to a running instance goes through the same helper via
        // onNewIntent, so repeat taps are handled too.
        notifyClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        notifyClick.onNewIntent(intent)
    }

}
