/*
 * Extension functions on BaseActivity that run a suspend block through launchWithErrorHandling,
 * with the activity's loadingDialog shown during the load, an error toast shown on failure, and
 * the dialog dismissed in the completion handler.
 */
package app.config

import androidx.lifecycle.lifecycleScope
import app.ext.launchWithErrorHandling
import app.util2.ToastUtil.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Load that can be initiated with a delayed progress dialog, to show only on really long
 * loading processes.
 */
fun BaseActivity.initiallyLoadWithProgress(block: suspend CoroutineScope.() -> Unit, onError: (t: Throwable)-> Unit = {}) {

    // This runs as a separate job, so the dialog appears only if the load is still running after
    // 500 ms; cancelling it in onComplete stops that late show.
    val progressJob = lifecycleScope.launch {
        // Delay the progress bar
        delay(500)
        loadingDialog.show()
    }

    launchWithErrorHandling(block = block, onError = {
       showError(it.message)
       onError(it)
    }, onComplete = {
        progressJob.cancel()
        loadingDialog.dismiss()
    })
}

fun BaseActivity.withProgress(block: suspend CoroutineScope.() -> Unit, onError: ((t: Throwable)-> Unit)? = null, showErrorToast: Boolean = true): Job {
    // Here the dialog is shown at once inside the launched block; passing showErrorToast as false
    // leaves error reporting to onError, if one is given.
    return launchWithErrorHandling(block = {
        loadingDialog.show()
        block()
    }, onError = {
        if(showErrorToast) showError(it.message)
        onError?.invoke(it)
    }, onComplete = {
        loadingDialog.dismiss()
    })
}

fun BaseActivity.withProgress(block: suspend CoroutineScope.() -> Unit): Job = withProgress(block, null)
