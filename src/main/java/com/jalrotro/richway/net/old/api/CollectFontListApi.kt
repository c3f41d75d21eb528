/*
 * Supplies the relative request path the HTTP framework uses to fetch collected fonts.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * API: 字体--获取收藏字体
 */
class CollectFontListApi : IRequestApi {
    override fun getApi(): String {
        return "font/getCollect"
    }
}
