/*
 * Shows a flat list of Post objects, each in the same news feed row layout with counts, images and
 * tap handling. ListAdapter diffs submitted lists by post id and then by equality.
 * onBindViewHolder passes the position to ItemViewHolder, which reads the Post with getItem and
 * wires listeners that forward taps to the four constructor callbacks. Only the like button also
 * changes the shown Post and the row's views directly.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallalio.weasoccers.R

import app.api.response.Post
import app.databinding.layouts.AbstractNewsFeedItemBinding
import app.model.request.PrefsManager
import app.api.response.AuthResponse
import app.ui.ScaleTransformation
import app.ui.base.BindingViewHolder
import app.utils.formatCount
import app.utils.fromJson
import app.utils.loadImage

class NewsFeedItemAdapter(
    private val onItemClicked: (Post) -> Unit,
    private val onLikeClicked: (Int) -> Unit,
    private val onThumbnailClicked: (Post) -> Unit,
    private val onShareClicked: (Post) -> Unit
) :
    ListAdapter<Post, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as an ItemViewHolder, since there is a single
        // view type, so the cast holds.
        val viewHolder = holder as ItemViewHolder
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            DataBindingUtil.inflate<AbstractNewsFeedItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_news_feed_item,
                parent,
                false
            )
        )
    }


    inner class ItemViewHolder(val binding: AbstractNewsFeedItemBinding) :
        BindingViewHolder(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {
            val item = getItem(position)
            binding.setPost(item)
            binding.viewCountText.text = "${formatCount(item.views)} views"

            // Singular string for counts up to 1, plural from 2: a likesCount of 0 or 1 reads with
            // the singular word, 3 with the plural.
            binding.likeCountText.text = if (item.likesCount <= 1) {
                "${formatCount(item.likesCount)} ${itemView.context.resources.getString(R.string.like)}"
            } else {
                "${formatCount(item.likesCount)} ${itemView.context.resources.getString(R.string.likes)}"
            }


            binding.commentCountText.text =
                "${formatCount(item.commentsCount)} ${itemView.context.resources.getString(R.string.comment)}"

            setLikeIcon(item.liked)

            // The avatar shows the user saved under "user" in PrefsManager, parsed from JSON as
            // AuthResponse, rather than anything from the post. With nothing saved, the avatar is
            // not touched.
            val res = PrefsManager.getInstance(binding.root.context).getString("user")
            res?.let {
                val user = fromJson(it, AuthResponse::class.java)
                binding.avatarImage.loadImage(user.profile)
            }

            // The play icon shows only for a non-empty video value; null and empty both hide it.
            if (item.video.isNullOrEmpty()) {
                binding.playIcon.visibility = View.GONE
            } else {
                binding.playIcon.visibility = View.VISIBLE
            }

            Glide
                .with(itemView)
                .load(item.image)
                .transform(
                    ScaleTransformation(
                        binding.root.resources.displayMetrics.widthPixels.toFloat(),
                        false,
                        30
                    )
                )
                .into(binding.pictureImage)

            // New listeners on each bind capture this position's Post; the index selects the
            // action in ItemClickListener.
            binding.pictureImage.setOnClickListener(ItemClickListener(0, item, this))
            binding.likeWrapper.setOnClickListener(ItemClickListener(1, item, this))
            binding.commentWrapper.setOnClickListener(ItemClickListener(2, item, this))
            binding.shareWrapper.setOnClickListener(ItemClickListener(3, item, this))
            itemView.setOnClickListener(ItemClickListener(4, item, this))
        }


        /**
         * Used by both bind and the like tap, so both paths map a liked state to the same
         * drawable.
         */
        fun setLikeIcon(liked: Boolean) {
            if (liked)
                binding.likeIcon.setImageDrawable(binding.root.context.getDrawable(R.drawable.ic_loved))
            else
                binding.likeIcon.setImageDrawable(binding.root.context.getDrawable(R.drawable.ic_love))
        }

        // index: 0 thumbnail, 1 like, 2 comment, 3 share, 4 whole item
        inner class ItemClickListener(
            private val index: Int,
            private val post: Post,
            private val holder: ItemViewHolder
        ) : View.OnClickListener {
            @SuppressLint("SetTextI18n")
            override fun onClick(v: View?) {
                when (index) {
                    0 -> onThumbnailClicked(post)
                    // Reports the id first, then toggles liked and adjusts likesCount on the
                    // shared Post, and redraws just the icon and label. For example, liked true
                    // with 1 like becomes liked false with 0 and the singular label.
                    1 -> {
                        onLikeClicked(post.id)
                        post.liked = !post.liked
                        if (post.liked) post.likesCount += 1 else post.likesCount -= 1
                        holder.setLikeIcon(post.liked)
                        holder.binding.likeCountText.text = if (post.likesCount <= 1) {
                            "${formatCount(post.likesCount)} ${holder.itemView.resources.getString(R.string.like)}"
                        } else {
                            "${formatCount(post.likesCount)} ${holder.itemView.resources.getString(R.string.likes)}"
                        }
                    }
                    // Comment and whole-item taps both call onItemClicked, as does any index above
                    // 3 through the else branch.
                    2 -> onItemClicked(post)
                    3 -> onShareClicked(post)
                    else -> onItemClicked(post)
                }
            }

        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Post> =
            object : DiffUtil.ItemCallback<Post>() {
                // Rows are matched by post id, so a post whose other fields change is redrawn in
                // place rather than removed and reinserted.
                override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
