/*
 * Pairs a feed entry with the integer view type that tags it.
 */
package app.model.request

data class NewsFeedModel(
    val viewType: Int,
    val data: FeedItem
)
