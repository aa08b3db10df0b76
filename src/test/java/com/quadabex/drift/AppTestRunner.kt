package com.quadabex.drift

import org.robolectric.RobolectricTestRunner

/** Robolectric, with stubs/server started before the application is created. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestServer.baseUrl
    }
}
