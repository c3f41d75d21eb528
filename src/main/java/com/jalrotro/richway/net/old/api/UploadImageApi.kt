package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer

import app.base.AppConfig

import java.io.File

class UploadImageApi(private var file: File?) : IRequestApi, IRequestServer {

    /**
     * This is the only API in this package that replaces the host, using AppConfig.getBaseUrl().
     */
    override fun getHost(): String {
        return AppConfig.getBaseUrl()
    }

    override fun getApi(): String {
        return "file/uploadFontHeadImg"
    }



}
