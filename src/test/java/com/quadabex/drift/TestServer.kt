package com.quadabex.drift

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts stubs/server once per JVM and points ApiClient (system property api.baseUrl) at it: for the tests, with
 * the payment provider's notification (src/test/server/pay_provider.py); for the [plain] programs (the start
 * command, the SDK's example) server.py alone, where no order is ever paid.
 */
object TestServer {
    var plain = false

    val baseUrl: String by lazy {
        System.getProperty("api.baseUrl")?.takeIf { it.startsWith("http://127.0.0.1") } ?: start()
    }

    private fun start(): String {
        val script = File(if (plain) "stubs/server/server.py" else "src/test/server/pay_provider.py").absoluteFile
        val process = ProcessBuilder("python3", script.path, "--port", "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val out = process.inputStream.bufferedReader()
        val port = generateSequence { out.readLine() }.first { it.startsWith("PORT ") }.substring(5).trim()
        Thread { out.forEachLine { println("[server] $it") } }.apply { isDaemon = true }.start()
        return "http://127.0.0.1:$port/".also { System.setProperty("api.baseUrl", it) }
    }

    /** The last SMS code that the server's sign-in stand-in sent to [phone]. */
    fun smsCode(phone: String): String = get("_test/sms?phone=$phone").substringAfter("\"code\"").filter { it.isDigit() }

    /** The payment provider notifies the server that the newest unpaid order of [phone]'s user is paid. */
    fun pay(phone: String): String = call("POST", "_pay/notify", """{"phone":"$phone"}""")

    fun get(path: String): String = call("GET", path, null, null)

    /** An API call as the app makes it; [token] is the user's auth token. Returns the response body. */
    fun call(method: String, path: String, json: String?, token: String? = null): String {
        val conn = URL(baseUrl + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        token?.let { conn.setRequestProperty("Authorization", "Token $it") }
        if (json != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(json.toByteArray()) }
        }
        return (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).bufferedReader().use { it.readText() }
    }

    /**
     * Test set-up through the API, not the screens: signs [phone] up with a complete profile, so that the app's
     * login by that phone goes straight to the main screen. Returns the user's auth token.
     */
    fun register(phone: String, nickname: String, gender: String = "b"): String {
        call("POST", "account/send_code/", """{"phone":"$phone","usage":"login","phone_code":"86"}""")
        val login = call("POST", "account/login/", """{"phone":"$phone","phone_code":"86","auth_code":"${smsCode(phone)}"}""")
        val token = Regex("\"auth_token\"\\s*:\\s*\"([^\"]+)\"").find(login)!!.groupValues[1]
        call("PUT", "account/edit/", """{"nickname":"$nickname","gender":"$gender","birthday":"2000-01-01"}""", token)
        return token
    }

    /** The user of [token] as the server keeps it. */
    fun user(token: String?): String = call("GET", "user/", null, token)

    /** The server id of the user of [token]. */
    fun userId(token: String): String = Regex("\"id\"\\s*:\\s*\"?(\\w+)").find(user(token))!!.groupValues[1]

    /** The IM client of the user of [from] sends [msg] to the user of [to] through the relay (stubs/server). */
    fun im(from: String, to: String, msg: org.json.JSONObject) {
        val f = org.json.JSONObject(user(from)).getJSONObject("data")
        val target = org.json.JSONObject(user(to)).getJSONObject("data").getString("im_id")
        call("POST", "_nim/send", org.json.JSONObject().put("account", f["im_id"]).put("token", f["im_token"])
            .put("msg", msg.put("to", target)).toString())
    }
}
