package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 应用皮肤详情
 */
class AppSkinDetailApi : d_2 {

    /**
     * The returned string is fixed; no skin id is built into it.
     */
    override fun f() = "appSkin/getById"
}
