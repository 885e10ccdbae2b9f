/*
 * Holds a post and its comments, both null until they are supplied.
 */
package app.model.request

import app.api.response.Post
import app.api.response.PostCommentResponse

data class PostDetail(
    val post: Post? = null,
    val comments: List<PostCommentResponse.PostComment>? = null
)
