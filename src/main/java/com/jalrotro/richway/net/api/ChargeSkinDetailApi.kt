/*
 * Uses the same animation/getById path as ChargeDetailApi, without data classes.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 充电动画详情
 */
class ChargeSkinDetailApi : IRequestApi {

    override fun getApi() = "animation/getById"

}
