/*
 * Shows posts in a RecyclerView from lists handed in through ListAdapter's submitList. submitList
 * diffs each new list against the current one off the main thread and updates only the rows that
 * changed. Each holder loads its image through Glide and its text from the post, and a tap passes
 * the post at the tapped position to the constructor's callback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api.response.Post
import app.databinding.layouts.AbstractHolderNewsFeedPopularItemBinding
import app.ui.base.BindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jallalio.weasoccers.R

/**
 * Non-paged list of posts showing an image and the post content. Lists are diffed with
 * PostDiffCallback.
 */
class PopularPostAdapter(
    private val onItemClicked: (item: Post) -> Unit
) : ListAdapter<Post, PopularPostAdapter.PopularPostViewHolder>(diffCallback) {

    /**
     * Has no fields, so every adapter of this type can share the same instance.
     */
    companion object {
        val diffCallback = PostDiffCallback()
    }

    inner class PopularPostViewHolder(val binding: AbstractHolderNewsFeedPopularItemBinding) : BindingViewHolder(binding) {

        /**
         * The listener is set once per holder. It reads adapterPosition at click time, so it
         * reports the post currently shown after recycling or moves.
         */
        init {
            binding.root.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is removed but
                // not yet laid out again; such a tap is ignored.
                val clickedPosition = adapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) onItemClicked(getItem(clickedPosition))
            }
        }

        /**
         * The item is read afresh by position, so rebinding after a list update shows the new
         * post.
         */
        override fun bind(position: Int) {
            val item = getItem(position)

            // Loading into the same ImageView replaces any earlier request for it, so a recycled
            // row does not show the previous post's image.
            Glide.with(itemView)
                .load(item.image)
                .transform(CenterCrop(), RoundedCorners(30))
                .into(binding.imageView)

            binding.titleText.text = item.content
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PopularPostViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself. Attaching here as
        // well would give the child a parent twice and throw.
        return PopularPostViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.holder_news_feed_popular_item, parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: PopularPostViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    /**
     * Posts are matched by id, and contents are compared with equals.
     */
    class PostDiffCallback : DiffUtil.ItemCallback<Post>() {

        override fun areItemsTheSame(
            oldItem: Post,
            newItem: Post
        ): Boolean {
            // A matching id marks the same row, so DiffUtil moves or updates it instead of
            // removing one row and inserting another.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Post,
            newItem: Post
        ): Boolean {
            // Called only when the ids match. A false result makes DiffUtil rebind the row, which
            // runs bind again.
            return oldItem == newItem
        }
    }
}
