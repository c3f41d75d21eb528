/*
 * Points requests at the appSkin/list path; it declares nothing else.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 应用皮肤列表
 */
class AppSkinListApi : IRequestApi {

    override fun getApi() = "appSkin/list"
}
