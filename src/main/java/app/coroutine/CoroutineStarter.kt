/*
 * Starts coroutines through the context's ContinuationInterceptor, so the first step runs wherever
 * the dispatcher schedules it, with the cancellation check done by resumeCancellableWith. Each
 * start function catches a synchronous failure during creation or dispatch. It fails the
 * completion with that failure, then rethrows it to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/** 实际协程启动工具 */
object CoroutineStarter {

    private fun resumeWithException(cont: Continuation<*>, e: Throwable) {
        cont.resumeWith(Result.failure(e))
        throw e
    }

    /** 支持取消的协程启动 */
    fun startCoroutineCancellable(block: Continuation<Unit>, completion: Continuation<*>) {
        try {
            // block is already a created continuation, so only interception happens here; resuming
            // it with Unit starts its body.
            block.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }

    /** 协程启动 */
    fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
        try {
            // createCoroutineUnintercepted builds the coroutine, with completion as its final
            // continuation, without running it; intercepted wraps it for the dispatcher.
            block.createCoroutineUnintercepted(completion).intercepted()
                .resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }

    /** 带接收者的可取消协程启动（经过拦截器调度） */
    fun <R, T> startCoroutineUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // The block is dispatched through intercepted() rather than run inline; onCancellation
            // is handed to resumeCancellableWith together with the start signal.
            block.createCoroutineUnintercepted(receiver, completion).intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            resumeWithException(completion, e)
        }
    }
}
