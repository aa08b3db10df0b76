package com.quadabex.drift.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.quadabex.drift.AppDriver
import com.quadabex.drift.Gallery
import com.quadabex.drift.TestServer
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** A user with a complete profile (set up through the API), logged in by the app: the main screen. */
fun mainScreenAs(phone: String, nickname: String): AppDriver {
    TestServer.register(phone, nickname)
    return AppDriver().login(phone)
}

/** [from] follows [to] (both tokens) through the API. */
fun follow(from: String, to: String) {
    TestServer.call("POST", "user/${TestServer.userId(to)}/follow/", """{"follow":true}""", from)
}

/** The picture in the gallery for an avatar: 60×40, blue in its centred 40×40 square and red in the 10 columns on each side. */
fun avatarPicture() = Gallery.Item(File.createTempFile("pick", ".png").apply {
    val bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
    for (x in 0 until 60) for (y in 0 until 40) bmp.setPixel(x, y, if (x in 10 until 50) Color.BLUE else Color.RED)
    outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
}, "image/png", 60, 40)

/** [user] (the server's JSON) has as avatar the centred square of the [avatarPicture], cropped from it. */
fun assertCroppedAvatar(user: String) {
    val url = Regex("\"avatar\": \"([^\"]+)").find(user)?.groupValues?.get(1) ?: error("no avatar: $user")
    val avatar = URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    assertEquals(listOf(40, 40), listOf(avatar.width, avatar.height))
    assertTrue(url, listOf(0, 39).all { Color.blue(avatar.getPixel(it, it)) > 200 && Color.red(avatar.getPixel(it, it)) < 50 })
}
