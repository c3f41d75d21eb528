/*
 * Holds a response's status code, payload and message; isSuccess and isNotAcceptable compare the
 * code with 200 and 406.
 */
package com.jalrotro.richway.net.old.config

class HttpResponse<T> {
    val isSuccess: Boolean
        get() = code == 200
    val isNotAcceptable: Boolean
        get() = code == 406
    var data: T? = null
        private set
    var message: String? = null
        private set
    private var code = 0
    private var dateTime: String? = null
}
