package com.jalrotro.richway.net.old.api

import b6.AdSpace

/**
 * 更新用户信息
 */
class UpdateUserInfoApi : AdSpace {
    /**
     * This path is separate from UpdateInfoApi's user/updateInfo. Keep the two endpoints apart.
     */
    override fun getPath(): String {
        return "auth/user/edit"
    }
}
