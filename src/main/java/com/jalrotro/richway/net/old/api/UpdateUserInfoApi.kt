/*
 * Names the relative request path "auth/user/edit" with no host.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

/**
 * 更新用户信息
 */
class UpdateUserInfoApi : IRequestApi {
    override fun getApi(): String {
        return "auth/user/edit"
    }
}
