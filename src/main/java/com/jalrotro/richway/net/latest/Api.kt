/*
 * Holds the server root and the endpoint paths used by request code. HOST comes from the api.host
 * system property when it is set, otherwise from the default. BASE_HOST adds a fixed language and
 * version prefix to it, while UPLOAD_FILE is built from HOST alone, without that prefix. The const
 * paths carry no host and no leading slash, so each one has to be resolved against baseHost.
 */
package com.jalrotro.richway.net.latest

/**
 * 接口访问配置 网络请求的接口Url
 */
object Api {
    /**
     * The system property api.host, read once at start, points every request at another server
     * (for example http://127.0.0.1:8800/).
     */
    val HOST = System.getProperty("api.host") ?: "https://api.service.example/"
    /**
     * A full URL with scheme, port and trailing slash, not a bare host name; CryptInterceptor
     * compares request hosts against it.
     */
    const val HOST_TEST = "http://203.0.113.10:14008/"
    private val BASE_HOST = "${HOST}en/v1.5.2/"

    /**
     * Read-only public view of BASE_HOST; it returns the same string on every call.
     */
    val baseHost: String
        get() = BASE_HOST

    // 基础配置
    const val CONFIG = "newConf"
    const val CUSTOMER_SERVICE_GROUP = "businessConfig/getGroup"
    const val MINE_COLLECT_COUNT = "myCount"
    const val COMMON_QUESTION = "getCommonQuestion"
    const val EARPHONE_LIST = "earphone/getList"
    const val EARPHONE_GUIDE_LIST = "earphone/getGuide"
    const val MEMBER_PRODUCT = "businessConfig/getProduct"
    const val ATTRIBUTE = "spread/report"


    // 铃声
    const val SOUND_TYPE = "ringing/getType"


    // 用户
    const val LOGIN = "user/login"
    const val USER_INFO = "user/info"

    // 反馈
    const val USER_CONTRIBUTE = "contribute/add"

    // 字体
    const val FONT_TAB = "type/list"
    const val FONT_LIST = "unifiedFont/list"
    const val FONT_RECOMMEND = "unifiedFont/getInfo"
    const val FONT_SEARCH = "unifiedFont/search"
    const val FONT_REPORT = "stat/report"
    const val FONT_COLLECT_LIST = "unifiedFont/getCollect"

    // 图库
    const val WALLPAPER_TAB = "WallpaperType/getAllByType"
    const val WALLPAPER_REPORT = "unifiedWallpaper/report"
    const val WALLPAPER_LIST = "unifiedWallpaper/list"
    const val WALLPAPER_COLLECT_LIST = "unifiedWallpaper/getCollect"
    const val SEARCH_RECOMMEND = "unifiedWallpaper/getInfo"
    const val SEARCH_WALLPAPER = "unifiedWallpaper/search"
    const val RANK_LIST = "unifiedWallpaper/getRankList"
    const val OTHER_LIST = "unifiedWallpaper/getOther"
    const val WALLPAPER_COLLECT = "unifiedWallpaper/collect"

    // 情侣壁纸
    const val COUPLE_WALLPAPER_LIST = "coupleWallpaper/list"

    // 铃声
    const val SOUND_LIST = "ringing/getData"

    // 上传图片文件
    val UPLOAD_FILE = "${HOST}file/uploadContribute"

    // 支付
    const val ORDER_PAY = "order/newPay"
    const val ORDER_CANCEL = "order/cancel"

    const val MARKETING = "marketing/get"
}
