/*
 * Supplies the relative request path the HTTP framework uses to fetch recommended fonts.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * API: 字体--获取推荐字体
 */
class DetailRecommendApi : IRequestApi {
    override fun getApi(): String {
        return "font/getRecommended"
    }
}
