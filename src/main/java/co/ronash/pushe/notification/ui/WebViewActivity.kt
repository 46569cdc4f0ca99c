/*
 * Displays the page named by the intent's URL extra in a full-screen WebView, and finishes when
 * the close view is tapped.
 */
package co.ronash.pushe.notification.ui

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.notification.visitor.NotificationComponent
import ir.dalviro.successtools.R

/**
 * Shows the page of a notification's web view action ("webview_url") with a close button.
 */
internal class WebViewActivity : Activity() {
    lateinit var moshi: MoshiProvider
    lateinit var postOffice: PostOffice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.get(NotificationComponent::class.java)?.inject(this)
        setContentView(R.layout.pushe_webview_activity)
        val webView = findViewById<WebView>(R.id.pushe_webview)!!
        // JavaScript is enabled so that pages which need scripts work.
        webView.settings.javaScriptEnabled = true
        // Setting a client keeps link navigation inside this WebView instead of handing the URL to
        // another app.
        webView.webViewClient = WebViewClient()
        // Without the extra the view stays blank.
        intent.getStringExtra("webview_url")?.let { webView.loadUrl(it) }
        findViewById<android.view.View>(R.id.pusheCloseIV)!!.setOnClickListener { finish() }
    }
}
