/*
 * Supplies TLS pieces for HTTP clients: an SSL socket factory bound to a single given trust
 * manager, plus a trust manager and a hostname verifier that hand every check to the platform
 * defaults.
 */
package com.dordenia.common.http

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLSocketHelper {

    fun getSSLSocketFactory(trustManager: TrustManager) : SSLSocketFactory {
        // No key managers are given, so no client certificate is offered; SecureRandom seeds the
        // context.
        val context = SSLContext.getInstance("SSL")
        context.init(null, arrayOf(trustManager), SecureRandom())
        val sslSocketFactory = context.socketFactory
        return sslSocketFactory
    }

    fun getSSLTrustManager() : X509TrustManager {
        return UnSafeTrustManager()
    }

    fun getHostnameVerifier() : HostnameVerifier {
        return UnSafeHostnameVerifier()
    }

    private fun defaultTrustManager() : X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the platform offers no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }


    // Checks host names with the platform's default verifier
    class UnSafeHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    // Validates certificate chains with the platform's default trust manager
    @SuppressLint("CustomX509TrustManager")
    class UnSafeTrustManager : X509TrustManager {
        /**
         * Lazy, so the default manager is looked up on the first check rather than when this
         * object is created.
         */
        private val delegate: X509TrustManager by lazy { defaultTrustManager() }

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            delegate.checkServerTrusted(chain, authType)
        }

        /**
         * Reports the issuers that the default manager accepts.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
    }

}
