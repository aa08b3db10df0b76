/*
 * Exception carrying a numeric result code, printed as the code followed by the message.
 */
package app.drift.notify

class UploadCodeException(
    private val code: Int, private val msg: String
) : Exception(msg) {
    override fun toString(): String = "code: $code ==> $msg"
}
