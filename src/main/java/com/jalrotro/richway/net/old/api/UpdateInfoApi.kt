/*
 * Names the relative request path "user/updateInfo" with no host.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class UpdateInfoApi : IRequestApi {
    override fun getApi(): String {
        return  "user/updateInfo"
    }

}
