/*
 * Converts an OkHttp response by first trying the default converter. For types the default
 * converter rejects, it unwraps a JSON envelope from 2xx bodies. If the code field equals the
 * success value, the subclass's convertBody gets the whole body. Any other code becomes a
 * ResponseException carrying the message field. Bodies that are not JSON go straight to
 * convertBody, while 4xx, 5xx and other statuses raise typed exceptions. Subclasses supply only
 * convertBody, and the constructor sets the key names and the success value.
 */
package net.calranix

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.jalrotro.richway.App
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 封装响应转换器: 基础封装体转换
 */
abstract class BaseResponseConverter(
    private val success: String = "0",
    private val code: String = "code",
    private val message: String = "msg"
) : NetConverter {

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            return NetConverter.DEFAULT.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            // DEFAULT转换器不能处理的类型, 这里我们进行最大解析兼容处理
            val status = response.code
            if (status in 200..299) {
                // The body can be read only once, so this string feeds both the JSON check and
                // convertBody. A null body yields null.
                val responseBody = response.body?.string() ?: return null
                try {
                    val json = JSONObject(responseBody)
                    // getString converts numbers to text, so {"code":0} matches the default
                    // success "0". A missing code key throws JSONException, and the whole body is
                    // then converted as is.
                    val bodyCode = json.getString(code)
                    if (bodyCode != success) {
                        // This exception is not a JSONException, so it escapes the inner catch.
                        // For example, {"code":1,"msg":"x"} throws with message "x" and code "1".
                        throw ResponseException(
                            response, json.optString(
                                message, App.context.getString(
                                    com.drake.net.R.string.no_error_message
                                )
                            ), null, bodyCode
                        )
                    }
                    // The full envelope is passed, not an inner data field.
                    return convertBody(responseBody, succeed)
                } catch (e: JSONException) {
                    // 解析不了JSON格式时, 直接尝试转换整个body
                    return convertBody(responseBody, succeed)
                }
            } else if (status in 400..499) {
                throw RequestParamsException(response, status.toString())
            } else if (status >= 500) {
                throw ServerResponseException(response, status.toString())
            } else {
                // Reached for statuses below 200 and for 300..399.
                throw ConvertException(response, "Http status code not within range")
            }
        }
    }

    /**
     * # 转换接口体
     * @param body 已解析的接口体字符串.
     */
    abstract fun <R> convertBody(body: String, type: Type): R?

}
