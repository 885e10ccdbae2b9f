package app.viewmodel

suspend fun PostDetailViewModel.postLike(postId: Int, liked: Int) {
    // The like result is published through shareData, not likeData.
    shareData.value = AppUtils.likeShare(repository, postId, liked)
}
