/*
 * Describes an upload request to the "file/uploadFontHeadImg" path, whose host is read from
 * AppConfig.getBaseUrl() each time getHost() is called.
 */
package com.jalrotro.richway.net.api

import app.base.AppConfig
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType
import com.hjq.http.model.CacheMode
import java.io.File
import okhttp3.OkHttpClient

class UploadImageApi(private var file: File) : IRequestApi, IRequestServer {
    override fun getHost(): String = AppConfig.getBaseUrl()

    /**
     * These four overrides only call super, so body type, cache time, cache mode and client keep
     * the interface defaults.
     */
    override fun getBodyType(): BodyType = super.getBodyType()

    override fun getCacheTime(): Long = super.getCacheTime()

    override fun getCacheMode(): CacheMode = super.getCacheMode()

    override fun getOkHttpClient(): OkHttpClient = super.getOkHttpClient()

    /**
     * Endpoint path for the header image upload; the host comes from getHost().
     */
    override fun getApi(): String = "file/uploadFontHeadImg"
}
