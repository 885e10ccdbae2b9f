/*
 * Renders a mixed news feed: a model whose viewType is 1 becomes a horizontal strip of popular
 * posts, and every other model becomes a single daily-post row. getItemViewType passes each
 * model's viewType to onCreateViewHolder, and onBindViewHolder hands the position to the holder,
 * which reads its model back with getItem. Taps are forwarded to the four constructor callbacks.
 * Only the like button also changes the shown Post and the row's views itself.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity

import app.api.response.Post
import app.databinding.layouts.AbstractHolderNewsFeedPopularBinding
import app.databinding.layouts.AbstractNewsFeedItemBinding
import app.model.request.FeedItem
import app.model.request.NewsFeedModel
import app.model.request.PrefsManager
import app.api.response.AuthResponse
import app.ui.ScaleTransformation
import app.ui.base.BindingViewHolder
import app.utils.formatCount
import app.utils.fromJson
import app.utils.loadImage

class NewsFeedAdapter(
    private val onItemClicked: (Post) -> Unit,
    private val onLikeClicked: (Int) -> Unit,
    private val onThumbnailClicked: (Post) -> Unit,
    private val onShareClicked: (Post) -> Unit
) :
    ListAdapter<NewsFeedModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types created in onCreateViewHolder extend BindingViewHolder, so this cast
        // holds for every holder this adapter makes.
        val viewHolder = holder as BindingViewHolder
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // View type 1 is the horizontal row of popular posts
        if (viewType == 1) {
            val binding = DataBindingUtil.inflate<AbstractHolderNewsFeedPopularBinding>(
                LayoutInflater.from(parent.context),
                R.layout.holder_news_feed_popular,
                parent,
                false
            )
            return PopularViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<AbstractNewsFeedItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_news_feed_item,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }
    }

    inner class PopularViewHolder(val binding: AbstractHolderNewsFeedPopularBinding) :
        BindingViewHolder(binding) {

        /**
         * Each popular row owns one nested adapter, made once per holder and reused across binds.
         * It receives only onItemClicked, so taps in the strip go to the same callback as a
         * whole-item tap.
         */
        private val popularAdapter = PopularPostAdapter(onItemClicked)

        init {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            binding.recyclerView.adapter = popularAdapter
            binding.btnSeeAll.setOnClickListener(OpenNewsFeedClickListener(binding))
        }


        override fun bind(position: Int) {
            val item = getItem(position)
            val data = item.data
            // Only PopularPosts data is shown; any other payload leaves the strip with the list it
            // held before.
            if (data is FeedItem.PopularPosts) {
                popularAdapter.submitList(data.posts)
            }
        }

        inner class OpenNewsFeedClickListener(private val binding: AbstractHolderNewsFeedPopularBinding) :
            View.OnClickListener {
            override fun onClick(v: View) {
                binding.root.context.startActivity(Intent(v.context, NewsFeedActivity::class.java))
            }
        }
    }


    inner class ItemViewHolder(val binding: AbstractNewsFeedItemBinding) :
        BindingViewHolder(binding) {


        @SuppressLint("SetTextI18n")
        override fun bind(position: Int) {

            val feedItem = getItem(position)
            val data = feedItem.data
            // The row is filled only for DailyPost data; for other payloads the recycled views
            // keep their previous contents.
            if (data is FeedItem.DailyPost) {

                val item = data.post

                binding.setPost(item)
                binding.viewCountText.text = "${formatCount(item.views)} views"

                // Counts of 0 and 1 take the singular string and 2 or more take the plural. So a
                // likesCount of 1 gives the singular word and 12 gives the plural, each after
                // formatCount's text.
                binding.likeCountText.text = if (item.likesCount <= 1) {
                    "${formatCount(item.likesCount)} ${itemView.context.resources.getString(R.string.like)}"
                } else {
                    "${formatCount(item.likesCount)} ${itemView.context.resources.getString(R.string.likes)}"
                }


                binding.commentCountText.text =
                    "${formatCount(item.commentsCount)} ${itemView.context.resources.getString(R.string.comment)}"

                setLikeIcon(item.liked)

                // The avatar comes from the user stored under "user" in PrefsManager, parsed from
                // JSON into an AuthResponse, not from the post. When nothing is stored, the avatar
                // view is left as it was.
                val res = PrefsManager.getInstance(binding.root.context).getString("user")
                res?.let {
                    val user = fromJson(it, AuthResponse::class.java)
                    binding.avatarImage.loadImage(user.profile)
                }

                // The play overlay appears only when the post has a non-empty video value; null
                // and empty both hide it.
                if (item.video.isNullOrEmpty()) {
                    binding.playIcon.visibility = View.GONE
                } else {
                    binding.playIcon.visibility = View.VISIBLE
                }

                // The picture is loaded through a ScaleTransformation built from the screen width
                // in pixels.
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

                // Listeners are replaced on every bind so each captures the Post of the current
                // position; the index picks the action in ItemClickListener.
                binding.pictureImage.setOnClickListener(ItemClickListener(0, item, this))
                binding.likeWrapper.setOnClickListener(ItemClickListener(1, item, this))
                binding.commentWrapper.setOnClickListener(ItemClickListener(2, item, this))
                binding.shareWrapper.setOnClickListener(ItemClickListener(3, item, this))
                itemView.setOnClickListener(ItemClickListener(4, item, this))

            }
        }


        /**
         * Shared by bind and the like tap, so both paths pick the same drawable for a given liked
         * state.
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
                    // Reports the post id first, then flips liked and moves likesCount by one on
                    // the same Post object. It redraws the icon and label in place without
                    // rebinding. For example, liked false with 5 likes becomes liked true with 6
                    // and the plural label.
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
                    // A comment tap and a whole-item tap both go to onItemClicked; the else branch
                    // also catches any index above 3.
                    2 -> onItemClicked(post)
                    3 -> onShareClicked(post)
                    else -> onItemClicked(post)
                }
            }

        }
    }

    companion object {
        /**
         * Both checks use equality on the whole model, so a model differing in any field counts as
         * a different item and is removed and inserted rather than updated in place.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NewsFeedModel> =
            object : DiffUtil.ItemCallback<NewsFeedModel>() {
                override fun areItemsTheSame(oldItem: NewsFeedModel, newItem: NewsFeedModel): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: NewsFeedModel, newItem: NewsFeedModel): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
