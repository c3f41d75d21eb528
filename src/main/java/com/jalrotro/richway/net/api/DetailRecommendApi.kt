/*
 * Names the font/getRecommended endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class DetailRecommendApi : IRequestApi {

    override fun getApi() = "font/getRecommended"
}
