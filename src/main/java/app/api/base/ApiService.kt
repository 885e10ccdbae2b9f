package app.api.base

import app.api.response.AuthResponse
import app.api.response.LikeResponse
import app.api.response.LiveStreamResponse
import app.api.response.NotificationResponse
import app.api.response.PostCommentResponse
import app.api.response.PostDetailResponse
import app.api.response.PostResponse
import app.api.response.ScheduleResponse
import app.api.response.StreamerResponse
import okhttp3.ResponseBody

/**
 * Each call suspends and returns an ApiResult, so callers branch on Success or Failure.
 */
interface ApiService {

    suspend fun saveRegion(
        email: String,
        password: String
    ): ApiResult<AuthResponse>

    suspend fun signInFacebook(
        phone: String
    ): ApiResult<AuthResponse>

    suspend fun updatePhone(
        userId: Int,
        phone: String
    ): ApiResult<AuthResponse>

    suspend fun signInGmail(
        website: String,
        phone: String,
        email: String
    ): ApiResult<AuthResponse>

    suspend fun fetchNotifications(userId: Int): ApiResult<NotificationResponse>

    suspend fun fetchPost(userId: Int): ApiResult<PostDetailResponse>

    suspend fun sendPollAnswer(commentId: Int, page: Int): ApiResult<LiveStreamResponse.PollResult>

    /**
     * Returns a raw ResponseBody rather than a parsed model, so the caller must read and close it.
     */
    suspend fun sendShare(
        id: Int,
        width: Int,
        height: Int = 0
    ): ApiResult<ResponseBody>

    suspend fun fetchPopularPosts(page: Int): ApiResult<PostResponse>

    suspend fun fetchPosts(page: Int): ApiResult<PostResponse>

    suspend fun fetchComments(
        userId: Int,
        tags: Int
    ): ApiResult<PostCommentResponse>

    suspend fun fetchStreaming(userId: Int): ApiResult<LiveStreamResponse>

    suspend fun fetchLiveStreams(email: Int): ApiResult<LiveStreamResponse>

    suspend fun fetchStreamers(id: Int): ApiResult<StreamerResponse>

    suspend fun fetchSchedules(configId: Int): ApiResult<ScheduleResponse>

    suspend fun sendLike(
        userId: Int,
        newsFeedId: Int = 0,
        likeStatus: Int = 0
    ): ApiResult<LikeResponse>

    /**
     * newsFeedId and streamingId are both nullable, matching the PostComment request body, so
     * either target may be left out.
     */
    suspend fun postComment(
        userId: Int,
        newsFeedId: Int?,
        streamingId: Int?,
        comment: String
    ): ApiResult<PostCommentResponse.PostComment>

    /**
     * The result is a bare Boolean wrapped in ApiResult, not a response model.
     */
    suspend fun needsUpdate(): ApiResult<Boolean>

}
