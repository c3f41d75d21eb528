package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * 三方登录
 */
class ThirdLoginApi : IRequestApi {
    /**
     * Only the path is given here; the host is whatever AdSpace otherwise supplies.
     */
    override fun getApi(): String {
        return "user/thirdLogin"
    }
}
