/*
 * Runs every request through an OkHttp interceptor that tracks the running call, chooses between
 * cache and network from the request's CacheStrategy and CachePolicy tags, and wraps request and
 * response bodies for progress reporting. The call is added to NetConfig.runningCalls before any
 * work and is removed either through the callback given to the response body wrapper or, when
 * there is no body, in finally. Thrown errors are mapped to the library's Net exception types.
 */
package app.netcache

import app.cache.CachePolicy
import app.cache.CacheStrategy
import app.download.model.ActiveTaskQueue
import app.download.model.PendingTaskQueue
import app.netbody.wrapProgress
import app.netconfig.NetConfig
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.NoCacheException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** 缓存拦截器 */
object CacheInterceptor : Interceptor {

    /**
     * Keeps only a weak reference so that a finished call can still be collected; cleared entries
     * are pruned in removeCall.
     */
    private fun recordCall(chain: Interceptor.Chain) = NetConfig.runningCalls.add(WeakReference(chain.call()))

    /**
     * Walks the list, dropping cleared references along the way, and stops after removing the
     * first entry equal to this chain's call.
     */
    private fun removeCall(chain: Interceptor.Chain) {
        val iterator = NetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val weakReference = iterator.next()
            val call = weakReference.get()
            if (call == null) {
                iterator.remove()
            } else if (call == chain.call()) {
                iterator.remove()
                break
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val chainRequest = chain.request()

        // 包装请求体
        val body = chainRequest.body?.wrapProgress(chainRequest.tag(PendingTaskQueue::class.java))

        // Falls back to NetConfig's default strategy when no tag is set; a null result means no
        // caching at all.
        val strategy = chainRequest.tag(CacheStrategy::class.java) ?: NetConfig.defaultCache()
        val policy: CachePolicy? = chainRequest.tag(CachePolicy::class.java)

        // 设置无缓存
        val requestBuilder = chainRequest.newBuilder()
        // With both tags present, OkHttp's own cache is disabled so that only the strategy decides
        // what is stored.
        if (strategy != null && policy != null) {
            requestBuilder.cacheControl(CacheControl.Builder().noCache().noStore().build())
        }

        val request = requestBuilder.method(chainRequest.method, body).build()

        var response: Response? = null
        try {
            recordCall(chain)

            // With a strategy but no policy, the else branch sends a plain network request.
            response = when {
                // 不走缓存 默认请求
                strategy == null -> chain.proceed(request)
                // READ never touches the network and fails with NoCacheException on a miss.
                policy == CachePolicy.READ -> strategy.readCache(request) ?: throw NoCacheException(request)
                policy == CachePolicy.READ_THEN_REQUEST -> strategy.readCache(request) ?: strategy.writeCache(chain.proceed(request))
                // If the network attempt throws, the cached copy is used instead, and
                // NoCacheException is raised if that also misses.
                policy == CachePolicy.REQUEST_THEN_READ -> try {
                    strategy.writeCache(chain.proceed(request))
                } catch (e: Exception) {
                    strategy.readCache(request) ?: throw NoCacheException(request)
                }
                // 先请求，后写入缓存
                policy == CachePolicy.WRITE -> strategy.writeCache(chain.proceed(request))
                // 默认忽略缓存, 其它未针对的缓存模式也一律请求
                else -> chain.proceed(request)
            }

            // 包装响应体
            val responseBody = response.body?.wrapProgress(request.tag(ActiveTaskQueue::class.java)) { removeCall(chain) }

            response = response.newBuilder().body(responseBody).build()
            return response
        } catch (e: Throwable) {
            // Rewraps low-level socket errors into Net exceptions tied to the request, while
            // NetException instances pass through unchanged.
            throw when (e) {
                is SocketTimeoutException -> NetSocketTimeoutException(request, e.message, e)
                is ConnectException -> NetConnectException(request, cause = e)
                is UnknownHostException -> NetUnknownHostException(request, e.message)
                is NetException -> e
                else -> HttpFailureException(request, cause = e)
            }
        } finally {
            // 没有响应体时移除运行中的请求
            if (response?.body == null) {
                removeCall(chain)
            }
        }
    }
}
