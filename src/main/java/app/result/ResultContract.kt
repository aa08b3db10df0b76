package app.result

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Null unless overridden; SyncResult lets a null result value be told apart from having no
     * result.
     */
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    class SyncResult<T>(val value: T)
}
