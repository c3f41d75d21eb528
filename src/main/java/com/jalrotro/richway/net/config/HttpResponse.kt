/*
 * Wraps a server reply whose private code marks success (200) or not-acceptable (406), with
 * message, timestamp and typed payload.
 */
package com.jalrotro.richway.net.config

class HttpResponse<T> {
    var dateTime: String? = null
        private set

    private var code = 0
    var message: String? = null
        private set

    // 请求成功与否
    val isSuccess: Boolean
        get() = code == 200
    val isNotAcceptable: Boolean
        get() = code == 406

    // 获取数据
    var data: T? = null
        private set
}
