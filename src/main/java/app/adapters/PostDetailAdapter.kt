/*
 * Shows a post detail screen as a list with two kinds of row. Rows whose PostDetail has a post
 * become a content card, and rows without one become a comment block that hosts a nested
 * PostCommentAdapter. getItemViewType picks the kind, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it from items and the adapter-wide flags. Holders report user
 * actions only through the constructor callbacks, so the caller changes items or flags and then
 * notifies the adapter to rebind. videoSize must be set before content holders are created,
 * because it is read once in their init and never at bind time.
 */
package app.adapters

import a.f.a.d.c.p.b
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import app.model.request.PostDetail
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.jallalio.wearesoccers.ui.view.ReadMoreTextView
import com.jallalio.weasoccers.R
import kotlin.math.roundToInt

/**
 * Of these callbacks, only onLikeClicked carries data, the id of the bound post; the others tell
 * the caller that something was tapped but not which row.
 */
class PostDetailAdapter(
    private val onViewInitialize: () -> Unit,
    private val onPlayClicked: () -> Unit,
    val onLikeClicked: (postId: Int) -> Unit,
    val onShareClicked: () -> Unit,
    private val onViewMoreCommentClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller fills this list directly; each entry becomes a post row or a comment row
     * depending on whether its post is null.
     */
    val items = arrayListOf<PostDetail>()
    /**
     * Read only at bind time, so after changing it the caller must notify the comment row before
     * the view-more wrapper shows or hides.
     */
    var hideMoreComments = false

    /**
     * Drives the view-more spinner on each bind; a tap turns the spinner on inside the holder, and
     * the next bind resets it to this value.
     */
    var isLoadingMore = false
    /**
     * Null gives image-only cards, and a value makes new content holders show and size the player;
     * a change affects only holders created afterwards.
     */
    var videoSize: Size? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {

        // 1: post content, 2: comments
        return when (items[position].post) {

            // A row with no post is a comment row whether or not its comments list is set, so
            // PostDetail with post = null gives 2.
            null -> 2

            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is ContentViewHolder -> {

                // A ContentViewHolder is created only for view type 1, which is given only when
                // post is non-null, so this holds while items matches what was last notified.
                val post = items[position].post!!

                // bind - title
                val tvPostTitle = holder.itemView.findViewById<ReadMoreTextView>(ViewIds.tvPostTitle)
                tvPostTitle.text = post.content

                // bind - image
                val imgPicture = holder.itemView.findViewById<ImageView>(ViewIds.imgPicture)
                Glide.with(holder.itemView)
                    .load(post.image)
                    .into(imgPicture)

                // bind - view count
                val tvViewCount = holder.itemView.findViewById<TextView>(ViewIds.tvViewCount)
                val views = b.shortCount(post.views) + " views"
                tvViewCount.text = views

                // bind - like count
                val tvLikeCount = holder.itemView.findViewById<TextView>(ViewIds.tvLikeCount)
                // Counts of 0 and 1 both take the singular string: a count of 1 gives the
                // b.shortCount text followed by R.string.like, and 5 gives it followed by
                // R.string.likes.
                tvLikeCount.text = when (post.likesCount <= 1) {

                    true -> "${b.shortCount(post.likesCount)} ${holder.itemView.resources.getString(R.string.like)}"

                    else -> "${b.shortCount(post.likesCount)} ${holder.itemView.resources.getString(R.string.likes)}"
                }

                // bind - like selected
                holder.setLikeState(post.liked)

                // bind - on like clicked
                val likeWrapper = holder.itemView.findViewById<LinearLayout>(ViewIds.likeWrapper)
                // The listener captures this post's id and is replaced on each bind, so a recycled
                // holder reports the id of the post it now shows.
                likeWrapper.setOnClickListener {
                    onLikeClicked(post.id)
                }

                // bind - on share clicked
                val shareWrapper = holder.itemView.findViewById<LinearLayout>(ViewIds.shareWrapper)
                shareWrapper.setOnClickListener { onShareClicked() }
            }

            is CommentViewHolder -> {

                // view more wrapper
                val viewMoreWrapper = holder.itemView.findViewById<RelativeLayout>(ViewIds.viewMoreCommentWrapper)
                viewMoreWrapper.visibility = if (hideMoreComments) View.GONE else View.VISIBLE

                // show view more loading
                holder.setViewMoreLoading(isLoadingMore)

                // bind - comment
                val adapter = holder.commentAdapter
                // The nested list is cleared and refilled on every bind, with null comments giving
                // an empty list, and is then fully redrawn.
                adapter.items.run {

                    clear()
                    addAll(items[position].comments ?: emptyList())
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 1 falls through to the comment layout, matching the only other value
        // getItemViewType returns, 2.
        return when (viewType) {

            1 -> {

                val view = inflater.inflate(R.layout.layout_post_detail_content, parent, false)
                ContentViewHolder(view)
            }

            else -> {

                val view = inflater.inflate(R.layout.layout_post_detail_comment, parent, false)
                CommentViewHolder(view)
            }
        }
    }

    /**
     * The id is the current index, so it shifts when rows are inserted or removed above it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The adapter this holder belongs to; its click listeners call back through it.
         */
        val adapter: PostDetailAdapter get() = this@PostDetailAdapter

        /**
         * Runs once per holder, so the choice between image and player is fixed by videoSize at
         * creation, not by the item bound later.
         */
        init {

            when (videoSize) {

                null -> {

                    val playerContainer = itemView.findViewById<RelativeLayout>(ViewIds.playerContainer)
                    playerContainer.visibility = View.GONE

                    val imgPicture = itemView.findViewById<ImageView>(ViewIds.imgPicture)
                    imgPicture.visibility = View.VISIBLE
                }

                else -> {

                    // With a video, the view count is re-anchored below the player container
                    // instead of its default anchor in the layout.
                    val tvViewCount = itemView.findViewById<TextView>(ViewIds.tvViewCount)
                    (tvViewCount.layoutParams as ConstraintLayout.LayoutParams).topToBottom = R.id.playerContainer

                    val playerContainer = itemView.findViewById<RelativeLayout>(ViewIds.playerContainer)
                    playerContainer.visibility = View.VISIBLE

                    val imgPicture = itemView.findViewById<ImageView>(ViewIds.imgPicture)
                    // INVISIBLE keeps the image's space in the layout while the player is shown.
                    imgPicture.visibility = View.INVISIBLE

                    // Scales the video to the full screen width. For a 1920x1080 video on a
                    // 1080-pixel-wide screen, ratio is 1080/1920 = 0.5625, and the player height
                    // is 1080 × 0.5625 = 607.5, rounded to 608.
                    val ratio = itemView.resources.displayMetrics.widthPixels/videoSize!!.width.toFloat()

                    val playerView = itemView.findViewById<PlayerView>(ViewIds.playerView)
                    playerView.layoutParams.height = (videoSize!!.height*ratio).roundToInt()

                    // Called only in the video branch, once per created content holder, after the
                    // player view has been sized.
                    onViewInitialize()
                }
            }

            // Both the image and the player container lead to onPlayClicked, so a tap works
            // whichever one is visible.
            itemView.findViewById<ImageView>(ViewIds.imgPicture)
                .setOnClickListener { onPlayClicked() }

            itemView.findViewById<RelativeLayout>(ViewIds.playerContainer)
                .setOnClickListener { onPlayClicked() }
        }

        /**
         * Swaps the like icon between the filled and outline drawables; onBindViewHolder calls it
         * on each bind with the post's liked flag.
         */
        fun setLikeState(liked: Boolean) {

            when (liked) {

                true -> {

                    itemView.findViewById<ImageView>(ViewIds.imgLike)
                        .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_loved))
                }

                else -> {

                    itemView.findViewById<ImageView>(ViewIds.imgLike)
                        .setImageDrawable(itemView.context.getDrawable(R.drawable.ic_love))
                }
            }
        }
    }

    inner class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each comment holder owns its own nested adapter, which is kept and refilled across
         * binds.
         */
        val commentAdapter = PostCommentAdapter()

        init {

            // set stable ids
            if (commentAdapter.hasObservers()) {

                throw IllegalStateException(
                    "Cannot change whether this adapter has stable IDs while the adapter has registered observers."
                )
            }
            // setHasStableIds must run before the adapter has observers, and attaching it to the
            // recycler view below registers one, so this call has to come first.
            commentAdapter.setHasStableIds(true)

            // layout manager
            val layoutManager = LinearLayoutManager(
                itemView.context, LinearLayoutManager.VERTICAL, true
            )

            // recycler view
            val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
            // The manager is built with reverseLayout true, so the first comment sits at the
            // bottom and later ones stack above it.
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = commentAdapter

            // on view-more comment clicked
            itemView.findViewById<RelativeLayout>(ViewIds.viewMoreCommentWrapper).setOnClickListener {

                // The spinner appears at once on tap and stays until a rebind applies
                // isLoadingMore.
                setViewMoreLoading(true)
                onViewMoreCommentClicked()
            }
        }

        /**
         * Switches between label and spinner using INVISIBLE rather than GONE, so the wrapper
         * keeps its size in both states.
         */
        fun setViewMoreLoading(loading: Boolean) {

            when (loading) {

                true -> {

                    // text
                    itemView.findViewById<TextView>(ViewIds.tvViewMoreComment).visibility = View.INVISIBLE

                    // loading
                    itemView.findViewById<ProgressBar>(ViewIds.viewMoreProgress).visibility = View.VISIBLE
                }

                else -> {

                    // text
                    itemView.findViewById<TextView>(ViewIds.tvViewMoreComment).visibility = View.VISIBLE

                    // loading
                    itemView.findViewById<ProgressBar>(ViewIds.viewMoreProgress).visibility = View.INVISIBLE
                }
            }
        }
    }
}
