/*
 * Describes one feed post with its view, like, comment and share counters, the liked flag and a
 * nested summary of its author.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key sharesCount lands in shareCount; the counters and liked are non-null, while
 * content, image, video, createdBy and createdDate may be null.
 */
data class Post(
    @SerializedName("id")
    var id: Int,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("video")
    var video: String? = null,
    @SerializedName("views")
    var views: Int,
    @SerializedName("likesCount")
    var likesCount: Int,
    @SerializedName("commentsCount")
    var commentsCount: Int,
    @SerializedName("sharesCount")
    var shareCount: Int,
    @SerializedName("createdBy")
    var createdBy: CreatedBy?,
    @SerializedName("createdDate")
    var createdDate: String?,
    @SerializedName("liked")
    var liked: Boolean,
) {
    /**
     * Both author fields are optional.
     */
    data class CreatedBy(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("profile")
        var profile: String? = null
    )
}
