/*
 * Names the dynamicWallpaper/list endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 动态壁纸列表
 */
class DynamicWallpaperListApi : IRequestApi {

    override fun getApi() = "dynamicWallpaper/list"
}
