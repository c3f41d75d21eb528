package com.jalrotro.richway.net.api

import config.ApiHost
import d4.d_2
import d4.n_2
import h4.a_2
import h4.b
import java.io.File
import okhttp3.OkHttpClient

class UploadImageApi(private var file: File) : d_2, n_2 {
    override fun b(): String = ApiHost.baseUrl()

    override fun a(): b = super.a()

    override fun c(): Long = super.c()

    override fun d(): a_2 = super.d()

    override fun e(): OkHttpClient = super.e()

    /**
     * Endpoint path for the header image upload; the host comes from b().
     */
    override fun f(): String = "file/uploadFontHeadImg"
}
