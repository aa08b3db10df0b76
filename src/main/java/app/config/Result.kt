package app.config

import com.quadabex.drift.model.DataList

/**
 * The outcome of one page request: the page, or the error that stopped it. isRefresh tells a first
 * page (which replaces the list) from a further one (which is appended).
 */
class Result<D>(
    val data: DataList<D>?,
    val isRefresh: Boolean,
    val error: Throwable?
)
