package app.viewmodel

/**
 * The posted comment's result goes to postedCommentData, exposed as postedComment, which is typed for one
 * PostComment.
 */
suspend fun PostDetailViewModel.postDetailComment(userId: Int, newsFeedId: Int, content: String) {
    postedCommentData.value = repository.postComment(userId, null, newsFeedId, content)
}
