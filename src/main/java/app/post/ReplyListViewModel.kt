/*
 * Pages one comment's replies from PostRepo by cursor; commentId is lateinit and must be set
 * before the first load, or reading it throws.
 */
package app.post

import api.PostRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.Reply

class ReplyListViewModel(initialState: PagedState<Reply>) :
    BaseMavericksViewModel<Reply>(initialState) {

    lateinit var commentId: String

    override suspend fun loadNextPage(next: String): DataList<Reply> {
        return PostRepo.commentReplies(
            commentId, next
        )
    }
}
