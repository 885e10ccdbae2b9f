/*
 * Pairs a single post from data with the video metadata found under the video key.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class PostDetailResponse(
    @SerializedName("data")
    var post: Post?,
    @SerializedName("video")
    var videoResponse: VideoResponse?
)
