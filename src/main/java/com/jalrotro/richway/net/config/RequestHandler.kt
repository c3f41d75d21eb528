/*
 * Turns a successful HTTP response into the object a request listener expects. If the listener
 * asks for the raw Response or the body text, that is returned as is. Otherwise the JSON is first
 * checked against the server's envelope and then parsed by Gson into the requested type.
 * requestFail passes exceptions on unchanged.
 */
package com.jalrotro.richway.net.config

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.http.config.IRequestHandler
import com.hjq.http.exception.HttpException
import com.hjq.http.request.HttpRequest
import com.jalrotro.richway.net.exception.ResultException
import com.jalrotro.richway.net.exception.TokenException
import okhttp3.Response
import java.lang.reflect.Type

/**
 * Reads the server's envelope ([HttpResponse]: code 200 is success, 406 a rejected token) before
 * the reply is handed to the caller in the type its listener asks for.
 */
class RequestHandler(private val application: Application) : IRequestHandler {

    private val gson = Gson()

    override fun requestSucceed(httpRequest: HttpRequest<*>, response: Response, type: Type): Any? {
        // Returned before the body is read, so the caller gets a body that has not been consumed.
        if (type == Response::class.java) return response
        val body = response.body ?: throw HttpException("${response.code} ${response.message}")
        if (!response.isSuccessful) throw HttpException("${response.code} ${response.message}")
        // A response body can be read only once, so its text is kept and parsed twice below.
        val text = body.string()
        if (type == String::class.java) return text
        val envelope = gson.fromJson(text, HttpResponse::class.java)
        // The envelope is checked only when the JSON object has a code key; a reply without one
        // goes straight to the target type. A body that is not a JSON object makes asJsonObject
        // throw.
        if (JsonParser.parseString(text).asJsonObject.has("code") && !envelope.isSuccess) {
            if (envelope.isNotAcceptable) throw TokenException(envelope.message ?: "406")
            throw ResultException(envelope.message ?: "", envelope)
        }
        return gson.fromJson(text, type)
    }

    override fun requestFail(httpRequest: HttpRequest<*>, e: Exception): Exception = e
}
