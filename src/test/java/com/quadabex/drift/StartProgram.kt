package com.quadabex.drift

import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (see README): boots the app from its launcher activity against stubs/server and prints
 * each screen reached. -Dsteps="click:TEXT;clickid:ID_NAME;type:HINT=TEXT;sms:PHONE;allow;deny;gallery:FILE,FILE;back;wait"
 * acts as a user between screens.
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
                "sms" -> app.type("etSmsCode", TestServer.smsCode(arg)) // the code the server last sent to the phone
                "allow", "deny" -> app.answerPermission(step == "allow")
                "gallery" -> Gallery.install(*arg.split(',').map { Gallery.picture(java.io.File(it.trim())) }.toTypedArray(), grant = false)
                "back" -> app.back()
                else -> app.settle()
            }
            println("STEP $step\nSCREEN ${app.screen()}")
        }
    }
}
