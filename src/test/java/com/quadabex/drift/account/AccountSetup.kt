package com.quadabex.drift.account

import com.quadabex.drift.AppDriver
import com.quadabex.drift.TestServer

/** A user with a complete profile (set up through the API), logged in by the app: the main screen. */
fun mainScreenAs(phone: String, nickname: String): AppDriver {
    TestServer.register(phone, nickname)
    return AppDriver().login(phone)
}

/** The user of [token] as the server keeps it. */
fun serverUser(token: String?): String = TestServer.call("GET", "user/", null, token)

/** The server id of the user of [token]. */
fun idOf(token: String): String = Regex("\"id\"\\s*:\\s*\"?(\\d+)").find(serverUser(token))!!.groupValues[1]

/** [from] follows [to] (both tokens) through the API. */
fun follow(from: String, to: String) {
    TestServer.call("POST", "user/${idOf(to)}/follow/", """{"follow":true}""", from)
}
