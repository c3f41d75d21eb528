package app.netcache

import app.request.HttpRequestBuilder

/**
 * Called with the request builder for each request event.
 */
interface RequestListener {
    fun onEvent(builder: HttpRequestBuilder)
}
