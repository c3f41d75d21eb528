/*
 * Supplies the relative request path for the search list endpoint.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class SearchBannerApi : IRequestApi {
    override fun getApi(): String = "search/list"
}
