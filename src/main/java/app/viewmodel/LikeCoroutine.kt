package app.viewmodel

import app.util.AppUtils

class LikeCoroutine(
    private val newsFeedViewModel: NewsFeedViewModel,
    private val postId: Int,
    private val liked: Int
) {
    suspend operator fun invoke() {
        val result = AppUtils.likePost(newsFeedViewModel.repository, postId, liked)
        // Only likeState is posted, and the loading flag is left untouched.
        newsFeedViewModel.likeState.postValue(result)
    }
}
