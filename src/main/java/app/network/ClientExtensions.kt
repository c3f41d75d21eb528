/*
 * Returns this client unchanged if it already has CacheInterceptor; otherwise it returns a new
 * client with the same configuration plus that interceptor.
 */
package app.network

import app.netcache.CacheInterceptor
import okhttp3.OkHttpClient

fun OkHttpClient.addCacheInterceptor() = run {
    if (this.interceptors.contains(CacheInterceptor)) {
        this
    } else {
        newBuilder().addInterceptor(CacheInterceptor).build()
    }
}
