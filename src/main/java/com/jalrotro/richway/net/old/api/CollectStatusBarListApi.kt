/*
 * Names the statusBar/getCollect endpoint and declares no parameters or response type.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class CollectStatusBarListApi : IRequestApi {
    override fun getApi(): String  = "statusBar/getCollect"
}
