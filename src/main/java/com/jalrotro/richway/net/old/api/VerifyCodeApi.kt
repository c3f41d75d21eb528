package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * 获取验证码
 */
class VerifyCodeApi : AdSpace {
    /**
     * Only the path is given here; the host is whatever AdSpace otherwise supplies.
     */
    override fun getPath(): String {
        return "sms/send"
    }

}
