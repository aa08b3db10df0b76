package app.config

import androidx.fragment.app.Fragment
import app.ext.launchInFragment
import app.ext.launchInFragmentScope
import app.util2.showError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Load that can be initiated with a delayed progress dialog, to show only on really long
 * loading processes.
 */
fun Fragment.initiallyLoadWithProgress(block: suspend CoroutineScope.() -> Unit, onError: (t: Throwable)-> Unit = {}) {
    // Without a BaseActivity host, the as? cast gives null, so showing and dismissing the dialog
    // are both skipped.
    val progressJob = launchInFragmentScope {
        // Delay the progress bar
        delay(500)
        (activity as? BaseActivity)?.progressDialog?.show()
    }

    launchInFragment(block = block, onError = {
       showError(it.message)
       onError(it)
    }, onFinally = {
        progressJob.cancel()
        (activity as? BaseActivity)?.progressDialog?.dismiss()
    })
}

fun Fragment.withProgress(block: suspend CoroutineScope.() -> Unit, onError: (t: Throwable)-> Unit = {}): Job {
    // The dialog appears with no delay. The error message is always shown before onError runs.
    return launchInFragment(block = {
        (activity as? BaseActivity)?.progressDialog?.show()
        block()
    }, onError = {
        showError(it.message)
        onError(it)
    }, onFinally = {
        (activity as? BaseActivity)?.progressDialog?.dismiss()
    })
}
