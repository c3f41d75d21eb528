/*
 * Retries a request once when the server answers 406: it clears AppSettings.token, closes the
 * first response, and resends the request with Authorization taken from AppSettings.token2.
 */
package com.jalrotro.richway.net.latest.interceptor

import app.kvstore.AppSettings

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        // The first proceed runs outside the class-level lock, so concurrent calls can each get a
        // 406 and then retry one after another.
        synchronized(TokenInterceptor::class.java) {
            if (response.code == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                AppSettings.token = ""
                // 重试前关闭上一次的响应
                response.close()
                response = chain.proceed(request.newBuilder().header("Authorization", AppSettings.token2).build())
            }
        }
        return response
    }
}
