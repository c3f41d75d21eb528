package com.jalrotro.richway.net.api

import d4.d_2

class AuditFriendApi : d_2 {

    /**
     * Unlike AuditFriendApplyApi, this returns the friend/edit string, not the friendAudit one.
     */
    override fun f() = "auth/friend/edit"
}
