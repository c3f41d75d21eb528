/*
 * Names the dynamicWallpaperType/list endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 动态壁纸分类列表
 */
class DynamicWallpaperTypeApi : IRequestApi {

    override fun getApi() = "dynamicWallpaperType/list"
}
