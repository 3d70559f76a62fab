/*
 * Displays a web page whose URL and title come from the "url" and "title" extras of the launching
 * Intent. The WebView is set up for JavaScript, zooming without on-screen controls and cache-first
 * loading, and then loads the URL. Links with an http or https scheme stay in this WebView. Links
 * with any other scheme are handed to the system as browsable VIEW intents. The chrome client
 * dismisses the loading indicator once progress reaches 100.
 */
package com.evvevo.me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.evvevo.R
import com.evvevo.databinding.ActivityWebViewBinding
import com.gallebex.baselibrary.BaseActivity

class WebViewActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityWebViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@WebViewActivity, R.layout.activity_web_view)
        // A missing "url" extra (e.g. a user bean without protocol links) loads an empty page.
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title")
        // If the title extra is missing, it is null, and setText shows that as empty text.
        binding.tvTitle.setText(title)
        binding.btnBack.setOnClickListener(this)
        val webSettings = binding.webView.settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.setUseWideViewPort(true) //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true) //设置此属性，可任意比例缩放
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // LOAD_CACHE_ELSE_NETWORK uses cached content even when it has expired and goes to the
        // network only when nothing is cached. As a result, pages can show stale content.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //优先使用缓存...
        webSettings.allowFileAccess = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        binding.webView.loadUrl(url)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returns true when the URL was handled here, either reloaded in this view or sent
                // to another app. Returns false when that step threw, for example because no app
                // handles a custom scheme, and the WebView then tries to load the URL itself.
                var isError = true
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url)
                    } else {
                        //避免闪退
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // The browsable category, together with a null component and null
                        // selector, limits the intent to apps that declare they can be opened from
                        // links, rather than letting the page name a specific component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    isError = false
                }
                return isError
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    // Hides the base activity's loading indicator once a page reports full
                    // progress. This can run more than once, for example once for each page the
                    // user navigates to.
                    dismissLoading()
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_back) {
            finish()
        }
    }
}
