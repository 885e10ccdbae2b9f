package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.util.AppUtils

suspend fun PostDetailViewModel.postShare(postId: Int, shared: Int) {
    // The result is discarded; no LiveData is updated by a share.
    AppUtils.share(repository, postId, shared)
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
