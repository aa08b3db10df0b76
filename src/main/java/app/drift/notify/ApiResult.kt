package app.drift.notify

/**
 * The result of an IM SDK call: data on success, or the error when the caller asked not to throw.
 */
class ApiResult<D>(val data: D?, val error: Throwable? = null)
