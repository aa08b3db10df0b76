package com.quadabex.drift.safety

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.drift.notify.UserManager
import com.mlh.slplp.R
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.quadabex.drift.ui.WebActivity
import com.quadabex.drift.ui.user.UserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The in-app web page, through the WebView callbacks that it wires (Robolectric's WebView loads nothing). */
@RunWith(AppTestRunner::class)
class WebPageTest {
    /**
     * Only the URL varies; every other property is fixed to a user-tapped main-frame GET with no
     * headers.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun cookieTitleProgressLinksAndBack() {
        val other = TestServer.register("13900070041", "网页链")
        val otherId = TestServer.userId(other)
        val app = settings("13900070042").click("隐私政策")
        val page = app.activity as WebActivity
        val web = page.findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(web)
        assertEquals("http://www.app-site.example/docs/app_privacy.html", shadow.lastLoadedUrl)
        // The shadow records no history on load, and the back step below needs this entry.
        shadow.pushEntryToHistory(shadow.lastLoadedUrl) // the WebView's own history of loaded pages
        // The cookie carries the logged-in user's token for the portal domain.
        assertEquals("tk=" + UserManager.user!!.token, CookieManager.getInstance().getCookie(".web-portal.example"))

        val progress = page.findViewById<View>(R.id.progress)
        assertEquals(View.VISIBLE, progress.visibility)
        shadow.webChromeClient.onReceivedTitle(web, "隐私政策全文")
        shadow.webViewClient.onPageFinished(web, shadow.lastLoadedUrl)
        app.settle(500)
        // Once the page has finished, the progress bar is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, progress.visibility)
        assertTrue(app.screen(), app.texts().contains("隐私政策全文"))

        // A true result means the client handled the link itself by loading it into the same view.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(web, link("http://www.app-site.example/docs/more.html")))
        assertEquals("http://www.app-site.example/docs/more.html", shadow.lastLoadedUrl)
        shadow.pushEntryToHistory(shadow.lastLoadedUrl)
        app.back()
        // With two history entries, back goes back inside the WebView and the activity stays.
        assertTrue(app.screen(), app.activity === page && shadow.goBackInvocations == 1)

        shadow.webViewClient.shouldOverrideUrlLoading(web, link("app://user/$otherId"))
        app.settle()
        assertTrue(app.screen(), app.activity is UserInfoActivity && app.texts().contains("网页链"))
        // The first back leaves the profile; with the WebView at its first entry, the second back
        // finishes the page.
        app.back().back()
        assertTrue(app.screen(), page.isFinishing)
    }
}
