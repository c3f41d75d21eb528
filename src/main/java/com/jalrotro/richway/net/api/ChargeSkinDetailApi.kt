package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 充电动画详情
 */
class ChargeSkinDetailApi : d_2 {

    /**
     * Returns the same string as ChargeDetailApi, so both resolve identically.
     */
    override fun f() = "animation/getById"

}
