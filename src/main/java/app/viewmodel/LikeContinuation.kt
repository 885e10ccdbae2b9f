package app.viewmodel

import a.f.a.d.c.p.b

/**
 * Must run in a coroutine. The return value of b.f0 is published to likeResult.
 */
internal suspend fun NewsFeedListViewModel.like(postId: Int, userId: Int) {
    this.likeResult.value= b.f0(repository,postId, userId)
}
