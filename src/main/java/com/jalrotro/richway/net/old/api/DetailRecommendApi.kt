package com.jalrotro.richway.net.old.api

import b6.LoginViewModel

/**
 * API: 字体--获取推荐字体
 */
class DetailRecommendApi : LoginViewModel {
    /**
     * Shares the path font/getRecommended with FontSearchRecommendApi.
     */
    override fun getApi(): String {
        return "font/getRecommended"
    }
}
