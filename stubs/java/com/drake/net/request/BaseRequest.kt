// Stand-in for Net (com.drake.net, liangjingkanji): request builders on top of OkHttp's Request.Builder.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.URLParseException
import com.drake.net.interfaces.ProgressListener
import com.drake.net.response.NetTag
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * This stub has only GET and POST; the library's Method also covers HEAD, PUT, DELETE, PATCH and
 * the other HTTP methods.
 */
enum class Method { GET, POST }

object MediaConst {
    val JSON = "application/json; charset=utf-8".toMediaType()
}

abstract class BaseRequest {
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    private var path: String? = null
    private var method = Method.GET
    private val netTag = NetTag()

    fun setPath(path: String?) {
        this.path = path
    }

    fun setMethod(method: Method) {
        this.method = method
    }

    fun setGroup(group: Any?) {
        netTag.group = group
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setDownloadDir(dir: File) {
        netTag.dir = dir
    }

    fun setDownloadFileName(name: String) {
        netTag.name = name
    }

    /** An existing file of the same name is kept and the download gets a numbered name. */
    fun setDownloadFileNameConflict(enabled: Boolean = true) {
        netTag.conflictRename = enabled
    }

    /** The download is written to a temporary file first and renamed when it is complete. */
    fun setDownloadTempFile(enabled: Boolean = true) {
        netTag.tempFile = enabled
    }

    fun addDownloadListener(listener: ProgressListener) {
        netTag.listeners.add(listener)
    }

    protected open fun body(): RequestBody? = null

    /** A relative path is resolved against [NetConfig.host]. */
    fun buildRequest(): Request {
        val value = path.orEmpty()
        val url = if (value.startsWith("http://") || value.startsWith("https://")) value
        else NetConfig.host.trimEnd('/') + "/" + value.trimStart('/')
        val httpUrl: HttpUrl = url.toHttpUrlOrNull() ?: throw URLParseException(url)
        return okHttpRequest.url(httpUrl).method(method.name, body()).tag(NetTag::class.java, netTag).build()
    }

    inline fun <reified M> execute(): M = execute(typeOf<M>())

    /** Runs the request interceptor, sends the request and converts the response to [type]. */
    @OptIn(ExperimentalStdlibApi::class)
    fun <M> execute(type: KType): M {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(type)
        val request = buildRequest()
        val call = okHttpClient.newCall(request)
        val reference = WeakReference(call)
        NetConfig.runningCalls.add(reference)
        val response = try {
            call.execute()
        } catch (e: Exception) {
            throw when (e) {
                is NetException -> e
                is SocketTimeoutException -> NetSocketTimeoutException(request, e.message, e)
                is ConnectException -> NetConnectException(request, e.message, e)
                is UnknownHostException -> NetUnknownHostException(request, e.message, e)
                else -> HttpFailureException(request, e.message, e)
            }
        } finally {
            NetConfig.runningCalls.remove(reference)
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return response.request.converter().onConvert<Any>(type.javaType, response) as M
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }
}

/**
 * This stub's UrlRequest has no param method; in the library, param adds query parameters to the
 * URL.
 */
class UrlRequest : BaseRequest()

/**
 * This stub has no json method; the library's BodyRequest can also send a JSON body built from its
 * arguments.
 */
class BodyRequest : BaseRequest() {
    /** Set directly, it is sent as it is and the params are left out. */
    var body: RequestBody? = null
    private val params = ArrayList<Pair<String, Any>>()

    /** A [File] value makes the body multipart. */
    fun param(name: String, value: Any?) {
        if (value != null) params.add(name to value)
    }

    override fun body(): RequestBody = body ?: if (params.any { it.second is File }) {
        MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            for ((name, value) in params) {
                if (value is File) {
                    val type = (URLConnection.guessContentTypeFromName(value.name) ?: "application/octet-stream")
                    addFormDataPart(name, value.name, value.asRequestBody(type.toMediaType()))
                } else addFormDataPart(name, value.toString())
            }
        }.build()
    } else if (params.isNotEmpty()) {
        FormBody.Builder().apply { for ((name, value) in params) add(name, value.toString()) }.build()
    } else ByteArray(0).toRequestBody()
}

fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/** The converter given to this request, else [NetConfig.converter]. */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter
