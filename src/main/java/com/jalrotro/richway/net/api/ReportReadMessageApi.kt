package com.jalrotro.richway.net.api

import request.ApiEndpoint

class ReportReadMessageApi : ApiEndpoint {

    /**
     * Relative path with no leading slash, the same on every call.
     */
    override fun getEndpointPath(): String = "auth/msg/editStatus"
}
