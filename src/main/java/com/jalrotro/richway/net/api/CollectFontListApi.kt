/*
 * Names the font/getCollect endpoint; getApi is its only member.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 获取字库收藏列表
 */
class CollectFontListApi : IRequestApi {

    override fun getApi() = "font/getCollect"
}
