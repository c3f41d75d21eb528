/*
 * Sets up the shared EasyHttp client once and rewrites the request and response bodies that pass
 * through it. Request bodies are gzip-compressed and then passed through CryptUtil.crypt. Response
 * bodies go through CryptUtil.decrypt and are then gunzipped, so the two steps mirror each other.
 * Requests tagged with TAG get the default handling. UploadImageApi bodies are sent and read
 * without compression or crypt. buildRequest adds fixed app and device fields to each JSON body
 * before it reaches this pipeline.
 */
package com.jalrotro.richway.net.old

import android.app.Application
import android.util.Log
import app.base.AppConfig
import app.binding.RomUtils
import app.kvstore.AppSettings
import com.telnelor.aesjni.CryptUtil
import com.jalrotro.richway.App
import com.jalrotro.richway.net.latest.interceptor.getDeviceId
import com.jalrotro.richway.net.old.api.UploadImageApi
import com.jalrotro.richway.net.config.RequestHandler
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest
import com.hjq.http.request.PostRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object NetManager {
    const val TAG = "download"

    /**
     * Must run before any request, because it initialises CryptUtil with the application context
     * that both interceptors depend on.
     */
    fun init(application: Application) {
        CryptUtil.init(application.applicationContext)
        // Read, write and connect timeouts are each 12 seconds, and a failed request is retried
        // once.
        EasyConfig.with(
            OkHttpClient.Builder()
                .readTimeout(12000L, TimeUnit.MILLISECONDS)
                .writeTimeout(12000L, TimeUnit.MILLISECONDS)
                .connectTimeout(12000L, TimeUnit.MILLISECONDS)
                .build()
        )
            .setServer(AppConfig())
            .setHandler(RequestHandler(application))
            .setRetryCount(1)
            .addParam("domain", "server.example")
            .setInterceptor(object : IRequestInterceptor {
                override fun interceptArguments(httpRequest: HttpRequest<*>, params: HttpParams, headers: HttpHeaders) {
                    // The token is read again on every request, so a changed AppSettings.token2
                    // applies to the next call without calling init again.
                    headers.put("Authorization", AppSettings.token2)
                }

                override fun interceptRequest(httpRequest: HttpRequest<*>, request: Request): Request {
                    if (httpRequest.tag == TAG) {
                        return super.interceptRequest(httpRequest, request)
                    }
                    val builder = request.newBuilder()
                    val requestBody = request.body
                    if (requestBody != null) {
                        // The whole body is copied into memory before it is transformed.
                        val buffer = Buffer().also {
                            requestBody.writeTo(it)
                        }
                        // Compression happens before crypt; interceptResponse undoes these steps
                        // in reverse order.
                        val bodyBytes = if (isUploadImageApi(httpRequest.requestApi)) buffer.readByteArray()
                        else CryptUtil.crypt(buffer.readByteArray().compressVia(request))

                        // The rebuilt request is a POST and keeps the original content type.
                        builder.post(
                            bodyBytes.toRequestBody(
                                requestBody.contentType()
                            )
                        )
                    }
                    // Requests without a body are returned as rebuilt copies with no other change.
                    return builder.build()
                }

                override fun interceptResponse(httpRequest: HttpRequest<*>, response: Response?): Response {
                    if (httpRequest.tag == TAG) {
                        return super.interceptResponse(httpRequest, response)
                    }
                    if (response != null) {
                        // bytes() consumes the body, so a new body must be attached to the
                        // response that is returned.
                        val bytes = response.body?.bytes()
                        if (bytes != null) {
                            val isUploadImageApi = isUploadImageApi(httpRequest.requestApi)
                            val body = if (isUploadImageApi) bytes
                            else CryptUtil.decrypt(bytes).decompressVia()
                            return response.newBuilder()
                                .body(body.toResponseBody(response.body!!.contentType()))
                                .build()
                        }
                    }
                    // A null response or a missing body falls through to the default handling.
                    return super.interceptResponse(httpRequest, response)
                }
            })
            .into()
    }

    /**
     * This is a type check, so subclasses of UploadImageApi also skip the transform.
     */
    fun isUploadImageApi(api: IRequestApi): Boolean = api is UploadImageApi


    /**
     * Fixed fields overwrite any caller keys of the same name.
     */
    fun buildRequest(request: PostRequest, api: IRequestApi, params: Map<String, Any>?): HttpRequest<*> {
        // The caller's map is copied rather than changed, and null becomes an empty map. For
        // example, {"page":1,"userId":5} keeps page and has its userId replaced by
        // AppSettings.userId2.
        val theParams = params?.toMutableMap() ?: mutableMapOf()
        theParams["package"] = com.jalrotro.richway.App.context.packageName
        theParams["version"] = "34"
        theParams["version_name"] = "2.1.2"
        theParams["aid"] = getDeviceId()
        theParams["userId"] = AppSettings.userId2
        theParams["channel"] = 4  //渠道
        theParams["phoneBrand"] = RomUtils.getRomId()

        Log.d("NET---", api.getApi())

      return  request.api(api).json(theParams)

    }


    /**
     * gzip压缩
     */
    private fun ByteArray?.compressVia(request: Request): ByteArray {
        // Null or empty input gives a zero-length array with no gzip header, and decompressVia
        // treats that the same way.
        if (this == null || isEmpty()) {
            return ByteArray(0)
        }
        val out = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(out)
        return this.also {
            gzip.write(it)
            // The stream must be closed before toByteArray so the gzip trailer is written.
            gzip.close()
        }.run {
            out.toByteArray()
        }
    }

    /**
     * gzip解压
     */
    private fun ByteArray?.decompressVia(): ByteArray {
        if (this == null || isEmpty()) {
            return ByteArray(0)
        }
        val out = ByteArrayOutputStream()
        val inputStream = ByteArrayInputStream(this)
        val gzipInputStream = GZIPInputStream(inputStream)
        val buffer = ByteArray(20 * 1024)
        var n: Int
        // Reads in 20 KB chunks until read returns -1.
        while (gzipInputStream.read(buffer).also { n = it } >= 0) {
            out.write(buffer, 0, n)
        }
        gzipInputStream.close()
        return out.toByteArray()
    }
}
