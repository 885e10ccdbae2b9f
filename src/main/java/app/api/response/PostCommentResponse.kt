/*
 * Wraps one page of comments from data together with the shared Meta pagination block.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class PostCommentResponse(
    @SerializedName("data")
    var comments: List<PostComment>?,
    @SerializedName("meta")
    var meta: Meta?
) {
    /**
     * comment and name are declared non-null, while profile may be null.
     */
    data class PostComment(
        @SerializedName("id")
        val id: Int,
        @SerializedName("comment")
        val comment: String,
        @SerializedName("profile")
        val profile: String?,
        @SerializedName("name")
        val name: String
    )
}
