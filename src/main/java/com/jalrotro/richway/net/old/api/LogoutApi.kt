package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * Endpoint string for logout. The class holds no state.
 */
class LogoutApi : AdSpace {
    override fun getApi(): String {
        return "auth/user/logout"
    }
}
