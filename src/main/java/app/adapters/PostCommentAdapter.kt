/*
 * Shows post comments from a public list that callers fill and then notify the adapter about. Each
 * row receives its comment through the binding's item variable.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.response.PostCommentResponse.PostComment
import app.databinding.layouts.AbstractDetailBinding
import app.ui.base.BindingViewHolder
import com.jallalio.weasoccers.R
import java.util.ArrayList

/**
 * Plain list of post comments.
 */
class PostCommentAdapter: RecyclerView.Adapter<PostCommentAdapter.CommentViewHolder>() {

    /**
     * The adapter does not observe this list. Callers that change it must call a notify method
     * afterwards.
     */
    val items = ArrayList<PostComment>()

    inner class CommentViewHolder(val binding: AbstractDetailBinding) : BindingViewHolder(binding) {

        override fun bind(position: Int) {
            // An index past the list's end throws, so the list must not shrink without a notify
            // before the next layout pass.
            val item = items[position]
            binding.setItem(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        return CommentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_post_detail_comment_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: CommentViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Read on every layout pass, so it has to match what was last notified. Zero shows an
        // empty list.
        return items.size
    }

    /**
     * The comment id serves as the item id. RecyclerView uses it only when setHasStableIds(true)
     * is set.
     */
    override fun getItemId(position: Int): Long {
        // The Int id is widened to Long. Ids must be unique within the list for stable ids to tell
        // rows apart.
        return items[position].id.toLong()
    }
}
