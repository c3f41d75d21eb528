package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * 三方登录
 */
class ThirdLoginApi : AdSpace {
    /**
     * Only the path is given here; the host is whatever AdSpace otherwise supplies.
     */
    override fun getPath(): String {
        return "user/thirdLogin"
    }
}
