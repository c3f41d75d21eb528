// Stand-in for Net (com.drake.net, liangjingkanji): synchronous request builder and cancelling calls by group.
package com.drake.net

import android.util.Log
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.response.NetTag

object Net {
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null) = BodyRequest().apply {
        setPath(path)
        setMethod(Method.POST)
        tag(tag)
        block?.invoke(this)
    }

    /** Logs [message] under the tag "Net"; a Throwable with its stack trace. */
    fun debug(vararg message: Any?) {
        for (m in message) if (m is Throwable) Log.w("Net", m.message, m) else Log.d("Net", m.toString())
    }

    /** Cancels the running calls whose request was given [group]; true when one was found. */
    fun cancelGroup(group: Any?): Boolean {
        if (group == null) return false
        var found = false
        val iterator = NetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val call = iterator.next().get()
            if (call == null) {
                iterator.remove()
            } else if (call.request().tag(NetTag::class.java)?.group == group) {
                call.cancel()
                iterator.remove()
                found = true
            }
        }
        return found
    }
}
