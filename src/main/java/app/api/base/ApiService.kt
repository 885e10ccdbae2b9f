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

    suspend fun login(
        email: String,
        password: String
    ): ApiResult<AuthResponse>

    suspend fun checkPhone(
        phone: String
    ): ApiResult<AuthResponse>

    suspend fun updatePhone(
        userId: Int,
        phone: String
    ): ApiResult<AuthResponse>

    suspend fun register(
        website: String,
        phone: String,
        email: String
    ): ApiResult<AuthResponse>

    suspend fun getPoll(userId: Int): ApiResult<NotificationResponse>

    suspend fun getUser(userId: Int): ApiResult<PostDetailResponse>

    suspend fun getCommentReplies(commentId: Int, page: Int): ApiResult<LiveStreamResponse.PollResult>

    /**
     * Returns a raw ResponseBody rather than a parsed model, so the caller must read and close it.
     */
    suspend fun getVideo(
        id: Int,
        width: Int,
        height: Int = 0
    ): ApiResult<ResponseBody>

    suspend fun getDailyPost(page: Int): ApiResult<PostResponse>

    suspend fun getFeaturedPost(page: Int): ApiResult<PostResponse>

    suspend fun getNewsFeed(
        userId: Int,
        tags: Int
    ): ApiResult<PostCommentResponse>

    suspend fun getPostDetail(userId: Int): ApiResult<LiveStreamResponse>

    suspend fun getNewsFeedDetail(email: Int): ApiResult<LiveStreamResponse>

    suspend fun getStreamingInfo(id: Int): ApiResult<StreamerResponse>

    suspend fun getSettings(configId: Int): ApiResult<ScheduleResponse>

    suspend fun likeShare(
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
    suspend fun hasSession(): ApiResult<Boolean>

}
