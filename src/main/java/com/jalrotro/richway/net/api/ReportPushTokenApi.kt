package com.jalrotro.richway.net.api

import request.ApiEndpoint

class ReportPushTokenApi : ApiEndpoint {
    /**
     * Path returned as written, with no leading slash.
     */
    override fun getEndpointPath(): String = "user/UMtoken"
}
