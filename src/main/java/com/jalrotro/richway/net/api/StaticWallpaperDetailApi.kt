/*
 * Supplies the relative request path for fetching one wallpaper by id.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class StaticWallpaperDetailApi : IRequestApi {
    override fun getApi(): String = "wallpaper/getById"
}
