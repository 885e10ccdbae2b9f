package app.viewmodel

/**
 * The posted comment's result goes to likeData, exposed as likeList, which is typed for one
 * PostComment.
 */
suspend fun PostDetailViewModel.postDetailComment(postId: Int, parentId: Int, content: String) {
    likeData.value = repository.postComment(postId, null, parentId, content)
}
