/*
 * Holds a hostname verifier and an X509 trust manager for TLS setup. The trust manager passes
 * every client check, server check and issuer request to the platform's default trust manager.
 */
package app.net

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.OkHostnameVerifier

object TrustAllCerts {

    /**
     * Built lazily on the first check. Initializing with a null KeyStore loads the system's
     * default trusted certificates. first() throws if the factory offers no X509TrustManager.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Uses OkHttp's standard hostname verifier.
     */
    val hostnameVerifier: HostnameVerifier = OkHostnameVerifier
    val trustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        // When the platform rejects the chain, its CertificateException propagates and the
        // handshake fails.
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return platformTrustManager.acceptedIssuers
        }
    }
}
