/*
 * Posts a comment through the repository and clears commentLoading afterward, even when the call
 * throws. A failure is printed and leaves commentSubmitResult unchanged.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun CommentViewModel.comment(userId: Int, streamingId: Int, content: String) {
    try {
        // Passes null as the repository's third argument.
        commentSubmitResult.value = repository.postComment(userId, streamingId, null, content)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    commentLoading.value = false
}

/**
 * Started by callers as a coroutine block; runs CommentViewModel.comment.
 */
class CommentSuspendLambda(
    private val viewModel: CommentViewModel, private val userId: Int, private val streamingId: Int,
    private val content: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.comment(userId, streamingId, content)
}
