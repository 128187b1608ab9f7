/*
 * Fills the screen with a WebView titled by the Title extra and loads the Url extra, falling back
 * to a blank page when that extra is absent.
 */
package com.jingling.common.webview

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** Shows the page of the Url extra, titled by the Title extra. */
class WebViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("Url") ?: "about:blank")
    }
}
