/*
 * Request descriptor for stat/report, with enums that map actions and target kinds to integer
 * codes.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class ActionApi : IRequestApi {
    enum class Action(val type: Int) {
        DOWNLOAD(1), LIKE(2), COLLECT(3), SAVE(5);
    }

    enum class ActionType(val type: Int) {
        FONT(1), STATUS(3), ICON(2);
    }

    override fun getApi(): String = "stat/report"
}
