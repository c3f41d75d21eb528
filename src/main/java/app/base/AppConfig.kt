package app.base

import app.config.ApiConfig
import app.config.CacheConfig
import app.config.DataFormat
import com.jalrotro.richway.net.latest.Api
import okhttp3.OkHttpClient

class AppConfig  : ApiConfig {
    companion object {
        /**
         * Fixed at true rather than taken from the build type.
         */
        val DEBUG = true //是否开启调试模式
        val BASE_URL = "https://api.service.example/" //Api地址
        /**
         * BASE_URL followed by the en/v1.5.2/ path.
         */
        val API_URL = "${BASE_URL}en/v1.5.2/" //Api地址
        fun getBaseUrl() = BASE_URL
    }

    override fun getDataFormat(): DataFormat {
        return DataFormat.JSON
    }

    /**
     * The host comes from Api, not from BASE_URL.
     */
    override fun getHost(): String {
        return Api.getBaseHost()
    }

    /**
     * Cache, timeout and client all fall through to the interface defaults.
     */
    override fun getCacheConfig(): CacheConfig {
        return super.getCacheConfig()
    }

    override fun getTimeout(): Long {
        return super.getTimeout()
    }

    override fun getHttpClient(): OkHttpClient {
        return super.getHttpClient()
    }

}
