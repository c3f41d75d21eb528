/*
 * Adds a fixed domain header and the current AppSettings.token2 as Authorization to each request
 * passed in; the token is read on every call.
 */
package com.jalrotro.richway.net.latest.interceptor

import app.kvstore.AppSettings

import app.netcache.RequestListener

import com.drake.net.request.BaseRequest

class HeaderInterceptor : RequestListener {

    override fun interceptor(request: BaseRequest) {
        request.addHeader("domain", "api.service.example")
        request.addHeader("Authorization", AppSettings.token2)
    }
}
