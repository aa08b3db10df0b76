package app.util2

// Logging is disabled; these calls do nothing.
object LogUtil {
    /**
     * Callers still evaluate their arguments, so any string building at call sites still runs.
     */
    fun logInfo(tag: String,  message: String) {
    }

    fun logDebug(tag: String,  msg: String?) {
    }

    fun logError(tag: String,  message: String) {
    }
}
