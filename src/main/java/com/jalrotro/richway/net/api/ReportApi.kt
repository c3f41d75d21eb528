package com.jalrotro.richway.net.api

import request.ApiEndpoint

class ReportApi : ApiEndpoint {

    /**
     * Relative path with no leading slash, the same on every call.
     */
    override fun getEndpointPath(): String = "stat/report"
}
