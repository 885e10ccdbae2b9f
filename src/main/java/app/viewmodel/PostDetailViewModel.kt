/*
 * Backs a post-detail screen. The postComments, postDetailComment and likePost extensions fill
 * commentData, postedCommentData and likeReply with ApiResult values from repository, and screens
 * observe the read-only views.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.LikeResponse
import app.api.response.PostCommentResponse

class PostDetailViewModel(val repository: ApiService) : BaseViewModel() {
    val commentData = MutableLiveData<ApiResult<PostCommentResponse>>()
    val postedCommentData = MutableLiveData<ApiResult<PostCommentResponse.PostComment>>()
    /**
     * likePost writes this with postValue, which LiveData permits from a background thread, unlike
     * the setValue writes used for the other two.
     */
    val likeReply = MutableLiveData<ApiResult<LikeResponse>>()

    /**
     * Read-only views of the mutable fields; likeReply has no such view.
     */
    val commentList: LiveData<ApiResult<PostCommentResponse>>
        get() = commentData

    val postedComment: LiveData<ApiResult<PostCommentResponse.PostComment>>
        get() = postedCommentData

}
