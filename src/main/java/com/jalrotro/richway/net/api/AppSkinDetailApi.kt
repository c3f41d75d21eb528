/*
 * Points requests at the appSkin/getById path; it declares nothing else.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 应用皮肤详情
 */
class AppSkinDetailApi : IRequestApi {

    override fun getApi() = "appSkin/getById"
}
