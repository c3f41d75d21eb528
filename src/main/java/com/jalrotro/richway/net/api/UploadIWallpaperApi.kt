package com.jalrotro.richway.net.api

import config.ServerConfig

import d4.d_2
import d4.n_2

import java.io.File

/**
 * <b>功　能　描　述:</b> 壁纸上传<br>
 */
class UploadIWallpaperApi(image: File?) : d_2,n_2 {

    private var file: File? = image

    /**
     * Unlike the other API classes here, this one also overrides b() to return
     * ServerConfig.getHost().
     */
    override fun b(): String = ServerConfig.getHost()

    override fun f(): String = "file/uploadContribute"

}
