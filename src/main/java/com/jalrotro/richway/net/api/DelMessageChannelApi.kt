package com.jalrotro.richway.net.api

import d4.d_2

class DelMessageChannelApi : d_2 {

    /**
     * Shares the auth/ prefix used by the friend-related APIs.
     */
    override fun f() = "auth/msg/remove"
}
