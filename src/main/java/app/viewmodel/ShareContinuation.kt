package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import a.f.a.d.c.p.b

/**
 * Must run in a coroutine. The return value of b.recordShare is discarded and nothing is published.
 */
internal suspend fun NewsFeedListViewModel.share(userId: Int, postId: Int) {
    b.recordShare(repository, userId, postId)
}

/**
 * Started by callers as a coroutine block; runs NewsFeedListViewModel.share.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
internal class ShareContinuation(
    private val viewModel: NewsFeedListViewModel, private val userId: Int, private val postId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.share(userId, postId)
}
