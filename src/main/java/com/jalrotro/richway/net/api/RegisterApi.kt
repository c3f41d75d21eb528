/*
 * Supplies the endpoint path that the registration request is sent to.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class RegisterApi : IRequestApi {

    override fun getApi(): String = "user/login"
}
