/*
 * Names the auth/msg/remove endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

class DelMessageChannelApi : IRequestApi {

    override fun getApi() = "auth/msg/remove"
}
