/*
 * Wraps the post list from data, and declares that list as non-nullable.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class PostResponse(
    @SerializedName("data")
    var posts: List<Post>
)
