package com.jalrotro.richway.net.api

import http.ApiEndpoint

class FontListApi : ApiEndpoint {
    /**
     * This endpoint declares only its path and no response model.
     */
    override fun path(): String {
        return "font/getByType"
    }
}
