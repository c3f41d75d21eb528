/*
 * Names the auth/friend/edit endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class AuditFriendApi : IRequestApi {

    override fun getApi() = "auth/friend/edit"
}
