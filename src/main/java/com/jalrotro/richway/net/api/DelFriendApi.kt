/*
 * Names the auth/friend/del endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class DelFriendApi : IRequestApi {

    override fun getApi() = "auth/friend/del"
}
