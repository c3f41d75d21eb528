/*
 * Names the dynamicWallpaper/getById endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 动态壁纸详情
 */
class DynamicWallpaperDetailApi : IRequestApi {

    override fun getApi() = "dynamicWallpaper/getById"
}
