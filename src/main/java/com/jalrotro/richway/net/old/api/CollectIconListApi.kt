/*
 * Names the icon/getCollect endpoint and declares no parameters or response type.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class CollectIconListApi : IRequestApi {
    override fun getApi(): String  = "icon/getCollect"
}
