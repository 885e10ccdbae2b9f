/*
 * Shows a paged list of Streamer items in a RecyclerView, inflating R.layout.layout_streamer_item
 * through data binding for each row. PagedListAdapter uses diffCallback to compare old and new
 * pages, so rows are matched by id and redrawn only when the Streamer objects differ by equals.
 * The view holder is an inner class so it can read the adapter's current item with getItem and
 * pass taps on actionButton to the onItemClicked lambda given at construction.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.api.response.Streamer
import app.databinding.layouts.AbstractButtonBinding
import app.ui.base.BindingViewHolder
import com.jallalio.weasoccers.R

class StreamerAdapter(
        val onItemClicked: (Streamer) -> Unit
) : PagedListAdapter<Streamer, StreamerAdapter.StreamerViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamerViewHolder {
        val binding = DataBindingUtil.inflate<AbstractButtonBinding>(
                LayoutInflater.from(parent.context), R.layout.layout_streamer_item,
                parent, false
        )
        return StreamerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StreamerViewHolder, position: Int) {
        holder.bind(position)
    }


    inner class StreamerViewHolder(
            val binding: AbstractButtonBinding
    ) : BindingViewHolder(binding) {
        /**
         * Bind runs again each time a holder is recycled, so the click listener is replaced on
         * each bind and captures the item that was at this position at bind time.
         */
        override fun bind(position: Int) = with(binding) {
            val item = getItem(position)
            setItem(item)
            actionButton.setOnClickListener {
                onItemClicked(item!!)
            }
            Unit
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Streamer>() {
            override fun areItemsTheSame(
                    oldItem: Streamer,
                    newItem: Streamer
            ): Boolean = oldItem.id === newItem.id

            override fun areContentsTheSame(
                    oldItem: Streamer,
                    newItem: Streamer
            ): Boolean = oldItem == newItem
        }
    }
}
