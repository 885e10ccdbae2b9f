package app.viewmodel

suspend fun CommentViewModel.like(postId: Int, likeType: Int) {
    // The repository call's second argument is left at its default.
    likeResult.value = repository.sendLike(postId, streamingId = likeType)

    // Skipped if the call throws, since nothing here catches it.
    likeLoading.value = false
}
