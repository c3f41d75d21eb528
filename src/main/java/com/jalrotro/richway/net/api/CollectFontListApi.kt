package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 获取字库收藏列表
 */
class CollectFontListApi : d_2 {

    /**
     * A fixed string under the font prefix, like DetailRecommendApi.
     */
    override fun f() = "font/getCollect"
}
