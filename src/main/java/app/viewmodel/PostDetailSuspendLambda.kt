package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun NotificationViewModel.getPostDetail(postId: Int) {
    postDetailResult.value = repository.fetchPost(
        postId
    )

    // Skipped if the call above throws; nothing catches it here.
    loading.value = false
}

/**
 * Started by callers as a coroutine block; runs NotificationViewModel.getPostDetail.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
class PostDetailSuspendLambda(
    private val viewModel: NotificationViewModel, private val postId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getPostDetail(postId)
}
