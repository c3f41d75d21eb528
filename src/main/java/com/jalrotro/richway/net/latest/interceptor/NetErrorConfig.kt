package com.jalrotro.richway.net.latest.interceptor

import android.view.View

import app.download.core.NetErrorHandler

import netlog.ErrorLogger

class NetErrorConfig : NetErrorHandler {

    override fun onError(e: Throwable) {
        ErrorLogger.log(e)
    }

    override fun onStateError(e: Throwable, view: View) {
        super.onStateError(e, view)
    }
}
