/*
 * Names the auth/friendAudit/audit endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class AuditFriendApplyApi : IRequestApi {

    override fun getApi() = "auth/friendAudit/audit"
}
