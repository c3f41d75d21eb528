/*
 * Activity that handles a push notification click through an UmengNotifyClick handler, which gets
 * the launching intent in onCreate and later ones in onNewIntent. For a message with a nonempty
 * raw payload, openUrl reads body.url, gets an intent from LinkRouter.web, starts it in a new task
 * and then finishes this activity.
 */
package com.jalrotro.richway.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage

import org.json.JSONException

import w4.LinkRouter

class MfrMessageActivity : Activity() {

    private val tag = "MfrMessageActivity"

    private val notifyClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            val rawMessage = msg.raw.toString()
            Log.d(tag, "msg: $rawMessage")
            if (!TextUtils.isEmpty(rawMessage)) {
                runOnUiThread { openUrl(msg, this@MfrMessageActivity) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        notifyClick.onNewIntent(intent)
    }

    private fun openUrl(msg: UMessage, activity: MfrMessageActivity) {
        try {
            val argString = msg.raw.getJSONObject("body").getString("url")
            Log.d(this.tag, "toUrl: $argString")
            LinkRouter.web.createIntent(activity, argString)?.run {
                // This assignment replaces any flags that createIntent set with
                // FLAG_ACTIVITY_NEW_TASK alone, and a null intent skips the start.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(this)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            // This is in finally, so the activity closes even when body or url is missing.
            activity.finish()
        }
    }

}
