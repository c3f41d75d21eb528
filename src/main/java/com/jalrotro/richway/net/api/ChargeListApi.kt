/*
 * Names the animation/list endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 充电动画列表
 */
class ChargeListApi : IRequestApi {

    override fun getApi() = "animation/list"

}
