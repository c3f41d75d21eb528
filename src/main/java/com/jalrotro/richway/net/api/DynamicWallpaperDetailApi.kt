package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 动态壁纸详情
 */
class DynamicWallpaperDetailApi : d_2 {

    /**
     * Uses the dynamicWallpaper prefix; ChargeDetailApi uses animation instead.
     */
    override fun f() = "dynamicWallpaper/getById"
}
