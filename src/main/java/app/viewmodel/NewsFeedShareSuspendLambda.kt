package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the news feed share action; the repository call's
 * third argument is left at its default.
 */
suspend fun NewsFeedViewModel.share(userId: Int, postId: Int) {
    // Any exception reaches the caller, and loading is never touched here.
    repository.sendShare(userId, postId)
}

/**
 * Started by callers as a coroutine block; runs NewsFeedViewModel.share.
 */
class NewsFeedShareSuspendLambda(
    private val viewModel: NewsFeedViewModel, private val userId: Int, private val postId: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.share(userId, postId)
}
