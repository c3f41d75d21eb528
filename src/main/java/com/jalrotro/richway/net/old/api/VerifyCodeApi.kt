package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * 获取验证码
 */
class VerifyCodeApi : IRequestApi {
    /**
     * Only the path is given here; the host is whatever the configured AppConfig server supplies.
     */
    override fun getApi(): String {
        return "sms/send"
    }

}
