package com.jalrotro.richway.net.api

import d4.d_2

class DetailRecommendApi : d_2 {

    /**
     * A fixed string under the font prefix, like CollectFontListApi.
     */
    override fun f() = "font/getRecommended"
}
