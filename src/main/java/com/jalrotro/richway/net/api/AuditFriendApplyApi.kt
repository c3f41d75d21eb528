package com.jalrotro.richway.net.api

import d4.d_2

class AuditFriendApplyApi : d_2 {

    /**
     * Returns friendAudit/audit, not the friend/edit string of AuditFriendApi.
     */
    override fun f() = "auth/friendAudit/audit"
}
