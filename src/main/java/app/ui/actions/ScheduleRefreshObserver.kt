/*
 * Maps load states onto the schedule screen's pull-to-refresh spinner. Only LOADING shows it and
 * every other state hides it. The view lookup is null-safe, so states that arrive once the
 * fragment's view is gone change nothing.
 */
package app.ui.actions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.ViewIds
import app.model.LoadState
import com.jallalio.wearesoccers.ui.fragments.ScheduleFragment

class ScheduleRefreshObserver(private val fragment: ScheduleFragment) :
    (LoadState) -> Unit {
    override fun invoke(loadState: LoadState) {
        when (loadState) {
            LoadState.LOADING -> {
                fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing =
                    true
            }
            else -> {
                fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.isRefreshing =
                    false
            }
        }
    }
}
