/*
 * Gson model of a comment listing: the data key holds the comments and the meta key a Meta object,
 * and both default to null when absent.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class CommentResponse(
    @SerializedName("data") val comments: List<Comment>? = null,
    @SerializedName("meta") val meta: Meta? = null
) {
    /**
     * Streamer reuses the nested type from LiveStreamResponse, and LiveStream uses this same
     * Comment type for its pinned comment.
     */
    data class Comment(
        @SerializedName("createdDate") val createdDate: String? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("updatedDate") val updatedDate: String? = null,
        @SerializedName("user") val user: AuthResponse? = null,
        @SerializedName("streamer") val streamer: LiveStreamResponse.LiveStream.Streamer? = null
    )
}
