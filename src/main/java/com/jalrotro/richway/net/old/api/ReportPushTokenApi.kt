package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * Endpoint string that receives the push token. The class holds no state.
 */
class ReportPushTokenApi : AdSpace {
    override fun getApi(): String {
        return "user/UMtoken"
    }
}
