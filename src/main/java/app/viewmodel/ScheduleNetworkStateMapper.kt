/*
 * Returns a ScheduleDataSource's networkState, a selector shaped for switchMap so observers track
 * each new source's load state.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.data.source.paging.ScheduleDataSource
import androidx.lifecycle.LiveData
import app.model.LoadState

object ScheduleNetworkStateMapper : Function<ScheduleDataSource, LiveData<LoadState>> {
    override fun apply(input: ScheduleDataSource): LiveData<LoadState> {
        return input.networkState
    }

}
