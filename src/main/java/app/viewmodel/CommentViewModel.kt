/*
 * Holds the results for fetching comments, submitting a comment and liking. The submit and like
 * results each have a loading flag separate from the base loading flag. The comment and like
 * extension functions write these fields.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.CommentResponse
import app.api.response.LikeResponse
import app.api.response.PostCommentResponse

class CommentViewModel(val repository: ApiService) : BaseViewModel() {
    val commentResult = MutableLiveData<ApiResult<CommentResponse>>()

    val commentLoading = MutableLiveData<Boolean>()

    val commentSubmitResult = MutableLiveData<ApiResult<PostCommentResponse.PostComment>>()

    val likeResult = MutableLiveData<ApiResult<LikeResponse>>()

    val likeLoading = MutableLiveData<Boolean>()
}
