/*
 * Turns response bodies into the requested type with one shared lenient Gson, after first
 * unwrapping the data field; the superclass is given errorCode and errorMsg as the status and
 * message field names.
 */
package com.jalrotro.richway.net.latest.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.lang.reflect.Type

import org.json.JSONObject

import net.calranix.BaseResponseConverter

class GsonConverter : BaseResponseConverter(
    code = "errorCode",
    message = "errorMsg"
) {

    companion object {
        private val gson = GsonBuilder()
            .serializeNulls() //Gson 在序列化 Java 对象时，默认会忽略值为 null 的字段。
            .setLenient() //开启 Json 的宽松模式
            .create()
    }

    override fun <R> convertBody(body: String, succeed: Type): R? {
        var json = body
        // If the body is not a JSON object or has no data field, the empty catch leaves json as
        // the whole body.
        try {
            // 重新获取data数据
            json =
                JSONObject(json).getString("data")
        } catch (e: Exception) {
        }
        return gson.fromJson(json, succeed)
    }
}
