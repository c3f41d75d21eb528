/*
 * Supplies the HTTP library's request server settings: JSON request bodies and a host read from
 * Api, while cache mode, cache time and the OkHttp client defer to the interface defaults.
 */
package app.base

import com.hjq.http.config.IRequestServer
import com.hjq.http.model.BodyType
import com.hjq.http.model.CacheMode
import com.jalrotro.richway.net.latest.Api
import okhttp3.OkHttpClient

class AppConfig  : IRequestServer {
    companion object {
        val DEBUG = true //是否开启调试模式
        val BASE_URL = Api.HOST //Api地址
        /**
         * Plain string concatenation, so BASE_URL must end with a slash for the versioned path to
         * join correctly.
         */
        val API_URL = "${BASE_URL}en/v1.5.2/" //Api地址
        fun getBaseUrl() = BASE_URL
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    override fun getHost(): String {
        // Uses Api.baseHost, a separate value from BASE_URL (Api.HOST).
        return Api.baseHost
    }

    override fun getCacheMode(): CacheMode {
        return super.getCacheMode()
    }

    override fun getCacheTime(): Long {
        return super.getCacheTime()
    }

    override fun getOkHttpClient(): OkHttpClient {
        return super.getOkHttpClient()
    }

}
