/*
 * Shows a web page whose URL arrives in an extra written by createIntent, with a back button that
 * finishes the activity. setupWebView turns on JavaScript, wide viewport with overview mode, zoom,
 * no caching and mixed-content compatibility, then installs InWebViewClient. That client keeps
 * link navigation inside this WebView and cancels any load that reports an SSL error.
 */
package com.jalrotro.richway.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import app.ui.binding.ActivityWebBinding

@Suppress("DEPRECATION")
class WebActivity : BaseActivity<ActivityWebBinding>() {

    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()

        setupWebView()

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("ObsoleteSdkInt", "SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webview.webChromeClient = WebChromeClient()
        val webSettings: WebSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webview.settings.useWideViewPort = true
        binding.webview.webViewClient = InWebViewClient()

        // The key must match the one used in createIntent, and if the extra is missing the WebView
        // loads nothing.
        intent.getStringExtra("exra.load.url.key")?.also {
            binding.webview.loadUrl(it)
        }
    }

    private class InWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true after loading the URL here keeps navigation in this view instead of
            // handing it to another app.
            view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // cancel() stops the load instead of proceeding, so a page with a certificate error is
            // not shown.
            handler?.cancel()
        }
    }

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("exra.load.url.key", url)
            return intent
        }
    }
}
