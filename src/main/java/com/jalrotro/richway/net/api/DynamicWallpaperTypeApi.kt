package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 动态壁纸分类列表
 */
class DynamicWallpaperTypeApi : d_2 {

    /**
     * Uses the dynamicWallpaperType prefix, not dynamicWallpaper like its sibling APIs.
     */
    override fun f() = "dynamicWallpaperType/list"
}
