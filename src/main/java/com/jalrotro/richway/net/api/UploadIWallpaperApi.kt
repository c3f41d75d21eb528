package com.jalrotro.richway.net.api

import app.base.AppConfig

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer

import java.io.File

/**
 * <b>功　能　描　述:</b> 壁纸上传<br>
 */
class UploadIWallpaperApi(image: File?) : IRequestApi,IRequestServer {

    private var file: File? = image

    /**
     * Unlike the other API classes here, this one also overrides getHost() to return
     * AppConfig.getBaseUrl().
     */
    override fun getHost(): String = AppConfig.getBaseUrl()

    override fun getApi(): String = "file/uploadContribute"

}
