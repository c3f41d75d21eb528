package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * 意见反馈
 */
class SuggestApi : IRequestApi {
    /**
     * Only the path is given here; the host is whatever AdSpace otherwise supplies.
     */
    override fun getApi(): String {
        return "feedback/add"
    }

}
