/*
 * Mavericks state for one paged list: the latest request, the loaded items and the next-page
 * token.
 */
package app.config

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class PagedMavericksState<D : Any>(
    val requestData: Async<Result<D>> = Uninitialized,
    val list: List<D>? = null,
    val next: String = ""
) : MavericksState

typealias PagedState<D> = PagedMavericksState<D>
