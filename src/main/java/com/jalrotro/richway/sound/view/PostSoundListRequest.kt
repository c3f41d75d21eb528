/*
 * Builds a POST request to url, lets the optional intercept and then the global request
 * interceptor adjust it, runs it synchronously and converts the response into a SoundListModel.
 */
package com.jalrotro.richway.sound.view

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.jalrotro.richway.sound.model.SoundListModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.drake.net.request.converter
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postSoundListRequest(
    url: String,
    body: Any?,
    noinline intercept: ((BodyRequest) -> Unit)?,
): SoundListModel {
    // Throws if the scope is already cancelled, so no request is built for a dead coroutine.
    coroutineContext.ensureActive()
    return BodyRequest().apply {
        this.setPath(url)
        this.setMethod(Method.POST)
        // The scope's CoroutineExceptionHandler, or null when the scope has none, becomes the
        // request's group.
        this.setGroup(this@postSoundListRequest.coroutineContext[CoroutineExceptionHandler])
        this.tag(body)
        // The caller's intercept runs first, so the global interceptor sees its changes and can
        // override them.
        intercept?.invoke(this)
        com.drake.net.NetConfig.requestInterceptor?.interceptor(this)
        this.okHttpRequest.setKType(typeOf<SoundListModel>())
    }.let { builder ->
        val request: Request = builder.buildRequest()
        // execute() blocks the calling thread until the response arrives.
        val response: Response = builder.okHttpClient.newCall(request).execute()
        try {
            response.request.converter().onConvert<SoundListModel>(typeOf<SoundListModel>().javaType, response) as SoundListModel
        } catch (e: Throwable) {
            // Cancellation and network errors pass through unchanged; any other converter failure
            // is wrapped in a ConvertException that carries the response.
            if (e is CancellationException) throw e
            if (e is NetException) throw e
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
