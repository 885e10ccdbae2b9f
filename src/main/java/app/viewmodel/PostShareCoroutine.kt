package app.viewmodel

suspend fun PostDetailViewModel.postShare(postId: Int, shared: Int) {
    // The result is discarded; no LiveData is updated by a share.
    AppUtils.share(repository, postId, shared)
}
