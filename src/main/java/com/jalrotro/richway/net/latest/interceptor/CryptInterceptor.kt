/*
 * Wraps each call so that a request body is gzipped and then passed through CryptUtil.crypt, and a
 * response body goes through CryptUtil.decrypt and then gunzip. The two gzip helpers do the
 * compression for both directions. A request without a body is still sent as it is, but its
 * response is decoded the same way. The early return at the top lets requests skip both steps.
 */
package com.jalrotro.richway.net.latest.interceptor

import com.telnelor.aesjni.CryptUtil
import com.jalrotro.richway.net.latest.Api

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import com.drake.net.request.Method

class CryptInterceptor : Interceptor {

    /**
     * Null or empty input returns an empty array rather than a header-only gzip stream; close()
     * writes the gzip trailer, so toByteArray must come after it.
     */
    @Throws(IOException::class)
    fun gzipCompress(bt: ByteArray?): ByteArray {
        if (bt == null || bt.isEmpty()) {
            return ByteArray(0)
        }
        val out = ByteArrayOutputStream()
        val gzipOut = GZIPOutputStream(out)
        gzipOut.write(bt)
        gzipOut.close()
        return out.toByteArray()
    }

    /**
     * Reads in 20 KiB chunks until read returns -1; input without a gzip header throws an
     * IOException from the constructor, which intercept's catch handles.
     */
    @Throws(IOException::class)
    fun gzipDecompress(data: ByteArray?): ByteArray {
        if (data == null || data.isEmpty()) {
            return ByteArray(0)
        }
        val out = ByteArrayOutputStream()
        val inputStream = ByteArrayInputStream(data)
        val gunzipIn = GZIPInputStream(inputStream)
        val buffer = ByteArray(20 * 1024)
        var n: Int
        while (gunzipIn.read(buffer).also { n = it } >= 0) {
            out.write(buffer, 0, n)
        }
        gunzipIn.close()
        return out.toByteArray()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return try {
            //GET请求不加密
            if (request.method == Method.GET.name && (request.url.host != Api.HOST || request.url.host != Api.HOST_TEST)) {
                return chain.proceed(request)
            }
            val builder = request.newBuilder()
            val requestBody = request.body
            requestBody?.let { body ->
                val buffer = Buffer()
                body.writeTo(buffer)
                //执行加密
                val enc = CryptUtil.crypt(gzipCompress(buffer.readByteArray()))
                // Any request with a body, whatever its method, is resent as POST with the
                // encrypted bytes and the original content type.
                builder.post(
                    enc.toRequestBody(
                        requestBody.contentType()
                    )
                )
            }
            val response = chain.proceed(builder.build())
            // The whole body is read into memory, then decrypted, then decompressed; this order
            // mirrors the compress-then-crypt order used for requests.
            val result = gzipDecompress(CryptUtil.decrypt(response.body!!.bytes()))
            response.newBuilder()
                .body(result.toResponseBody(response.body!!.contentType()))
                .build()
        } catch (e: Exception) {
            // Any failure, including one raised after the encrypted call has already returned,
            // sends the original request again and returns that raw response.
            chain.proceed(request)
        }
    }
}
