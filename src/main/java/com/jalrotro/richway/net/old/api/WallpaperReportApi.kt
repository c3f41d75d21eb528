/*
 * Gives the wallpaper report request path and two enums. Each constant carries an explicit int
 * code in type, so the codes do not depend on declaration order.
 */
package com.jalrotro.richway.net.old.api

import com.hjq.http.config.IRequestApi

class WallpaperReportApi : IRequestApi {
    override fun getApi(): String {
        return "wallpaperStatistical/report"
    }

    /**
     * 报告壁纸类型
     */
    enum class WallpaperReportType(val type: Int) {
        STATIC(1),
        DYNAMIC(2),
        LOVER(3),
        APP_SKIN(4),
        CHARGE(5),
        Call(6),
        Earphone(7);
    }

    /**
     * 报告壁纸行为
     */
    enum class WallpaperReportAction(val type: Int) {
        DOWNLOAD(1),
        USE(2),
        COLLECT(3),
        CLICK(4);
    }
}
