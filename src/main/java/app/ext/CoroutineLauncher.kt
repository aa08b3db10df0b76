/*
 * Launches coroutines with error and completion callbacks, and runs a suspend block for at least a
 * minimum time; the top-level extensions forward to CoroutineLauncher.launchSafely with the
 * receiver as scope.
 */
package app.ext

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CoroutineLauncher {
  fun launchSafely(
    scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}
  ): Job {
    // The handler goes into the launch context, so failures not caught inside block reach onError
    // instead of the default handler; kotlinx.coroutines does not pass CancellationException to a
    // handler.
    val exceptionHandler = object :
      AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        onError(exception)
      }
    }
    return scope.launch(exceptionHandler) {
      // onComplete sits in finally, so it runs on normal return, on cancellation and on failure,
      // the last before the handler sees the exception.
      try {
        block()
      } finally {
        onComplete()
      }
    }
  }

  // 至少等待 delay 毫秒后才返回 block 的结果
  suspend fun <T> runPersisted(delay: Long, block: suspend () -> T): T {
    // Both children start at once, so the total time is about the longer of the two: with delay
    // 500, a 200 ms block returns after about 500 ms and an 800 ms block after about 800 ms. If
    // block throws, coroutineScope cancels the delay and rethrows.
    return coroutineScope {
      val task1 = async { delay(delay) }
      val task2 = async { block() }
      task1.await()
      return@coroutineScope task2.await()
    }
  }
}

// Receiver forms of CoroutineLauncher.launchSafely: `scope.launchSafely { }` and
// `scope.launchSafely({ }, { error -> })`.
fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
  CoroutineLauncher.launchSafely(this, block)

/**
 * onError is required here, so a call with a single lambda resolves to the overload above.
 */
fun CoroutineScope.launchSafely(
  block: suspend CoroutineScope.() -> Unit,
  onError: (Throwable) -> Unit, onComplete: () -> Unit = {}
): Job = CoroutineLauncher.launchSafely(this, block, onError, onComplete)
