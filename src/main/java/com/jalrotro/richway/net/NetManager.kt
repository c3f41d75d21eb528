/*
 * Sets up the shared HTTP client and rewrites the bodies of requests and responses whose tag is
 * not "download". Outgoing bodies are gzip-compressed and then passed through CryptUtil.crypt.
 * Incoming bodies go through CryptUtil.decrypt and then gunzip. The two upload APIs skip both
 * steps, and their bytes pass unchanged. init must run once before any request so that CryptUtil
 * and the EasyConfig settings exist; buildRequest then adds the fixed common fields to each JSON
 * body, and interceptArguments adds the token header.
 */
package com.jalrotro.richway.net

import android.app.Application
import com.telnelor.aesjni.CryptUtil
import com.jalrotro.richway.App
import com.jalrotro.richway.net.api.UploadIWallpaperApi
import com.jalrotro.richway.net.api.UploadImageApi
import com.jalrotro.richway.net.config.RequestHandler
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest
import com.hjq.http.request.PostRequest
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.base.AppConfig
import app.kvstore.AppSettings
import com.jalrotro.richway.net.latest.interceptor.getDeviceId
import okio.Buffer

object NetManager {

    /**
     * Requests whose tag equals this value bypass both body interceptors, so their bytes are sent
     * and received as they are.
     */
    const val TAG = "download"

    /**
     * Adds the common fields to the JSON body and binds the API to the request. A map passed in is
     * changed in place, and any keys it already has with these names are overwritten.
     */
    fun PostRequest.buildRequest(
        api: IRequestApi,
        params: MutableMap<String, Any>?
    ): HttpRequest<*> {
        val myParams = params ?: mutableMapOf<String, Any>()
        val packageName = App.context.packageName
        myParams["package"] = packageName
        myParams["version"] = "1"
        myParams["version_name"] = "1.0.0"
        myParams["aid"] = getDeviceId()
        myParams["userId"] = AppSettings.userId
        myParams["appPartition"] = "2"
        return api(api).json(myParams)
    }

    /**
     * Upload APIs are sent and read as raw bytes, skipping compression and encryption in both
     * directions.
     */
    fun isUploadApi(api: IRequestApi): Boolean {
        return api is UploadImageApi || api is UploadIWallpaperApi
    }

    /**
     * 压缩数据
     */
    private fun compress(bytes: ByteArray?, request: Request): ByteArray {
        // Null or empty input yields an empty array instead of a gzip stream.
        if (bytes == null || bytes.isEmpty()) return byteArrayOf()
        val bos = ByteArrayOutputStream()
        val gzip = GZIPOutputStream(bos)
        gzip.write(bytes)
        // close finishes the gzip stream and writes its trailer, so it must come before bos is
        // read.
        gzip.close()
        return bos.toByteArray()
    }

    /**
     * 解压数据
     */
    private fun decompress(bytes: ByteArray?): ByteArray {
        // Null or empty input yields an empty array without touching GZIPInputStream.
        if (bytes == null || bytes.isEmpty()) return byteArrayOf()
        val bos = ByteArrayOutputStream()
        val bis = ByteArrayInputStream(bytes)
        val gzip = GZIPInputStream(bis)
        val buf = ByteArray(1024 * 20)
        var num: Int
        // read returns -1 at end of stream; each pass copies up to 20480 bytes of decompressed
        // data.
        while (gzip.read(buf).also { num = it } >= 0) {
            bos.write(buf, 0, num)
        }
        gzip.close()
        return bos.toByteArray()
    }

    fun init(application: Application) {
        // CryptUtil is set up before the client is configured, so the interceptor below can use it
        // from the first request.
        CryptUtil.init(application.applicationContext)
        // Read, write and connect each time out after 12000 ms, that is 12 seconds.
        EasyConfig.with(OkHttpClient.Builder()
            .readTimeout(12000, TimeUnit.MILLISECONDS)
            .writeTimeout(12000, TimeUnit.MILLISECONDS)
            .connectTimeout(12000, TimeUnit.MILLISECONDS)
            .build())
            .setServer(AppConfig())
            // 设置请求处理策略
            .setHandler(RequestHandler(application))
            .setRetryCount(1)
            // 设置应用域名（与header配合，header内容为域名名称）
            .addHeader("domain", "server.example")
            // 设置请求加密拦截（加密字段或整个包体,目前整个包体）
            .setInterceptor(object : IRequestInterceptor {

                override fun interceptRequest(
                    httpRequest: HttpRequest<*>,
                    request: Request
                ): Request {
                    if (httpRequest.tag == TAG) {

                        return super.interceptRequest(httpRequest, request)

                    } else {
                        val builder = request.newBuilder()
                        val body = request.body
                        if (body != null) {
                            val buffer = Buffer()
                            // The body is copied into a buffer so its raw bytes can be transformed
                            // and put back.
                            body.writeTo(buffer)

                            // 压缩加密
                            val bytes = if (!isUploadApi(httpRequest.requestApi))
                                // Compression runs before encryption; interceptResponse undoes
                                // them in reverse order.
                                CryptUtil.crypt(
                                    compress(
                                        buffer.readByteArray(),
                                        request
                                    )
                                ) else buffer.readByteArray()

                            // body 替换
                            builder.post(
                                bytes.toRequestBody(
                                    body.contentType()
                                )
                            )
                        }
                        // With no body the request is rebuilt unchanged. Otherwise the method is
                        // set to POST with the new bytes and the original content type.
                        return builder.build()
                    }
                }

                override fun interceptResponse(
                    httpRequest: HttpRequest<*>,
                    response: Response?
                ): Response {
                    if (httpRequest.tag == TAG) {

                        return super.interceptResponse(httpRequest, response)

                    } else {

                        // bytes() reads and consumes the body, so a fresh body must be attached
                        // before the response is returned.
                        val bytes =
                            response?.body
                                ?.bytes()
                        if (response != null && bytes != null) {
                            // 解密解压缩
                            val byteArray =
                                if (!isUploadApi(httpRequest.requestApi))
                                    // Decrypts first and then decompresses, mirroring the
                                    // compress-then-crypt order used on requests.
                                    decompress(CryptUtil.decrypt(bytes))
                                else bytes
                            // body 替换
                            return response.newBuilder()
                                .body(
                                    byteArray.toResponseBody(
                                        response.body!!.contentType()
                                    )
                                )
                                .build()
                        }

                        // A null response, or one without a body, is left to the default handling.
                        return super.interceptResponse(httpRequest, response)
                    }
                }

                // Puts the stored token in the Authorization header with no check on the tag, so
                // download requests carry it too.
                override fun interceptArguments(
                    httpRequest: HttpRequest<*>,
                    params: HttpParams,
                    headers: HttpHeaders
                ) {
                    // 设置token
                    headers.put(
                        "Authorization",
                        AppSettings.token
                    )
                }
            })
            .into()
    }
}
