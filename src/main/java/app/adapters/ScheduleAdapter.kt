/*
 * Shows a paged list of schedule entries, passing each entry straight to the row's data binding
 * with no click handling. Rows are matched by id and redrawn only when the entries differ by
 * equality.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.api.response.ScheduleResponse.Schedule
import app.databinding.layouts.ScheduleItemBinding
import app.ui.base.BindingViewHolder
import com.jallalio.weasoccers.R

class ScheduleAdapter : PagedListAdapter<Schedule, ScheduleAdapter.ScheduleViewHolder>(diffCallback) {

    companion object {
        /**
         * Used by the paged list to compare a newly submitted list against the old one.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Schedule>() {
            override fun areItemsTheSame(
                oldItem: Schedule,
                newItem: Schedule
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Schedule,
                newItem: Schedule
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class ScheduleViewHolder(val binding: ScheduleItemBinding) : BindingViewHolder(binding) {

        override fun bind(position: Int) {
            // getItem returns null for a position not yet loaded, and that null is handed to the
            // binding as is.
            val item = getItem(position)
            binding.setItem(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleViewHolder {
        return ScheduleViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_schedule_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ScheduleViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }
}
