/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Every call returns an RxJava Single
 * wrapping a Retrofit Response, so callers can read the status code and error body as well as the
 * parsed model. List endpoints page through results with limit and page query parameters. Methods
 * marked FormUrlEncoded send their Field values as form data. The others send their Body object
 * through the converter Retrofit is configured with.
 */
package app.network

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
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("notifications")
    fun getNotifications(
        @Query("limit") limit: Int, @Query("page") pageNumber: Int
    ): Single<Response<NotificationResponse>>

    /**
     * The date goes into the query string exactly as given, so its format is set by the caller.
     */
    @GET("live-schedules")
    fun getLiveSchedules(
        @Query("date") date: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<Response<ScheduleResponse>>

    @GET("newsfeeds")
    fun getNewsfeeds(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<Response<PostResponse>>

    /**
     * Uses the same newsfeeds path as getNewsfeeds and differs only by the extra isPopular query
     * parameter.
     */
    @GET("newsfeeds")
    fun getPopularNewsfeeds(
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("isPopular") isPopular: Boolean
    ): Single<Response<PostResponse>>

    @GET("newsfeeds/{id}")
    fun getNewsfeed(@Path("id") id: Int): Single<Response<PostDetailResponse>>

    @FormUrlEncoded
    @POST("oauth/facebook")
    fun oauthFacebook(@Field("token") token: String): Single<Response<AuthResponse>>

    /**
     * Posts to the same oauth/facebook endpoint as oauthFacebook, adding a country field next to
     * the token.
     */
    @FormUrlEncoded
    @POST("oauth/facebook")
    fun updateRegion(
        @Field("token") token: String,
        @Field("country") country: String
    ): Single<Response<AuthResponse>>

    @FormUrlEncoded
    @POST("oauth/gmail")
    fun oauthGmail(
        @Field("token") token: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String
    ): Single<Response<AuthResponse>>

    @GET("streamings/currentLiveStream")
    fun getCurrentLiveStream(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<Response<LiveStreamResponse>>

    @GET("streamings/{id}")
    fun getStreaming(@Path("id") streamingId: Int): Single<Response<LiveStreamResponse>>

    /**
     * The reply is parsed into the PollResult type nested in LiveStreamResponse, not into a whole
     * LiveStreamResponse.
     */
    @POST("polls/submitPoll")
    fun submitPoll(@Body body: SubmitPoll): Single<Response<LiveStreamResponse.PollResult>>

    /**
     * The query key is spelled newsFeedId, which differs in case from the Kotlin parameter name.
     */
    @GET("comments")
    fun getComments(
        @Query("newsFeedId") newsfeedId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<Response<PostCommentResponse>>

    @POST("comments")
    fun postComment(
        @Body body: PostComment
    ): Single<Response<PostCommentResponse.PostComment>>

    @POST("likes")
    fun postLike(
        @Body body: LikeShareRequestBody
    ): Single<Response<LikeResponse>>

    /**
     * The reply is kept as a raw ResponseBody, so no model is parsed from a share.
     */
    @POST("shares")
    fun createShare(@Body body: LikeShareRequestBody): Single<Response<ResponseBody>>

    @GET("streamers")
    fun getStreamers(
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<Response<StreamerResponse>>

    /**
     * The reply body is parsed as a bare Boolean, not as a wrapper model.
     */
    @FormUrlEncoded
    @POST("appsettings/force-update")
    fun checkForceUpdate(
        @Field("version") version: String,
        @Field("platform") platform: String
    ): Single<Response<Boolean>>

    @POST("users/updatePhone")
    fun updatePhone(@Body body: UpdatePhone): Single<Response<AuthResponse>>
}
