/*
 * Gson model for live-stream replies, with a list under data, a single stream under streaming,
 * poll results, like state, bitrates and meta. Every top-level field is nullable with a null
 * default, so one class can decode a body holding any subset of them. LiveStream nests Streamer
 * and Poll, and Poll nests Answer. PollResult reuses Answer, so a tally and a poll's own answers
 * share one shape.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class LiveStreamResponse(
    @SerializedName("data") val liveStreams: List<LiveStream>? = null,
    @SerializedName("streaming") val liveStream: LiveStream? = null,
    @SerializedName("pollResult") val pollResult: PollResult? = null,
    @SerializedName("liked") val liked: Boolean? = null,
    @SerializedName("bitrates") val bitrates: List<Any>? = null,
    @SerializedName("meta") val meta: Meta? = null
) {
    /**
     * Key id maps to liveStreamId and key isWebOnly to webOnly, while every other field keeps its
     * JSON key name. pinComment reuses CommentResponse.Comment.
     */
    data class LiveStream(
        @SerializedName("thumbnail") var thumbnail: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("updatedDate") var updatedDate: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("room") var room: String? = null,
        @SerializedName("displayViews") var displayViews: Int? = null,
        @SerializedName("commentCount") var commentCount: Int? = null,
        @SerializedName("streamKey") var streamKey: String? = null,
        @SerializedName("streamer") var streamer: Streamer? = null,
        @SerializedName("poll") var poll: Poll? = null,
        @SerializedName("createdDate") var createdDate: String? = null,
        @SerializedName("id") var liveStreamId: Int = 0,
        @SerializedName("views") var views: Int? = null,
        @SerializedName("liveStartedAt") var liveStartedAt: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("pinComment") var pinComment: CommentResponse.Comment? = null,
        @SerializedName("streamSource") var streamSource: String? = null,
        @SerializedName("isWebOnly") var webOnly: Boolean = false
    ) {
        /**
         * Nested streamer profile in which appName is the only mutable field.
         */
        data class Streamer(
            @SerializedName("createdDate") val createdDate: String? = null,
            @SerializedName("streamerProfile") val streamerProfile: String? = null,
            @SerializedName("appName") var appName: String? = null,
            @SerializedName("coverPhoto") val coverPhoto: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("id") val id: Int? = null,
            @SerializedName("updatedDate") val updatedDate: String? = null
        )

        /**
         * Unlike the stream fields, Poll and Answer use non-null types without defaults, except
         * pollCount.
         */
        data class Poll(
            @SerializedName("id") val pollId: Int,
            @SerializedName("question") val question: String,
            @SerializedName("createdDate") val createdDate: String,
            @SerializedName("updatedDate") val updatedDate: String,
            @SerializedName("answers") val answers: List<Answer>
        ) {
            data class Answer(
                @SerializedName("id") val id: Int,
                @SerializedName("answer") val answer: String,
                @SerializedName("createdDate") val createdDate: String,
                @SerializedName("updatedDate") val updatedDate: String,
                @SerializedName("polls") val pollCount: Int?
            )
        }
    }

    /**
     * Carries answers in the same Answer shape as Poll, so each answer's count here also comes
     * from its polls key, next to the room and totalPolls.
     */
    data class PollResult(
        @SerializedName("room") val room: String,
        @SerializedName("totalPolls") val totalPolls: Int,
        @SerializedName("answers") val answers: List<LiveStream.Poll.Answer>
    )
}
