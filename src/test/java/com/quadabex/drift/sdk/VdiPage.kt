package com.quadabex.drift.sdk

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadabex.drift.AppDriver
import com.quadabex.drift.TestServer
import com.rensavex.wendu.dsbridge.DWebView
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The VDI page's side (Robolectric's WebView runs no JavaScript): signs in to the VDI stand-in
 * (stubs/server/vdi.py) and calls the SDK through the bridge object that DWebView registered, as the page's
 * script does (`_dsbridge.call(method, {data, _dscbstub})`).
 */
class VdiPage(private val driver: AppDriver) {
    val web: DWebView = driver.allViews().filterIsInstance<DWebView>().last() // also while a screen it opened is over it

    /**
     * Calls [method] with {ts, arg}; with [async] the answer comes back through a page callback and is returned
     * here ({} when the SDK sends none, or its message to the page came after).
     */
    fun call(method: String, arg: String = "{}", async: Boolean = true): JSONObject {
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge")
        web.evaluateJavascript("//", null)
        val data = """{"data":{"ts":${System.currentTimeMillis()},"arg":$arg}${if (async) ",\"_dscbstub\":\"cb\"" else ""}}"""
        val ret = bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, method, data) as String
        if (!async) return JSONObject(ret).also { driver.settle(500) }
        driver.settle(500)
        if (!lastScript().startsWith("try{cb(")) return JSONObject() // no answer (or a later message came first)
        return JSONObject(JSONObject(lastScript().substringAfter("cb(").substringBeforeLast(".data);")).getString("data"))
    }

    /** The argument of the latest window._handleMessageFromNative({method, data}) call, once it has come. */
    fun awaitMessage(method: String): JSONObject {
        val end = System.currentTimeMillis() + 10000
        while (!lastScript().contains("\"method\":\"$method\"") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val msg = JSONObject(lastScript().substringAfter("_handleMessageFromNative(").substringBeforeLast(")"))
        return JSONObject(JSONArray(msg.getString("data")).getString(0))
    }

    private fun lastScript(): String = shadowOf(web).lastEvaluatedJavascript ?: ""

    /** The page's sign-in to its server: a login token and the handling's files ({url, fileName}). */
    fun login(daId: String, site: String): JSONObject =
        JSONObject(TestServer.call("POST", "vdi/login", """{"daId":"$daId","site":"$site"}"""))

    /** The page's usual start: bridge ready, configuration, login token. Returns the sign-in answer. */
    fun open(daId: String, site: String): JSONObject {
        call("_dsb.dsinit", async = false)
        call("setConfig", """{"daId":"$daId","site":"$site","siteDsp":"$site","appId":"demo","baseUrl":"${TestServer.baseUrl.trimEnd('/')}"}""")
        return login(daId, site).also { call("setLoginToken", """{"daId":"$daId","loginToken":"${it.getString("loginToken")}"}""") }
    }

    /** Downloads the handling's files into the SDK's encrypted store; returns onDownloadFinished's arg. */
    fun download(daId: String, login: JSONObject): JSONObject {
        val files = login.getJSONArray("files")
        val urls = JSONArray((0 until files.length()).map { files.getJSONObject(it).getString("url") })
        val names = JSONArray((0 until files.length()).map { files.getJSONObject(it).getString("fileName") })
        call("startDownload", """{"daId":"$daId","loginToken":"${login.getString("loginToken")}","urls":$urls,"fileNames":$names}""")
        return awaitMessage("onDownloadFinished").getJSONObject("arg")
    }

    companion object {
        /** A started activity outside the app (a viewer app, the permission prompt), taken off the list. */
        fun externalIntent(millis: Long = 10000): android.content.Intent? {
            val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                app.peekNextStartedActivity()?.let { if (it.component == null) return app.nextStartedActivity }
                Thread.sleep(50)
            }
            return null
        }
    }
}
