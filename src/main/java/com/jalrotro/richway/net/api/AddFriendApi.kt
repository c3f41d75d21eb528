/*
 * Names the auth/friendAudit/send endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class AddFriendApi : IRequestApi {

    override fun getApi() = "auth/friendAudit/send"
}
