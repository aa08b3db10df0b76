package app.util

import java.io.Closeable

/**
 * 关闭资源：
 * - 接收者为 null：不做任何事
 * - cause 为 null：close 抛出的异常直接向上传递
 * - cause 不为 null：close 抛出的异常作为 suppressed 加到 cause 上
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The caller's exception stays the one thrown; a close failure must not replace it.
            cause.addSuppressed(closeException)
        }
}
