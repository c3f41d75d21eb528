package com.jalrotro.richway.net.old.api

import b6.AdSpace
import b6.RequestSpec

import app.base.AppConfig

import java.io.File

class UploadImageApi(private var file: File?) : AdSpace, RequestSpec {

    /**
     * This is the only API in this package that replaces the host, using AppConfig.cacheConfig.
     */
    override fun getHost(): String {
        return AppConfig.cacheConfig
    }

    override fun getPath(): String {
        return "file/uploadFontHeadImg"
    }



}
