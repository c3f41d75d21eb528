package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 充电动画列表
 */
class ChargeListApi : d_2 {

    /**
     * A fixed string, sharing the animation prefix with the detail APIs.
     */
    override fun f() = "animation/list"

}
