package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class UploadWallpaperApi : IRequestApi {
    /**
     * Only the path is overridden; every other member keeps the IRequestApi default.
     */
    override fun getApi(): String = "contribute/add"
}
