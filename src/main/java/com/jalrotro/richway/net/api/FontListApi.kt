/*
 * Names the font/getByType endpoint for the request library and carries no fields of its own.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class FontListApi : IRequestApi {
    override fun getApi(): String {
        return "font/getByType"
    }
}
