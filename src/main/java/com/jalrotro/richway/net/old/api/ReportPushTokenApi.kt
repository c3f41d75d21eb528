/*
 * Names the user/UMtoken endpoint for the request library, with no parameters declared.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class ReportPushTokenApi : IRequestApi {
    override fun getApi(): String {
        return "user/UMtoken"
    }
}
