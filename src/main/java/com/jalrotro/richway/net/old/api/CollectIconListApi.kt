package com.jalrotro.richway.net.old.api

import netapi.Api

/**
 * Fetches the icons the current user has collected.
 */
class CollectIconListApi : Api {
    override fun path(): String  = "icon/getCollect"
}
