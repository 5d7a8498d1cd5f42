package com.aldavia.boba.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldavia.boba.app.BaseActivity

/**
 * A web page opened from the app: the extra "url" is loaded in a web view (JavaScript on, links stay
 * inside), and the extra "title" becomes the screen's title.
 */
class H5Activity : BaseActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        title = intent.getStringExtra("title").orEmpty()
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
