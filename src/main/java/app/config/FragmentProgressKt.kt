/*
 * Fragment versions of the activity progress helpers, run through launchInFragment. The dialog is
 * the host activity's loadingDialog, reached by a safe cast, so when the host is not a
 * BaseActivity the block still runs but no dialog is shown or dismissed.
 */
package app.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ext.launchInFragment
import app.util2.ToastUtil.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Load that can be initiated with a delayed progress dialog, to show only on really long
 * loading processes.
 */
fun Fragment.initiallyLoadWithProgress(block: suspend CoroutineScope.() -> Unit, onError: (t: Throwable)-> Unit = {}) {
    // This job is tied to the view lifecycle scope, so it must be started while the fragment has a
    // view; the pending show is dropped with that view and is cancelled in onComplete for loads
    // that finish under 500 ms.
    val progressJob = viewLifecycleOwner.lifecycleScope.launch {
        // Delay the progress bar
        delay(500)
        (activity as? BaseActivity)?.loadingDialog?.show()
    }

    launchInFragment(block = block, onError = {
       showError(it.message)
       onError(it)
    }, onComplete = {
        progressJob.cancel()
        (activity as? BaseActivity)?.loadingDialog?.dismiss()
    })
}

fun Fragment.withProgress(block: suspend CoroutineScope.() -> Unit, onError: (t: Throwable)-> Unit = {}): Job {
    return launchInFragment(block = {
        (activity as? BaseActivity)?.loadingDialog?.show()
        block()
    }, onError = {
        showError(it.message)
        onError(it)
    }, onComplete = {
        (activity as? BaseActivity)?.loadingDialog?.dismiss()
    })
}

fun Fragment.initiallyLoadWithProgress(block: suspend CoroutineScope.() -> Unit) = initiallyLoadWithProgress(block, {})

fun Fragment.withProgress(block: suspend CoroutineScope.() -> Unit): Job = withProgress(block, {})
