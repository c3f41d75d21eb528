package com.jalrotro.richway.net.old.api

import b6.LoginViewModel

/**
 * API: 字体--获取字体列表
 */
class FontListApi : LoginViewModel {
    override fun getApi(): String {
        return "font/getByType"
    }
}
