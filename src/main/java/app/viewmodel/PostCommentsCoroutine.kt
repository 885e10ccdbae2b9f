package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PostDetailViewModel.postComments(postId: Int, page: Int) {
    // Each page replaces commentData's value rather than appending, so observers see only the
    // latest page.
    commentData.value = repository.fetchComments(postId, page)
}

/**
 * Started by callers as a coroutine block; runs PostDetailViewModel.postComments.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
class PostCommentsCoroutine(
    private val viewModel: PostDetailViewModel, private val postId: Int, private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.postComments(postId, page)
}
