/*
 * Names the endpoint for fetching static wallpapers by title.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class TagStaticWallpaperListApi : IRequestApi {

    override fun getApi(): String = "wallpaper/getByTitle"

}
