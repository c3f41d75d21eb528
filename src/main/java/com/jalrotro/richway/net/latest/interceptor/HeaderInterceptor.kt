package com.jalrotro.richway.net.latest.interceptor

import app.kvstore.AppSettings

import app.netcache.RequestListener

import netrequest.HttpRequestBuilder

class HeaderInterceptor : RequestListener {

    override fun onEvent(request: HttpRequestBuilder) {
        request.addHeader("domain", "api.service.example")
        request.addHeader("Authorization", AppSettings.token2)
    }
}
