package com.jalrotro.richway.sound.view

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.jalrotro.richway.sound.model.SoundListModel
import hd.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import r3.b_2
import r3.d_2
import r3.e_2
import r3.f_2
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun CoroutineScope.postSoundListRequest(
    url: String,
    body: Any?,
    intercept: ((b_2) -> Unit)?,
): SoundListModel {
    // Fails fast if the scope is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    return b_2().apply {
        this.s(url)
        this.r(d_2.POST)
        this.o(this@postSoundListRequest.coroutineContext[g0_2.a0])
        this.t(body)
        intercept?.invoke(this)
        i3.b_2.a_5.i()?.a(this)
        e_2.d(this.g(), typeOf<SoundListModel>())
    }.let { builder ->
        val request: Request = builder.b()
        // Synchronous execute blocks the calling thread until the response arrives.
        val response: Response = builder.f().newCall(request).execute()
        try {
            f_2.a(response.request).a(typeOf<SoundListModel>().javaType, response) as SoundListModel
        } catch (e: Throwable) {
            // Cancellation and network errors pass through; any other converter failure is wrapped
            // in ConvertException with the response.
            if (e is CancellationException) throw e
            if (e is NetException) throw e
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}
