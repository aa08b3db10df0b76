package com.quadabex.drift

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Starts stubs/server once per JVM and points ApiClient (system property api.baseUrl) at it. */
object TestServer {
    val baseUrl: String by lazy {
        System.getProperty("api.baseUrl")?.takeIf { it.startsWith("http://127.0.0.1") } ?: start()
    }

    private fun start(): String {
        val script = File("stubs/server/server.py").absoluteFile
        val process = ProcessBuilder("python3", script.path, "--port", "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val out = process.inputStream.bufferedReader()
        val port = generateSequence { out.readLine() }.first { it.startsWith("PORT ") }.substring(5).trim()
        Thread { out.forEachLine { println("[server] $it") } }.apply { isDaemon = true }.start()
        return "http://127.0.0.1:$port/".also { System.setProperty("api.baseUrl", it) }
    }

    /** The last SMS code that the server's sign-in stand-in sent to [phone]. */
    fun smsCode(phone: String): String = get("_test/sms?phone=$phone").substringAfter("\"code\"").filter { it.isDigit() }

    fun get(path: String): String {
        val conn = URL(baseUrl + path).openConnection() as HttpURLConnection
        return conn.inputStream.bufferedReader().use { it.readText() }
    }
}
