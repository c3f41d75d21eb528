/*
 * Names the stat/report endpoint and holds numeric codes for content types and user actions.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 下载、点赞、收藏等操作上报接口
 */
class ActionApi : IRequestApi {

    override fun getApi() = "stat/report"

    enum class ActionType(val type: Int) {
        FONT(1), STATUS(3), ICON(2);
    }

    enum class Action(val type: Int) {
        DOWNLOAD(1), LIKE(2), COLLECT(3), SAVE(5);
    }
}
