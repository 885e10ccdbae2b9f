package app.viewmodel

suspend fun NotificationViewModel.getPostDetail(postId: Int) {
    postDetailResult.value = repository.getUser(
        postId
    )

    // Skipped if the call above throws; nothing catches it here.
    loading.value = false
}
