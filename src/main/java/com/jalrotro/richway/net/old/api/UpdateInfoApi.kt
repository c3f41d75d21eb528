package com.jalrotro.richway.net.old.api

import b6.AdSpace

class UpdateInfoApi : AdSpace {
    /**
     * This path is separate from UpdateUserInfoApi's auth/user/edit. Keep the two endpoints apart.
     */
    override fun getPath(): String {
        return  "user/updateInfo"
    }

}
