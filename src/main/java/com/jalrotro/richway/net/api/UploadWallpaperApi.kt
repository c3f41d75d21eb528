package com.jalrotro.richway.net.api

import d4.d_2

class UploadWallpaperApi : d_2 {
    /**
     * Only the path is overridden; every other member keeps the d_2 default.
     */
    override fun f(): String = "contribute/add"
}
