/*
 * Decodes a percent-encoded string as UTF-8 and returns an empty string whenever decoding throws,
 * for example on a stray percent sign.
 */
package app.ext

import java.net.URLDecoder

fun String.decodeUrl(): String {
    return try {
        URLDecoder.decode(String(toByteArray(Charsets.UTF_8), Charsets.UTF_8), "UTF-8")
    } catch (exception: Exception) {
        ""
    }
}
