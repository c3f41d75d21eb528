package com.jalrotro.richway.net.api

import d4.d_2

class SearchBannerApi : d_2 {
    /**
     * Returns a constant relative path, with no leading slash or parameters.
     */
    override fun f(): String = "search/list"
}
