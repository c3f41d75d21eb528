/*
 * Points requests at "sms/send"; other settings keep IRequestApi defaults.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class VerifyCodeApi : IRequestApi {
    override fun getApi(): String = "sms/send"
}
