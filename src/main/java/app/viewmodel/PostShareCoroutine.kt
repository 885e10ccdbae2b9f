package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.util.AppUtils

suspend fun PostDetailViewModel.postShare(userId: Int, postId: Int) {
    // The result is discarded; no LiveData is updated by a share.
    AppUtils.share(repository, userId, postId)
}

/**
 * Started by callers as a coroutine block; runs PostDetailViewModel.postShare.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
class PostShareCoroutine(
    private val viewModel: PostDetailViewModel, private val userId: Int, private val postId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.postShare(userId, postId)
}
