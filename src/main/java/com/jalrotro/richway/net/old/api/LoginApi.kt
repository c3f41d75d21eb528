package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * Endpoint string for SMS login. The class holds no state.
 */
class LoginApi : AdSpace {
    override fun getApi(): String {
        return "sms/login"
    }
}
