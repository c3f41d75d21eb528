/*
 * Extension functions used when setting up an OkHttpClient.Builder. The converter, error handler
 * and request listener functions do not change the builder. They store their argument in the
 * global NetConfig, so the last call wins for every client. applySsl builds a TLS SSLContext from
 * optional client keys and a trust manager, falling back to the platform's default X509 trust
 * manager, and installs it on the builder. addCacheInterceptor adds the shared CacheInterceptor at
 * most once.
 */
package app.network

import app.config.NetConfig
import app.download.core.NetErrorHandler
import app.net.createKeyManagers
import app.netcache.CacheInterceptor
import app.netcache.RequestListener
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import net.calranix.NetConverter
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addConverter(converter: NetConverter) = apply {
    NetConfig.converter = converter
}

fun OkHttpClient.Builder.addErrorHandler(handler: NetErrorHandler) = apply {
    NetConfig.errorHandler = handler
}

fun OkHttpClient.Builder.addRequestListener(interceptor: RequestListener) = apply {
    NetConfig.requestListener = interceptor
}

/**
 * 设置https证书　
 */
fun OkHttpClient.Builder.applySsl(
    trustManager: X509TrustManager?,
    cerInputStream: InputStream? = null,
    bksPassword: String? = null
): OkHttpClient.Builder = apply {
    try {
        // A null trust manager falls back to the system's default CA trust.
        val safeTrustManager = trustManager ?: platformTrustManager()
        val keyManagers = createKeyManagers(cerInputStream, bksPassword)
        SSLContext.getInstance("TLS").apply {
            init(keyManagers, arrayOf<TrustManager>(safeTrustManager), null)
        }.let {
            sslSocketFactory(it.socketFactory, safeTrustManager)
        }
    } catch (e: NoSuchAlgorithmException) {
        // These checked exceptions mean TLS cannot be set up at all, and are rethrown as
        // unrecoverable errors.
        throw AssertionError(e)
    } catch (e: KeyManagementException) {
        throw AssertionError(e)
    } catch (e: KeyStoreException) {
        throw AssertionError(e)
    }
}

private fun platformTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // Initializing with a null KeyStore makes the factory use the system CA store.
    factory.init(null as KeyStore?)
    return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        ?: throw IllegalStateException("No X509TrustManager available")
}

fun OkHttpClient.Builder.addCacheInterceptor() = apply {
    // CacheInterceptor is a single shared object, so repeated calls add it only once.
    if (interceptors().contains(CacheInterceptor)) {
        return@apply
    }
    addInterceptor(CacheInterceptor)
}

/**
 * 信任系统默认的证书
 */
fun OkHttpClient.Builder.trustAllCerts(): OkHttpClient.Builder = apply {
    // Passes no custom trust manager, so the certificates trusted are the system's default CAs.
    applySsl(null)
}
