/*
 * Starts suspend lambdas on the calling thread without going through a dispatcher, so each block
 * runs synchronously until its first suspension point. The three Continuation-based functions
 * register the completion with probeCoroutineCreated and start the block with the returned
 * continuation. A synchronous throw fails that continuation, and a value returned without
 * suspending resumes it directly. The two runUndispatchedResult functions instead use a
 * ScopeCoroutine as completion and return either a value or COROUTINE_SUSPENDED to their caller,
 * finishing the scope through makeCompletingOnce. Only startUndispatchedWithReceiver installs the
 * context's thread-local elements around the start.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/** 不经调度、在当前线程直接启动协程的工具 */
object CoroutineRunner {

    /** Undispatched 启动 */
    fun <R, T> startUndispatchedWithReceiver(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // Every resume below goes to the continuation returned by the probe hook, not to the
        // original completion.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // Applies the context's thread-context elements to the current thread for the
            // synchronous part of the block; the finally restores the previous values whether the
            // block returns, suspends or throws.
            val oldState = updateThreadContext(context, null)
            try {
                // 调用 Kotlin 编译器生成的协程启动器
                block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldState)
            }
        } catch (e: Throwable) {
            // An exception thrown before the first suspension is delivered through the completion
            // instead of escaping to the caller, and the early return keeps the completion from
            // being resumed a second time.
            actualCompletion.resumeWithException(e)
            return
        }
        // COROUTINE_SUSPENDED means the block will resume actualCompletion itself later; any other
        // value is the finished result, e.g. a block that returns 5 without suspending resumes the
        // completion with 5 here.
        if (result !== COROUTINE_SUSPENDED) actualCompletion.resume(result as T)
    }

    /** Undispatched 启动 */
    fun <T> startUndispatched(
        block: suspend () -> T,
        completion: Continuation<T>
    ) {
        // Same flow as startUndispatchedWithReceiver, but with no receiver and no thread-context
        // update.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            // 调用 Kotlin 编译器生成的协程启动器
            block.startCoroutineUninterceptedOrReturn(actualCompletion)
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            return
        }
        if (result !== COROUTINE_SUSPENDED) actualCompletion.resume(result as T)
    }

    /** Undispatched 启动（带接收者，不切换线程上下文） */
    fun <R, T> runUndispatchedWithReceiver(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // Same as startUndispatchedWithReceiver, except the block runs with whatever thread
        // context is already installed on this thread.
        val actualCompletion = probeCoroutineCreated(completion)
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            return
        }
        if (result !== COROUTINE_SUSPENDED) actualCompletion.resume(result as T)
    }

    /** 在作用域协程中直接执行 block，返回结果或 COROUTINE_SUSPENDED */
    internal fun <T, R> runUndispatchedResult(
        self: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // 调用 Kotlin 编译器生成的协程启动器
        val result = try {
            // self is the completion, so a block that suspends here later finishes the scope
            // coroutine on its own. A thrown exception is wrapped so it passes through
            // makeCompletingOnce like a normal result.
            block.startCoroutineUninterceptedOrReturn(receiver, self)
        } catch (e: Throwable) {
            // 异常包装为完成状态
            CompletedExceptionally(e)
        }
        // When the block suspends, the caller must suspend as well; self is resumed later.
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        // 尝试完成作用域协程
        val state = self.makeCompletingOnce(result)
        // makeCompletingOnce returns COMPLETING_WAITING_CHILDREN while children are still active,
        // so the caller suspends until they finish. A CompletedExceptionally state rethrows its
        // cause, which may come from a child rather than from block. Otherwise unboxState removes
        // the job's internal boxing from the value.
        return when (state) {
            // 等待子协程完成
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            // 异常完成
            is CompletedExceptionally -> throw state.cause
            // 正常完成，返回结果
            else -> state.unboxState()
        }
    }

    /** 同上，但忽略由自身超时引发的取消 */
    internal fun <T, R> runUndispatchedResultCancellable(
        self: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // 调用 Kotlin 编译器生成的协程启动器
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, self)
        } catch (e: Throwable) {
            // 异常包装为完成状态
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        // 尝试完成作用域协程
        val state = self.makeCompletingOnce(result)
        return when (state) {
            // 等待子协程完成
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            // 异常完成：仅忽略由自身超时引发的取消
            is CompletedExceptionally -> {
                // Example: the block returned 42, but the scope's own timeout fired meanwhile,
                // leaving a TimeoutCancellationException whose coroutine is self; 42 is returned
                // instead of the timeout being thrown. A timeout belonging to another coroutine is
                // rethrown.
                val exception = state.cause
                // 超时取消且来源是自身
                if (exception is TimeoutCancellationException && exception.coroutine === self) {
                    // If the block itself threw, its own exception is rethrown in place of the
                    // timeout.
                    if (result is CompletedExceptionally) throw result.cause
                    result // 返回 block 的原始结果
                } else throw exception
            }
            // 正常完成，返回结果
            else -> state.unboxState()
        }
    }
}
