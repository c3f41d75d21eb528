/*
 * Maps network failures to messages for the user. onError picks a string resource by exception
 * type, logs the exception through Net.debug, and shows the text as a toast. onStateError shows
 * that toast only for conversion, request parameter, response and null-pointer failures, and only
 * logs the rest. The DEFAULT companion implements the interface with both default bodies, so it
 * can be used directly, while other implementations can override either method.
 */
package app.download.core

import android.view.View
import com.drake.net.Net
import com.jalrotro.richway.App
import app.net.ToastHelper
import com.drake.net.R
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.exception.URLParseException
import java.net.UnknownHostException

/**
 * 网络错误处理接口
 */
interface NetErrorHandler : com.drake.net.interfaces.NetErrorHandler {

    /**
     * 处理错误视图
     */
    override fun onStateError(
        e: Throwable,
        view: View
    ) {
        // Any exception outside these four types reaches only the debug log, so an error view
        // shows no toast for it.
        when (e) {
            is ConvertException, is RequestParamsException,
            is ResponseException, is NullPointerException -> {
                onError(e)
            }

            else -> {
                Net.debug(e)
            }
        }
    }

    /**
     * 处理错误Toast
     */
    override fun onError(e: Throwable) {
        // Branches are tried in order and the first match wins, so a type placed below a supertype
        // it extends would never be reached; for example NetException and the final else catch
        // whatever the earlier branches do not.
        val errorMessage = when (e) {
            is UnknownHostException -> App.get().getString(R.string.net_host_error)
            is URLParseException -> App.get().getString(R.string.net_url_error)
            is NetConnectException -> App.get()
                .getString(R.string.net_connect_error)

            is NetSocketTimeoutException ->
                App.get().getString(R.string.net_connect_timeout_error, e.message)
            is DownloadFileException -> App.get()
                .getString(R.string.net_download_error)
            is ConvertException -> App.get().getString(R.string.net_parse_error)
            is RequestParamsException -> App.get()
                .getString(R.string.net_request_error)
            is ServerResponseException -> App.get()
                .getString(R.string.net_server_error)
            is NullPointerException -> App.get().getString(R.string.net_null_error)
            is NoCacheException -> App.get().getString(R.string.net_no_cache_error)
            is ResponseException -> e.message
            is HttpFailureException -> App.get().getString(R.string.request_failure)
            is NetException -> App.get().getString(R.string.net_error)
            else -> App.get().getString(R.string.net_other_error)
        }
        // Every error is logged before the toast, whichever branch chose the message.
        Net.debug(e)
        ToastHelper.showToast(errorMessage)
    }

    /**
     * Uses both default method bodies unchanged.
     */
    companion object DEFAULT : NetErrorHandler

}
