// Stand-in for Net (com.drake.net, liangjingkanji): the exceptions requests throw.
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

open class NetException(val request: Request, message: String? = null, cause: Throwable? = null) :
    IOException(message, cause)

/** The server answered; [response] is its answer. */
open class HttpResponseException(val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)

class ConvertException(response: Response, message: String? = null, cause: Throwable? = null) :
    HttpResponseException(response, message, cause)

class RequestParamsException(response: Response, message: String? = null, cause: Throwable? = null) :
    HttpResponseException(response, message, cause)

class ServerResponseException(response: Response, message: String? = null, cause: Throwable? = null) :
    HttpResponseException(response, message, cause)

class DownloadFileException(response: Response, message: String? = null, cause: Throwable? = null) :
    HttpResponseException(response, message, cause)

/** The server reported a failure in its answer; [tag] carries its error code. */
class ResponseException(response: Response, message: String? = null, cause: Throwable? = null, val tag: Any? = null) :
    HttpResponseException(response, message, cause)

class HttpFailureException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

class NetConnectException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

class NetSocketTimeoutException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

class NetUnknownHostException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

class NoCacheException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

class URLParseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
