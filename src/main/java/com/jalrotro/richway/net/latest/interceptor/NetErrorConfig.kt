/*
 * Error handler that passes general errors to Net.debug and leaves state-view errors to the
 * interface's default handling.
 */
package com.jalrotro.richway.net.latest.interceptor

import android.view.View

import app.download.core.NetErrorHandler

import com.drake.net.Net

class NetErrorConfig : NetErrorHandler {

    override fun onError(e: Throwable) {
        Net.debug(e)
    }

    override fun onStateError(e: Throwable, view: View) {
        super.onStateError(e, view)
    }
}
