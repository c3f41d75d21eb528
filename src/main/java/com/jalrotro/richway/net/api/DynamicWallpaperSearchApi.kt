package com.jalrotro.richway.net.api

import d4.d_2

class DynamicWallpaperSearchApi : d_2 {

    /**
     * Same prefix as the other dynamicWallpaper APIs; only the last segment differs.
     */
    override fun f() = "dynamicWallpaper/search"
}
