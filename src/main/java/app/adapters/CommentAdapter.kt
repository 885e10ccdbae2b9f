/*
 * Shows a list of comments in a RecyclerView, one data-bound row per entry in the public comments
 * list. Any row tap is reported through a callback that carries no row data.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.jallalio.weasoccers.R

import app.api.response.CommentResponse
import app.databinding.layouts.AbstractCommentItemBinding
import app.ui.base.BindingViewHolder

class CommentAdapter(
    private val onItemClicked: () -> Unit
) :
    RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    /**
     * The adapter reads this list directly and does not observe it, so code that changes it must
     * call one of the adapter's notify methods before rows refresh.
     */
    val comments = ArrayList<CommentResponse.Comment>()

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(
            DataBindingUtil.inflate<AbstractCommentItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_comment_item,
                parent,
                false
            )
        )
    }


    inner class CommentViewHolder(val binding: AbstractCommentItemBinding) :
        BindingViewHolder(binding) {


        override fun bind(position: Int) {

            binding.setComment(comments[position])
            // A new listener is set on each bind because holders are recycled; the callback learns
            // that a comment was tapped but not which one.
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onItemClicked()
                }
            })

        }
    }
}
