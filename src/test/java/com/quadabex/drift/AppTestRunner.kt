package com.quadabex.drift

import org.robolectric.RobolectricTestRunner

/** Robolectric, with stubs/server started before the application is created (the plain, unpaid server for the programs). */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        if (testClass.simpleName in setOf("StartProgram", "SdkExample")) TestServer.plain = true
        TestServer.baseUrl
    }
}
