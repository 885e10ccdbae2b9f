package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.util.AppUtils

suspend fun PostDetailViewModel.likePost(userId: Int, postId: Int) {
    // The like result is published through likeReply, not postedCommentData.
    likeReply.postValue(AppUtils.sendLike(repository, userId, postId))
}

/**
 * Started by callers as a coroutine block; runs PostDetailViewModel.likePost.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
class PostLikeCoroutine(
    private val viewModel: PostDetailViewModel, private val userId: Int, private val postId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.likePost(userId, postId)
}
