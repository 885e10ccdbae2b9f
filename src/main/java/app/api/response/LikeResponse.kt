/*
 * Gson model of a like state, defaulting to 0 likes and false.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class LikeResponse(
    @SerializedName("likes") var likes: Int = 0,
    @SerializedName("liked") var liked: Boolean = false
)
