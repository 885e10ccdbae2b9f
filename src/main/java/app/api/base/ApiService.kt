/*
 * Declares the suspend network calls the app makes: sign-in and profile updates that return
 * AuthResponse, page-numbered fetches of notifications, posts, comments, live streams, streamers
 * and schedules, and actions such as likes, shares, poll answers and comments. A Failure may carry
 * a null ResponseFailed, so callers cannot count on an error body being present.
 */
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
        token: String,
        country: String
    ): ApiResult<AuthResponse>

    suspend fun signInFacebook(
        token: String
    ): ApiResult<AuthResponse>

    suspend fun updatePhone(
        userId: Int,
        phone: String
    ): ApiResult<AuthResponse>

    suspend fun signInGmail(
        token: String,
        firstName: String,
        lastName: String
    ): ApiResult<AuthResponse>

    suspend fun fetchNotifications(page: Int): ApiResult<NotificationResponse>

    suspend fun fetchPost(id: Int): ApiResult<PostDetailResponse>

    /**
     * Sends the same id pair that SubmitPoll serializes, and yields only a PollResult rather than
     * a whole LiveStreamResponse.
     */
    suspend fun sendPollAnswer(pollId: Int, answerId: Int): ApiResult<LiveStreamResponse.PollResult>

    suspend fun sendShare(
        userId: Int,
        newsFeedId: Int,
        streamingId: Int = 0
    ): ApiResult<ResponseBody>

    suspend fun fetchPopularPosts(page: Int): ApiResult<PostResponse>

    suspend fun fetchPosts(page: Int): ApiResult<PostResponse>

    suspend fun fetchComments(
        postId: Int,
        page: Int
    ): ApiResult<PostCommentResponse>

    suspend fun fetchStreaming(id: Int): ApiResult<LiveStreamResponse>

    suspend fun fetchLiveStreams(page: Int): ApiResult<LiveStreamResponse>

    suspend fun fetchStreamers(page: Int): ApiResult<StreamerResponse>

    suspend fun fetchSchedules(page: Int): ApiResult<ScheduleResponse>

    /**
     * Both target ids default to 0, so a caller names just the feed post or the stream it likes;
     * unlike postComment, these ids are non-null.
     */
    suspend fun sendLike(
        userId: Int,
        newsFeedId: Int = 0,
        streamingId: Int = 0
    ): ApiResult<LikeResponse>

    /**
     * streamingId and newsFeedId are both nullable, matching the PostComment request body, so
     * either target may be left out.
     */
    suspend fun postComment(
        userId: Int,
        streamingId: Int?,
        newsFeedId: Int?,
        comment: String
    ): ApiResult<PostCommentResponse.PostComment>

    /**
     * Takes no arguments; on Failure there is no Boolean, so whether an update is needed stays
     * unknown.
     */
    suspend fun needsUpdate(): ApiResult<Boolean>

}
