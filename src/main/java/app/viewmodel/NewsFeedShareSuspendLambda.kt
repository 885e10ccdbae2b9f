package app.viewmodel

/**
 * Coroutine body of the news feed share action; the repository call's
 * third argument is left at its default.
 */
suspend fun NewsFeedViewModel.share(postId: Int, userId: Int) {
    // Any exception reaches the caller, and loading is never touched here.
    repository.share(postId, userId)
}
