/*
 * Bridges a NIM SDK request callback into a suspended coroutine by resuming the given continuation
 * when the SDK answers. Code 200 resumes with an ApiResult holding the result. Any other code
 * builds an UploadCodeException, which is thrown into the coroutine when raiseException is true
 * and otherwise returned inside an ApiResult with a null value.
 */
package app.drift.notify

import app.util2.LogUtil
import com.netease.nimlib.sdk.RequestCallbackWrapper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NimRequestCallback<D>(
    private val op: String,
    private val cont: CancellableContinuation<ApiResult<D?>>,
    private val raiseException: Boolean = true
) :
    RequestCallbackWrapper<D>() {
    override fun onResult(code: Int, result: D?, exception: Throwable?) {
        if (code == 200) {
            LogUtil.logDebug("NimManager", "$op success")
            cont.resume(ApiResult(result))
        } else {
            LogUtil.logInfo("NimManager", "$op failed: $code ${exception?.message}")
            UploadCodeException(code, "$code ${exception?.message ?: ""}").apply {
                if (raiseException) cont.resumeWithException(this) else cont.resume(ApiResult(null, this))
            }
        }
    }
}
