/*
 * Serves the app's network data (posts, comments, streamers, live streams, schedules,
 * notifications, polls, sign-in and profile updates) by turning each Rx call on an ApiService into
 * a suspending result. Every method hands a block to apiCallback from BaseRepository, and inside
 * it awaits the Rx source, so the coroutine suspends until the request emits. No state is kept
 * between calls beyond the two injected services, so the methods can be called in any order.
 */
package app.network

import a.f.a.d.c.p.b
import app.api.base.ApiResult
import app.api.base.ApiService as AppDataSource
import app.api.base.BaseRepository
import app.model.request.LikeShareRequestBody
import app.model.request.PostComment
import app.model.request.SubmitPoll
import app.model.request.UpdatePhone
import app.api.response.AuthResponse
import app.api.response.LikeResponse
import app.api.response.LiveStreamResponse
import app.api.response.NotificationResponse
import app.api.response.PostCommentResponse
import app.api.response.PostDetailResponse
import app.api.response.PostResponse
import app.api.response.ScheduleResponse
import app.api.response.StreamerResponse
import app.util.AppUtils
import kotlinx.coroutines.rx2.await
import okhttp3.ResponseBody
import java.util.Calendar
import java.util.TimeZone

/**
 * Holds two ApiService instances: postComment is the only method that uses socketApi, and every
 * other method goes through api.
 */
class AppRepository(private val api: ApiService,private val socketApi: ApiService
):BaseRepository(),AppDataSource {
    /**
     * A single post is fetched through getNewsfeed with that id, which is a different call from
     * the paged getNewsfeeds list.
     */
    override suspend fun fetchPost(id: Int): ApiResult<PostDetailResponse> {
        return apiCallback {
            api.getNewsfeed(id).await()
        }
    }

    /**
     * Comments are paged 20 at a time, while every other paged fetch here asks for 10, so page 2
     * covers comments 21 to 40.
     */
    override suspend fun fetchComments(postId: Int, page: Int): ApiResult<PostCommentResponse> {
        return apiCallback {
            api.getComments(postId, 20, page).await()
        }
    }

    /**
     * Goes through socketApi rather than api, so it may reach a different endpoint than the
     * comment list it adds to. streamingId and newsFeedId are passed on unchanged, including nulls.
     */
    override suspend fun postComment(userId: Int, streamingId: Int?, newsFeedId: Int?, comment: String): ApiResult<PostCommentResponse.PostComment> {
        return apiCallback {
            socketApi.postComment(PostComment(userId, streamingId, newsFeedId, comment)).await()
        }
    }

    /**
     * Like the other 10-item lists, the page index is passed through as given, with no check for
     * zero or negative values.
     */
    override suspend fun fetchStreamers(page: Int): ApiResult<StreamerResponse> {
        return apiCallback {
            api.getStreamers(10, page).await()
        }
    }

    override suspend fun saveRegion(token: String, country: String): ApiResult<AuthResponse> {
        return apiCallback {
            api.updateRegion(token, country).await()
        }
    }

    override suspend fun fetchLiveStreams(page: Int): ApiResult<LiveStreamResponse> {
        return apiCallback {
            api.getCurrentLiveStream(10, page).await()
        }
    }

    /**
     * sendShare and sendLike build the same LikeShareRequestBody in the order userId, newsFeedId,
     * streamingId, so swapping the two ids at a call site would go unnoticed by the compiler.
     */
    override suspend fun sendShare(userId: Int, newsFeedId: Int, streamingId: Int): ApiResult<ResponseBody> {
        return apiCallback {
            api.createShare(LikeShareRequestBody(userId, newsFeedId, streamingId)).await()
        }
    }

    override suspend fun fetchPopularPosts(page: Int): ApiResult<PostResponse> {
        return apiCallback {
            api.getPopularNewsfeeds(10, page, true).await()
        }
    }

    override suspend fun updatePhone(userId: Int, phone: String): ApiResult<AuthResponse> {
        return apiCallback {
            api.updatePhone(UpdatePhone(userId, phone)).await()
        }
    }

    override suspend fun signInGmail(token: String, firstName: String, lastName: String): ApiResult<AuthResponse> {
        return apiCallback {
            api.oauthGmail(token, firstName, lastName).await()
        }
    }

    override suspend fun sendLike(userId: Int, newsFeedId: Int, streamingId: Int): ApiResult<LikeResponse> {
        return apiCallback {
            api.postLike(LikeShareRequestBody(userId, newsFeedId, streamingId)).await()
        }
    }

    override suspend fun fetchStreaming(id: Int): ApiResult<LiveStreamResponse> {
        return apiCallback {
            api.getStreaming(id).await()
        }
    }

    override suspend fun fetchNotifications(page: Int): ApiResult<NotificationResponse> {
        return apiCallback {
            api.getNotifications(10, page).await()
        }
    }

    override suspend fun signInFacebook(accessToken: String): ApiResult<AuthResponse> {
        return apiCallback {
            api.oauthFacebook(accessToken).await()
        }
    }

    /**
     * The version string and the platform name are literals, not read from the build, so the value
     * sent stays the same until it is edited here.
     */
    override suspend fun needsUpdate(): ApiResult<Boolean> {
        return apiCallback {
            api.checkForceUpdate("3.5.2", "android").await()
        }
    }

    /**
     * The poll and answer ids go into SubmitPoll unchanged, and the result is typed as the nested
     * LiveStreamResponse.PollResult.
     */
    override suspend fun sendPollAnswer(pollId: Int, answerId: Int): ApiResult<LiveStreamResponse.PollResult> {
        return apiCallback {
            api.submitPoll(SubmitPoll(pollId, answerId)).await()
        }
    }

    override suspend fun fetchPosts(page: Int): ApiResult<PostResponse> {
        return apiCallback {
            api.getNewsfeeds(10, page).await()
        }
    }

    /**
     * The UTC start time is taken again each time this method builds a request, so page 2 fetched
     * a minute after page 1 starts from a moment one minute later.
     */
    override suspend fun fetchSchedules(page: Int): ApiResult<ScheduleResponse> {
        return apiCallback {
            // Schedules are requested from the current moment, formatted as a UTC timestamp
            api.getLiveSchedules(AppUtils.formatDate(b.SERVER_DATE, TimeZone.getTimeZone("UTC"),
                Calendar.getInstance().getTimeInMillis()),10,page).await()
        }
    }
}
