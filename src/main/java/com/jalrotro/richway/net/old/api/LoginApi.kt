/*
 * Names the sms/login endpoint for the request library, with no parameters declared.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class LoginApi : IRequestApi {
    override fun getApi(): String {
        return "sms/login"
    }
}
