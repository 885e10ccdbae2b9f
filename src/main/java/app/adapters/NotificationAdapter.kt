/*
 * Shows a paged list of notifications, each row with a day label, a time of day and a click
 * callback. The day label comes from the hours elapsed since the notification's creation date: up
 * to 24 is Today, up to 48 is Yesterday, and anything older shows the date itself. Rows are
 * matched by id and redrawn when the notifications differ by equality.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.api.response.NotificationResponse.Notification
import app.databinding.layouts.AbstractNotificationItemBinding
import app.log.AppLogger
import app.ui.base.BindingViewHolder
import com.jallalio.weasoccers.R
import common.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationAdapter(
    private val onItemClicked: (item: Notification) -> Unit
) : PagedListAdapter<Notification, NotificationAdapter.NotificationViewHolder>(diffCallback) {

    inner class NotificationViewHolder(val binding: AbstractNotificationItemBinding) : BindingViewHolder(binding) {

        override fun bind(position: Int) {
            val item = getItem(position)
            // A null item, as for a position not yet loaded, leaves the row as it was last bound.
            item?.let {
                binding.setNotification(it)
                val date = AppUtils.parseDate(it.createdDate, null)
                try {
                    // The difference starts with the elapsed hours
                    val dateDifference = AppUtils.getTimeDifference(date, Date().time)!!
                    binding.dayLabelText.text = when {
                        // Example: a difference of "30:..." splits to 30, which is over 24 but at
                        // most 48, so the label reads Yesterday.
                        dateDifference.split(":")[0].toInt() <= 24 -> "Today"
                        dateDifference.split(":")[0].toInt() <= 48 -> "Yesterday"
                        else -> AppUtils.formatDate("yyyy-MM-dd", null, date)
                    }
                } catch (err: Exception) {
                    AppLogger.error(err)
                }

                // The pattern hh with a gives a 12-hour clock with an AM/PM marker, in the
                // device's default locale.
                val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

                binding.timeOfDayText.text = timeFormat.format(date)

                // The listener captures this row's notification, so a click reports the item bound
                // last.
                binding.rootLayout.setOnClickListener(NotificationClickListener(it))
            }
        }

        inner class NotificationClickListener(private val item: Notification) : View.OnClickListener {

            override fun onClick(view: View) {
                onItemClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_notification_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(position)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(
                oldItem: Notification,
                newItem: Notification
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Notification,
                newItem: Notification
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
