package com.jalrotro.richway.net.api

import d4.d_2

/**
 * This class declares only the request path and no response model.
 */
class TagStaticWallpaperListApi : d_2 {

    override fun f(): String = "wallpaper/getByTitle"

}
