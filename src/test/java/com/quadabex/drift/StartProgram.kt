package com.quadabex.drift

import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (see README): boots the app from its launcher activity against stubs/server and prints
 * each screen reached. -Dsteps="click:TEXT;clickid:ID_NAME;type:HINT=TEXT;back;wait" acts as a user between screens.
 */
@RunWith(AppTestRunner::class)
class StartProgram {
    @Test
    fun run() {
        val app = AppDriver().start()
        println("SCREEN ${app.screen()}")
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val arg = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "click" -> app.click(arg)
                "clickid" -> app.clickId(app.activity.resources.getIdentifier(arg, "id", app.activity.packageName))
                "type" -> app.type(arg.substringBefore('='), arg.substringAfter('='))
                "back" -> app.back()
                else -> app.settle()
            }
            println("STEP $step\nSCREEN ${app.screen()}")
        }
    }
}
