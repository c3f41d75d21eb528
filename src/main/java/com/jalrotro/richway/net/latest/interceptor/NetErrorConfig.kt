package com.jalrotro.richway.net.latest.interceptor

import android.view.View

import app.download.core.NetErrorHandler

import netlog.ErrorLogger

class NetErrorConfig : NetErrorHandler {

    override fun onError(e: Throwable) {
        ErrorLogger.log(e)
    }

    override fun handleViewError(e: Throwable, view: View) {
        super.handleViewError(e, view)
    }
}
