/*
 * Pages a post's comments by asking PostRepo for the page after the given cursor.
 */
package app.post

import api.PostRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.Comment
import com.quadabex.drift.model.DataList

class CommentListViewModel(initialState: PagedState<Comment>) :
    BaseMavericksViewModel<Comment>(initialState) {

    /**
     * Must be assigned before the first page loads; reading it while unset throws.
     */
    lateinit var postId: String

    override suspend fun loadNextPage(next: String): DataList<Comment> {
        return PostRepo.postComments(
            postId, next
        )
    }

}
