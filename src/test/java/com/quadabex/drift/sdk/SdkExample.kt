package com.quadabex.drift.sdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.quadabex.drift.AppDriver
import com.quadabex.drift.AppTestRunner
import com.quadabex.drift.TestServer
import com.rensavex.FileManagerParam
import com.rensavex.VDIParam
import com.rensavex.VdiSdk
import com.rensavex.base.ServerConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.io.File

/**
 * The embedded SDK's start (see README): a host app calls VdiSdk.showVDI, openFileManager, clearCache and
 * getVdiScreenSize; the VDI page's part is played through the SDK's JS bridge (VdiPage) against stubs/server/vdi.py.
 * Run by itself: mvn -B test -Dtest=SdkExample
 */
@RunWith(AppTestRunner::class)
class SdkExample {
    @Test
    fun run() {
        val driver = AppDriver()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServerConfig.reportUrl = TestServer.baseUrl + "wa/report" // the analytics endpoint (nothing in the SDK sets it)

        // 1. The host opens the VDI flow for its user.
        val param = VDIParam().apply {
            redirectUrl = TestServer.baseUrl + "vdi/page?appId=demo&site=social&daId=DA-1001&accessWay=app"
            openId = "user-42"; secret = "s3cret"; title = "Online handling"
        }
        VdiSdk.showVDI(host, param, 7)
        println("SCREEN ${driver.settle().screen()}  url=${org.robolectric.Shadows.shadowOf(VdiPage(driver).web).lastLoadedUrl}")

        // The page signs in, downloads the handling's two files and shows them.
        val page = VdiPage(driver)
        val login = page.open("DA-1001", "social")
        println("PAGE getVersionInfo -> ${page.call("getVersionInfo")}")
        println("PAGE getVdiScreenSize -> ${page.call("getVdiScreenSize")}")
        println("PAGE onDownloadFinished <- ${page.download("DA-1001", login)}")
        page.call("openFileManager", """{"daIdList":["DA-1001"],"readMode":true}""")
        println("SCREEN ${driver.settle().screen()}")
        driver.back()

        // 2. The host opens the file manager with every stored file; the user opens one (decrypted for a viewer).
        VdiSdk.openFileManager(host, FileManagerParam().apply { openId = "user-42"; secret = "s3cret" })
        println("SCREEN ${driver.settle().screen()}")
        openItem(driver, "social_DA-1001.txt")
        val viewer = VdiPage.externalIntent()
        val plain = File(host.cacheDir, "ssbsdk/user-42/receipt.txt")
        println("OPEN ${viewer?.data} ${viewer?.type}: ${plain.readText().replace('\n', ' ')}")
        driver.back()

        // 3. The host clears the decrypted copies.
        VdiSdk.clearCache(host, "user-42")
        println("CACHE after clearCache: ${File(host.cacheDir, "ssbsdk/user-42").list()?.toList()}")

        // 4. The host asks for the size the VDI page gets.
        println("SIZE getVdiScreenSize: ${VdiSdk.getVdiScreenSize(host)}")

        // The page asks to confirm leaving; the user leaves, which ends the handling on the server.
        page.call("setBackType", """{"type":"close"}""")
        driver.back()
        println("SCREEN ${driver.screen()}")
        driver.click("确认")
        println("SERVER ${TestServer.get("_test/vdi")}")
    }

    companion object {
        /** Taps the file manager's row that shows [text]. */
        fun openItem(driver: AppDriver, text: String) {
            val list = driver.allViews().filterIsInstance<ListView>().last()
            val row = (0 until list.childCount).first { list.getChildAt(it).textOf().contains(text) }
            list.performItemClick(list.getChildAt(row), row, row.toLong())
        }

        private fun View.textOf(): String =
            if (this is ViewGroup) (0 until childCount).joinToString(" ") { getChildAt(it).textOf() } else (this as? TextView)?.text?.toString() ?: ""
    }
}
