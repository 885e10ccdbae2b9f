/*
 * Flips a post's like state on each tap. It reports the tap to the holder's adapter, then updates
 * the same Post object, the row's like state and its count label without a rebind.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import app.databinding.ViewIds
import app.adapters.PostDetailAdapter.ContentViewHolder
import app.api.response.Post
import common.util.AppUtils

/**
 * Toggles the like state of a post and updates its count label in place.
 */
class PostLikeClickListener(
    private val item: Post,
    private val holder: ContentViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.adapter.onLikeClicked(item.id)

        // This changes the Post object itself, so later binds of the same object show the new
        // state.
        item.liked = !item.liked
        // For example, liked false with a count of 4 becomes liked true with 5, and tapping again
        // returns to false with 4.
        item.likesCount = if (item.liked) {
            item.likesCount + 1
        } else {
            item.likesCount - 1
        }
        holder.setLikeState(item.liked)
        val tvLikeCount = holder.itemView.findViewById<TextView>(ViewIds.tvLikeCount)
        // Counts of 0 and 1 use "Like"; 2 or more use "Likes".
        tvLikeCount.text = if (item.likesCount <= 1) {
            "${AppUtils.formatCount(item.likesCount)} Like"
        } else {
            "${AppUtils.formatCount(item.likesCount)} Likes"
        }
    }
}
