/*
 * Observer that passes each new paged list of schedules to the fragment's adapter through
 * submitList.
 */
package app.ui.actions

import androidx.paging.PagedList
import app.api.response.ScheduleResponse.Schedule
import com.jallalio.wearesoccers.ui.fragments.ScheduleFragment

class ScheduleListObserver(private val fragment: ScheduleFragment) :
    (PagedList<Schedule>) -> Unit {
    override fun invoke(data: PagedList<Schedule>) {
        fragment.adapter.submitList(data)
    }
}
