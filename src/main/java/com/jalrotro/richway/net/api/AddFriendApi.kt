package com.jalrotro.richway.net.api

import d4.d_2

/**
 * Holds no state, so one instance can serve repeated requests.
 */
class AddFriendApi : d_2 {

    override fun f() = "auth/friendAudit/send"
}
