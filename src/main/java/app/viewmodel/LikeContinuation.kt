package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import a.f.a.d.c.p.b

/**
 * Must run in a coroutine. The return value of b.toggleLike is published to likeResult.
 */
internal suspend fun NewsFeedListViewModel.like(userId: Int, postId: Int) {
    this.likeResult.postValue(b.toggleLike(repository, userId, postId))
}

/**
 * Started by callers as a coroutine block; runs NewsFeedListViewModel.like.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
internal class LikeContinuation(
    private val viewModel: NewsFeedListViewModel, private val userId: Int, private val postId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.like(userId, postId)
}
