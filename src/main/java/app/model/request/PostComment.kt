/*
 * Gson body for a new comment; either target id may be null, but the comment text is required.
 */
package app.model.request

import com.google.gson.annotations.SerializedName

data class PostComment(
    @SerializedName("userId") val userId: Int,
    @SerializedName("streamingId") val streamingId: Int?,
    @SerializedName("newsFeedId") val newsFeedId: Int?,
    @SerializedName("comment") val comment: String
)
