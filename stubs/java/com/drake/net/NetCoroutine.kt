// Stand-in for Net (com.drake.net, liangjingkanji): Post/Get run the request on Dispatchers.IO and return its Deferred.
package com.drake.net

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.KType
import kotlin.reflect.typeOf

inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = request(BodyRequest(), Method.POST, path, tag, typeOf<M>(), block)

inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = request(UrlRequest(), Method.GET, path, tag, typeOf<M>(), block)

/** The request joins the group of the calling scope (its exception handler), so cancelling the scope cancels the call. */
@PublishedApi
internal fun <R : BaseRequest, M> CoroutineScope.request(
    request: R, method: Method, path: String, tag: Any?, type: KType, block: (R.() -> Unit)?
): Deferred<M> = async(Dispatchers.IO + SupervisorJob()) {
    request.setPath(path)
    request.setMethod(method)
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    request.execute<M>(type)
}
