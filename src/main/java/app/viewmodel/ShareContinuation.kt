package app.viewmodel

import a.f.a.d.c.p.b

/**
 * Must run in a coroutine. The return value of b.D0 is discarded and nothing is published.
 */
internal suspend fun NewsFeedListViewModel.share(postId: Int, userId: Int) {
    b.D0(repository,postId, userId)
}
