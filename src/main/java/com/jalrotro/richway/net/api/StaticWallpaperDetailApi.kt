package com.jalrotro.richway.net.api

import d4.d_2

class StaticWallpaperDetailApi : d_2 {
    /**
     * Returns a constant relative path; the wallpaper id is not included.
     */
    override fun f(): String = "wallpaper/getById"
}
