/*
 * Gson body for like and share requests, with all three ids non-null.
 */
package app.model.request

import com.google.gson.annotations.SerializedName

data class LikeShareRequestBody(
    @SerializedName("userId") val userId: Int,
    @SerializedName("newsFeedId") val newsFeedId: Int,
    @SerializedName("streamingId") val streamingId: Int,
)
