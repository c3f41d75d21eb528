/*
 * Names the dynamicWallpaper/search endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class DynamicWallpaperSearchApi : IRequestApi {

    override fun getApi() = "dynamicWallpaper/search"
}
