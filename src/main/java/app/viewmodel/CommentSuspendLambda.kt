package app.viewmodel

suspend fun CommentViewModel.comment(postId: Int, parentId: Int, content: String) {
    try {
        commentSubmitResult.value = repository.postComment(postId, parentId, null, content)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Runs after success or a caught exception, so commentLoading always resets.
    commentLoading.value = false
}
