/*
 * Loads comments page by page: the base view model supplies each page cursor, and this class
 * passes it to PostRepo.myComments.
 */
package app.user

import api.PostRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.DataList

class CommentListViewModel(initialState: PagedState<Comment>) : BaseMavericksViewModel<Comment>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<Comment> {
        return PostRepo.myComments(next)
    }
}
