package com.jalrotro.richway.net.old.api

import netapi.Api

/**
 * Fetches the status bars the current user has collected.
 */
class CollectStatusBarListApi : Api {
    override fun path(): String  = "statusBar/getCollect"
}
