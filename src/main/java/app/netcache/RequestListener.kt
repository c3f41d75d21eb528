/*
 * Re-declares the library's request interceptor hook for app code to implement.
 */
package app.netcache

import com.drake.net.request.BaseRequest

interface RequestListener : com.drake.net.interceptor.RequestInterceptor {
    override fun interceptor(request: BaseRequest)
}
