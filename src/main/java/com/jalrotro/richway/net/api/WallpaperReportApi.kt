/*
 * Names the "wallpaperStatistical/report" path and defines two enums of integer codes, one for the
 * kind of content and one for the action. Each constant's type field holds the code, which is not
 * its ordinal: STATIC has ordinal 0 but type 1, and CLICK has ordinal 3 but type 4.
 */
package com.jalrotro.richway.net.api

import com.hjq.http.config.IRequestApi

/**
 * 上报统计API
 */
class WallpaperReportApi : IRequestApi {
    override fun getApi(): String = "wallpaperStatistical/report"


    /**
     * 类型：类型-1:静态壁纸 2-动态壁纸 3-Lover 4-应用皮肤  5-充电动画
     */
    enum class WallpaperReportType(val type: Int) {
        /**
         * 静态壁纸
         */
        STATIC(1),

        /**
         * 动态壁纸
         */
        DYNAMIC(2),

        /**
         * Lover
         */
        LOVER(3),

        /**
         * 应用皮肤
         */
        APP_SKIN(4),

        /**
         * 充电动画
         */
        CHARGE(5);
    }

    /**
     * 操作类型：1-下载、2-使用、3-收藏、4-点击
     */
    enum class WallpaperReportAction(val type: Int) {
        /**
         * 下载
         */
        DOWNLOAD(1),

        /**
         * 使用
         */
        USE(2),

        /**
         * 收藏
         */
        COLLECT(3),

        /**
         * 点击
         */
        CLICK(4);
    }
}
