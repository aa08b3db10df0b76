package app.post

import api.PostRepo
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.Post
import com.quadabex.drift.ui.post.PostDetailActivity

class PostDetailViewModel(private val initialState: PostDetailState) :
    MavericksViewModel<PostDetailState>(initialState) {

    init {
        // Fetches on creation. it() is null while loading or on failure, so the post already held
        // (e.g. the parcelled one) is kept until success.
        withState {
            val id = it.postId
            if (id != null) {
                suspend {
                    PostRepo.post(id)
                }.execute { copy(post = it() ?: post) }
            }
        }
    }

    val postId = initialState.postId

    companion object : MavericksViewModelFactory<PostDetailViewModel, PostDetailState> {

        override fun initialState(viewModelContext: ViewModelContext): PostDetailState {
            // Throws ClassCastException when hosted by any other activity.
            val activity = viewModelContext.activity as PostDetailActivity
            val post = activity.intent.getParcelableExtra<Post>("post")
            // Prefers the "post_id" extra, then the parceled post's id, else an empty string.
            val postId = activity.intent.getStringExtra("post_id") ?: post?.id ?: ""
            return PostDetailState(postId, post)
        }

    }

}
