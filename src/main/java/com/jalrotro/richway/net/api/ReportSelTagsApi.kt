package com.jalrotro.richway.net.api

import request.ApiEndpoint

class ReportSelTagsApi : ApiEndpoint {

    /**
     * Relative path with no leading slash, the same on every call.
     */
    override fun getEndpointPath(): String = "user/titleReport"
}
