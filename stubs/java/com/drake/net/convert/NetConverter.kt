// Stand-in for Net (com.drake.net, liangjingkanji): turns an OkHttp Response into the type the request asked for.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import com.drake.net.response.file
import okhttp3.Response
import java.io.File
import java.lang.reflect.Type

interface NetConverter {
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    /** Converts to String, File (a download) or Response; other types need a converter set by the app. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            if (succeed == Response::class.java) return response as R
            val code = response.code
            if (code in 400..499) throw RequestParamsException(response, code.toString())
            if (code >= 500) throw ServerResponseException(response, code.toString())
            return when (succeed) {
                String::class.java -> response.body?.string() as R?
                File::class.java -> response.file() as R?
                else -> throw ConvertException(response, "No converter for $succeed")
            }
        }
    }
}
