/*
 * Exercises the embedded VDI SDK from a plain host activity. showVdi opens the VDI screen and
 * returns a VdiPage that plays the page's JavaScript side through the bridge. vdiServer reads the
 * test server's record of ended handlings and analytics events. The tests cover bridge answers and
 * dialogs, encrypted downloads opened through the file manager, clearCache and screen size,
 * analytics queuing, the store's checksum, bridge argument codes, and refusal of non-http URLs.
 */
package com.quadabex.drift.sdk

import android.app.Activity
import android.net.Uri
import android.webkit.PermissionRequest
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.rensavex.DataFile
import com.rensavex.DataInfo
import com.rensavex.FileInfo
import com.rensavex.FileManagerSdk
import com.rensavex.VDIParam
import com.rensavex.VdiSdk
import com.rensavex.base.ServerConfig
import com.rensavex.filemanager.FileLoader
import com.rensavex.report.ReportManager
import com.rensavex.ui.fm.FileManagerActivity
import com.rensavex.ui.vdi.VdiActivity
import com.rensavex.ui.vdi.VdiFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AppTestRunner::class)
class VdiSdkTest {
    private val driver = AppDriver()
    /**
     * The host is built on first access inside a test, so tests that never use it start no host
     * activity.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Each test uses its own daId, so the server's ended and events lists can be told apart
     * between tests.
     */
    private fun pageUrl(daId: String) = TestServer.baseUrl + "vdi/page?appId=t&site=s&daId=$daId"

    private fun showVdi(url: String, openId: String): VdiPage {
        VdiSdk.lastShowTime = 0 // Robolectric's clock restarts each test; the 500 ms debounce would drop the call
        VdiSdk.showVDI(host, VDIParam().apply { redirectUrl = url; this.openId = openId; secret = "k"; title = "办理" }, 1)
        // The VDI screen must have started before VdiPage is built, because its constructor picks
        // the last DWebView in view.
        driver.settle()
        return VdiPage(driver)
    }

    /**
     * key names a top-level array in the server's VDI record; it is returned as text for substring
     * checks.
     */
    private fun vdiServer(key: String) = JSONObject(TestServer.get("_test/vdi")).getJSONArray(key).toString()

    /** The VDI screen, its bridge answers, the camera-permission dialog, and exit confirmed ends the handling. */
    @Test
    fun showVdiBridgeDialogsAndExit() {
        val page = showVdi(pageUrl("T-V1"), "u-v1")
        assertTrue(driver.screen(), driver.activity is VdiActivity && driver.texts().contains("办理"))
        // The redirect URL is loaded unchanged.
        assertEquals(pageUrl("T-V1"), shadowOf(page.web).lastLoadedUrl)
        page.open("T-V1", "s")
        // Synchronous bridge answers: the version info reports the os as android, and the screen
        // size answers with code 0.
        assertEquals("android", page.call("getVersionInfo").getJSONObject("data").getString("os"))
        assertEquals(0, page.call("getVdiScreenSize").getInt("code"))

        // The fragment tagged vdi is kept so the permission result can be fed to it and its
        // activity checked at the end.
        val fragment = (driver.activity as VdiActivity).supportFragmentManager.findFragmentByTag("vdi") as VdiFragment
        // The page asks for video capture, as a page script would for the camera.
        shadowOf(page.web).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin() = Uri.parse(pageUrl("T-V1"))
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<out String>?) {}
            override fun deny() {}
        })
        // The SDK asks the system for the camera, which shows up as a started activity with no
        // component.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", VdiPage.externalIntent()?.action)
        // PERMISSION_DENIED (-1) on the SDK's request code 1122 brings up the app's camera-reason
        // dialog.
        fragment.onRequestPermissionsResult(1122, arrayOf(android.Manifest.permission.CAMERA), intArrayOf(-1))
        assertTrue(driver.settle(500).screen(), driver.texts().contains("申请获取相机权限"))
        driver.click("取消")

        // After setBackType close, back asks for confirmation instead of leaving at once.
        page.call("setBackType", """{"type":"close"}""")
        assertTrue(driver.back().screen(), driver.texts().contains("确认取消办理？"))
        driver.click("确认")
        // Confirming tells the server, which lists T-V1 as ended, and the screen finishes.
        assertTrue(vdiServer("ended"), vdiServer("ended").contains("T-V1"))
        assertTrue(fragment.requireActivity().isFinishing)
    }

    /** The page's download lands encrypted in the store; the file manager lists and opens the files decrypted. */
    @Test
    fun downloadIntoStoreAndOpenInFileManager() {
        val page = showVdi(pageUrl("T-V2"), "u-v2")
        assertEquals(0, page.download("T-V2", page.open("T-V2", "s")).getInt("code"))
        val stored = File(host.filesDir, "ssbsdk/u-v2/receipt.txt")
        // The file lands under filesDir, and its text lacks the plain RECEIPT marker, so it is
        // stored encrypted.
        assertTrue(stored.exists() && !stored.readText().contains("RECEIPT"))

        page.call("openFileManager", """{"daIdList":["T-V2"],"readMode":true}""")
        driver.settle()
        assertTrue(driver.screen(), driver.activity is FileManagerActivity)
        // Both downloaded files are listed under the site_daId prefix.
        assertEquals(driver.screen(), 2, driver.texts().count { it.startsWith("s_T-V2.") })
        // Read mode hides the delete action.
        assertFalse(driver.screen(), driver.texts().contains("删除")) // read mode
        SdkExample.openItem(driver, "s_T-V2.txt")
        assertEquals("text/plain", VdiPage.externalIntent()?.type)
        // Opening a file writes a decrypted copy into cacheDir and hands it to an outside viewer
        // as text/plain.
        assertTrue(File(host.cacheDir, "ssbsdk/u-v2/receipt.txt").readText().startsWith("RECEIPT"))
    }

    /** clearCache, getVdiScreenSize, and analytics queued without a report URL, then posted in one batch. */
    @Test
    fun clearCacheScreenSizeAndAnalytics() {
        val dir = FileLoader.ensureCacheDir(host, "u-v3")
        File(dir, "a.txt").writeText("x")
        File(dir, "sub").mkdir()
        VdiSdk.clearCache(host, "u-v3")
        // clearCache removes the files but leaves the subdirectory.
        assertEquals(listOf("sub"), dir.list()!!.toList())

        // Without a context the size is the fixed 360x698.
        assertEquals("360x698", VdiSdk.getVdiScreenSize(null).toString())
        val size = VdiSdk.getVdiScreenSize(host)
        assertTrue("$size", size.width > 0 && size.height > 0)

        // With no report URL the event is queued, not posted.
        ServerConfig.reportUrl = null
        ReportManager.tracker.report(host, "v3Queued", "T-V3", null)
        driver.settle(1000)
        assertFalse(vdiServer("events").contains("v3Queued"))
        ServerConfig.reportUrl = TestServer.baseUrl + "wa/report"
        ReportManager.tracker.report(host, "v3Posted", "T-V3", null)
        driver.settle(1000)
        // Once the URL is set, the next report posts the queued event along with it.
        assertTrue(vdiServer("events"), vdiServer("events").contains("v3Posted") && vdiServer("events").contains("v3Queued"))
    }

    /** The store's rule: files are stored encrypted, open back to their bytes, and a changed file fails its checksum. */
    @Test
    fun encryptionRoundTripAndChecksum() {
        val src = File(host.cacheDir, "plain.txt").apply { writeText("secret paper") }
        val info = FileInfo().apply { daId = "R1"; fileId = "paper.txt"; fileName = "paper.txt" }
        val store = FileManagerSdk(host, "u-r1", "key-1")
        var code = -1
        // code is checked right after this call, so the callback must run before saveFile returns.
        store.saveFile(DataInfo("R1", "s", ""), listOf(DataFile.create(src, info)), false) { code = it.code }
        assertEquals(0, code)
        val stored = File(host.filesDir, "ssbsdk/u-r1/paper.txt")
        assertFalse(stored.readText() == "secret paper")
        assertEquals("secret paper", store.openFile(info).data.file.readText())

        // A wrong key and a file with one appended byte both fail with -61203.
        assertEquals(-61203, FileManagerSdk(host, "u-r1", "other-key").openFile(info).code)
        stored.appendBytes(byteArrayOf(1))
        assertEquals(-61203, store.openFile(info).code)
    }

    /** The bridge's argument rules: mismatched or missing arguments are answered with their codes, a refused download too. */
    @Test
    fun bridgeArgumentHandling() {
        val page = showVdi(pageUrl("T-R2"), "u-r2")
        val login = page.open("T-R2", "s")
        // Two URLs with one file name are answered with -61303.
        assertEquals(-61303, page.call("startDownload", """{"daId":"T-R2","urls":["a","b"],"fileNames":["a"]}""").getInt("code"))
        // A call with no daId is answered with -61302.
        assertEquals(-61302, page.call("startDownload", """{"urls":["a"],"fileNames":["a"]}""").getInt("code"))
        // The login answer is copied, so the stale token does not change it; the server refuses
        // the download, and onDownloadFinished carries -61010.
        val refused = page.download("T-R2", JSONObject(login.toString()).put("loginToken", "stale"))
        assertEquals(-61010, refused.getInt("code"))
    }

    /** A redirect URL that doesn't start with http is refused with a toast and never loaded. */
    @Test
    fun nonHttpUrlRefused() {
        val page = showVdi("ftp://127.0.0.1/page?daId=T-R3", "u-r3")
        assertEquals("invalid url:ftp://127.0.0.1/page?daId=T-R3", driver.toast())
        // A refused URL is never loaded, so the shadow has no last URL.
        assertNull(shadowOf(page.web).lastLoadedUrl)
    }
}
