package com.jalrotro.richway.net.api

import d4.d_2

class DelFriendApi : d_2 {

    /**
     * Shares the auth/friend prefix with AuditFriendApi's edit string.
     */
    override fun f() = "auth/friend/del"
}
