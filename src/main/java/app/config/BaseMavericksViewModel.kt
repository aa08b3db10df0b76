package app.config

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.quadabex.drift.model.DataList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Base of the paged list view models: loads one page with loadNextPage and keeps the list and the
 * next cursor in the state. A failed request also arrives as Success, with the error in Result,
 * because handlePagedInit only listens for successes.
 */
abstract class BaseMavericksViewModel<D : Any>(initialState: PagedState<D>) :
    MavericksViewModel<PagedState<D>>(initialState) {

    /** Loads the page after [next]; an empty [next] asks for the first page. */
    abstract suspend fun loadNextPage(next: String): DataList<D>

    fun loadData(isRefresh: Boolean) {
        withState { state ->
            val next = if (isRefresh) "" else state.next
            viewModelScope.launch {
                val result = try {
                    Result(loadNextPage(next), isRefresh, null)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result<D>(null, isRefresh, e)
                }
                setState {
                    val data = result.data
                    if (data == null) {
                        copy(requestData = Success(result))
                    } else {
                        copy(
                            requestData = Success(result),
                            list = if (isRefresh) data.list else (list ?: emptyList()) + data.list,
                            next = data.next ?: ""
                        )
                    }
                }
            }
        }
    }
}
