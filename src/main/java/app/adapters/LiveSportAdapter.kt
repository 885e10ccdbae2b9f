/*
 * Shows a paged list of live streams, each row bound through data binding with a click callback
 * and a label redrawn every second from the stream's start time. The diff callback lets the paged
 * list match rows by stream id and redraw only the rows that changed. Each view holder owns one
 * Timer whose task posts label updates to the UI thread. bind replaces that timer and
 * onViewRecycled cancels it, so at most one timer runs per holder.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.api.response.LiveStreamResponse.LiveStream
import app.databinding.layouts.AbstractLiveSportItemBinding
import app.ui.base.BindingViewHolder
import com.jallalio.weasoccers.R
import common.util.AppUtils
import java.util.Timer
import java.util.TimerTask

class LiveSportAdapter(
    private val onItemClick: (LiveStream) -> Unit
) : PagedListAdapter<LiveStream, LiveSportAdapter.LiveSportViewHolder>(diffCallback) {

    companion object {

        /**
         * Two entries with the same liveStreamId count as the same row, and that row is rebound
         * only when the entries differ by equality.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LiveStream>() {

            override fun areItemsTheSame(
                oldItem: LiveStream,
                newItem: LiveStream
            ): Boolean {
                return oldItem.liveStreamId == newItem.liveStreamId
            }

            override fun areContentsTheSame(
                oldItem: LiveStream,
                newItem: LiveStream
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class LiveSportViewHolder(val binding: AbstractLiveSportItemBinding) : BindingViewHolder(binding) {

        /**
         * Null until the first bind, then replaced on every bind and cancelled on each bind and in
         * onViewRecycled.
         */
        var refreshTimer: Timer? = null

        override fun bind(position: Int) {
            val item = getItem(position)!!

            // The browser icon is shown only for web-only streams, and GONE also frees the space
            // it would take.
            binding.browserIcon.visibility =
                if (item.webOnly) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.setItem(item)
            binding.root.setOnClickListener { onItemClick(item) }

            // Cancelling the timer from the previous bind stops it from writing another stream's
            // time into this reused row.
            refreshTimer?.cancel()
            refreshTimer = Timer()
            // Refreshes the elapsed time label once per second
            refreshTimer?.schedule(object: TimerTask() {
                override fun run() {
                    (itemView.context as AppCompatActivity).runOnUiThread {
                        val startDate = AppUtils.parseDate(item.liveStartedAt!!, null)
                        val timeDifference = AppUtils.getTimeDifference(startDate, System.currentTimeMillis())
                        binding.timeText.text = timeDifference
                    }
                }
            }, 0, 1000)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveSportViewHolder {
        return LiveSportViewHolder(
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_live_sport_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: LiveSportViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    /**
     * A recycled row stops its timer; binding it again starts a new one.
     */
    override fun onViewRecycled(holder: LiveSportViewHolder) {
        holder.refreshTimer?.cancel()
    }
}
