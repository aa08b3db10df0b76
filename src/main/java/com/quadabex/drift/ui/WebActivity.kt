/*
 * In-app browser. start passes a URL as the "url" extra. onCreate copies the logged-in user's
 * token into a cookie, configures the WebView and loads the URL. A progress indicator stays
 * visible until a page finishes loading, and the page title becomes the activity title. Back steps
 * through the WebView history before closing the activity. Links in the app's router scheme are
 * handed to Router instead of being loaded.
 */
package com.quadabex.drift.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import com.sankuai.waimai.router.Router
import app.config.BaseActivity
import app.databinding.WebActivityBinding
import app.ext.invisible
import app.ext.visible
import app.drift.notify.UserManager
import router.RouterConfig

class WebActivity : BaseActivity(R.layout.activity_web) {

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
        }
    }

    private val binding: WebActivityBinding by viewBinding(WebActivityBinding::bind)

    /**
     * Writes the token as a tk cookie for the web portal domain so that pages loaded here see the
     * session. Does nothing when no user is stored.
     */
    private fun syncCookie() {
        val user = UserManager.user
        if (user != null) {
            val cookie = String.format("tk=%s; path=/", user.token)
            CookieManager.getInstance().setCookie(".web-portal.example", cookie)
        }
    }

    /**
     * Back first walks the WebView history and closes the activity only when there is no page to
     * return to.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // sync cookie
        syncCookie()

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // LOAD_NO_CACHE fetches every page fresh from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.defaultTextEncodingName = "UTF-8"

        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false

        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.progress.visible()
        // The url extra is required: launching this activity without the extra set by start throws
        // a NullPointerException here.
        val url = intent.getStringExtra("url")!!

        binding.webView.loadUrl(url)

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                this@WebActivity.title = title
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // launchWhenCreated runs the hide only while the activity's lifecycle is at least
                // CREATED; the coroutine is cancelled once the activity is destroyed.
                lifecycleScope.launchWhenCreated {
                    binding.progress.invisible()
                }
            }

            // links using the app's own scheme go to the router, everything else stays in this view
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.url.scheme == RouterConfig.scheme) {
                    Router.startUri(this@WebActivity, request.url.toString())
                } else {
                    view.loadUrl(request.url.toString())
                }
                // Returning true in every case means the WebView never follows a link on its own;
                // both branches handle navigation explicitly.
                return true
            }
        }
    }

}
