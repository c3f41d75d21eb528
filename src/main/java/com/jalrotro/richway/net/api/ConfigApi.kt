package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 获取配置接口
 */

class ConfigApi : d_2 {

    /**
     * A single-segment string, unlike the others, which carry a resource prefix.
     */
    override fun f() = "conf"
}
