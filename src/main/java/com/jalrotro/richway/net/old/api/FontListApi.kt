/*
 * Supplies the relative request path the HTTP framework uses to fetch fonts by type.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * API: 字体--获取字体列表
 */
class FontListApi : IRequestApi {
    override fun getApi(): String {
        return "font/getByType"
    }
}
