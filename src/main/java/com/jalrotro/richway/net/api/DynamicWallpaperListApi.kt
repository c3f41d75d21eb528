package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 动态壁纸列表
 */
class DynamicWallpaperListApi : d_2 {

    /**
     * A fixed string; list filters are not built into it.
     */
    override fun f() = "dynamicWallpaper/list"
}
