/*
 * Names the conf endpoint; getApi is its only member here.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 获取配置接口
 */

class ConfigApi : IRequestApi {

    override fun getApi() = "conf"
}
