/*
 * Shows a list of poll answers as text rows and reports the answer whose label is clicked. The
 * answers live in the public items list, which bind reads by position and getItemCount uses for
 * the row count.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.response.LiveStreamResponse.LiveStream.Poll.Answer
import app.databinding.layouts.AbstractTextBinding
import app.ui.base.BindingViewHolder
import com.jallalio.weasoccers.R
import java.util.ArrayList

class PollOptionAdapter(
    private val onItemClick: (item: Answer) -> Unit
) : RecyclerView.Adapter<PollOptionAdapter.PollOptionViewHolder>() {

    /**
     * Callers fill this list directly and the adapter is not told of changes, so they must call
     * one of the notify methods after editing it.
     */
    val items: ArrayList<Answer> = ArrayList()

    inner class PollOptionViewHolder(val binding: AbstractTextBinding) : BindingViewHolder(binding) {

        override fun bind(position: Int) {
            val item = items[position]
            binding.setItem(item)
            // The click listener is set on the label rather than on the row root.
            binding.label.setOnClickListener(PollOptionClickListener(item))
        }

        inner class PollOptionClickListener(private val item: Answer) : View.OnClickListener {

            override fun onClick(view: View) {
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PollOptionViewHolder {
        return PollOptionViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_poll_item,
                parent,
                false
            )
        )
    }

    /**
     * The row count follows the list size at each call.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: PollOptionViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }
}
