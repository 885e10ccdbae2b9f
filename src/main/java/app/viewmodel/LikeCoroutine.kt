/*
 * Coroutine body that sends a like value for one post through AppUtils and posts the outcome to
 * likeState; it leaves loading untouched.
 */
package app.viewmodel

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope

class LikeCoroutine(
    private val newsFeedViewModel: NewsFeedViewModel,
    private val postId: Int,
    private val liked: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = AppUtils.likePost(newsFeedViewModel.repository, postId, liked)
        newsFeedViewModel.likeState.postValue(result)
    }
}
