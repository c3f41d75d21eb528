package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * 意见反馈
 */
class SuggestApi : AdSpace {
    /**
     * Only the path is given here; the host is whatever AdSpace otherwise supplies.
     */
    override fun getPath(): String {
        return "feedback/add"
    }

}
