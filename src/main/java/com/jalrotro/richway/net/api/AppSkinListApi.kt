package com.jalrotro.richway.net.api

import d4.d_2

/**
 * 应用皮肤列表
 */
class AppSkinListApi : d_2 {

    /**
     * A constant string; paging or filter values are not part of it.
     */
    override fun f() = "appSkin/list"
}
