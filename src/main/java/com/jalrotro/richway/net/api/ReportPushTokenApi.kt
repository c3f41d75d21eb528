/*
 * Supplies the endpoint path for uploading the device's push token.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class ReportPushTokenApi : IRequestApi {
    override fun getApi(): String = "user/UMtoken"
}
