package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * 三方登录
 */
class ThirdLoginApi : IRequestApi {
    /**
     * Only the path is given here; the host is whatever the configured AppConfig server supplies.
     */
    override fun getApi(): String {
        return "user/thirdLogin"
    }
}
