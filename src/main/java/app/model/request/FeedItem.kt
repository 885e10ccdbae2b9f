package app.model.request

import app.api.response.Post

/**
 * PopularPosts entries may be null, and DailyPost always wraps one non-null post.
 */
sealed class FeedItem {
    data class PopularPosts(val posts: List<Post?>) : FeedItem()
    data class DailyPost(val post: Post) : FeedItem()
}
