package app.viewmodel

suspend fun PostDetailViewModel.postComments(postId: Int, page: Int) {
    // Each page replaces commentData's value rather than appending, so observers see only the
    // latest page.
    commentData.value = repository.getNewsFeed(postId, page)
}
