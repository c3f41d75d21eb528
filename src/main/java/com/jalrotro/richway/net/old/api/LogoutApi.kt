/*
 * Names the auth/user/logout endpoint for the request library, with no parameters declared.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class LogoutApi : IRequestApi {
    override fun getApi(): String {
        return "auth/user/logout"
    }
}
