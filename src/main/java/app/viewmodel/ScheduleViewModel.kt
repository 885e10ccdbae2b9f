/*
 * Sets up paged schedule loading: a paged-list config, a ScheduleDataSourceFactory built on
 * uiScope and the repository, and scheduleSummary. Through switchMap, scheduleSummary stays
 * pointed at the response of whichever source the factory last published. scheduleData and
 * scheduleList start null and are left for callers to assign.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.api.base.ApiResult
import app.api.base.ApiService
import app.api.response.ScheduleResponse
import app.api.response.ScheduleResponse.Schedule
import app.data.source.paging.ScheduleDataSource
import app.data.source.paging.ScheduleDataSourceFactory
import app.model.LoadState

class ScheduleViewModel(repository: ApiService) : BaseViewModel() {
    val pagedListConfig = createPagedListConfig()

    /**
     * uiScope comes from BaseViewModel, so the factory's loads are tied to that scope.
     */
    val scheduleDataSourceFactory = ScheduleDataSourceFactory(uiScope, repository)
    var scheduleData: LiveData<LoadState>? = null
    var scheduleList: LiveData<PagedList<Schedule>>? = null
    /**
     * Must stay below scheduleDataSourceFactory: initializers run in declaration order, so this
     * line reads an already-built factory. switchMap follows the response of each new source.
     */
    val scheduleSummary = Transformations.switchMap(scheduleDataSourceFactory.sourceLiveData, ScheduleResponseMapper)

    /**
     * Nested selector handed to switchMap above. Returning input.response means a newly published
     * source replaces the one observed before, so stale results from an old source stop reaching
     * scheduleSummary.
     */
    object ScheduleResponseMapper : Function<ScheduleDataSource, LiveData<ApiResult<ScheduleResponse>>> {
        override fun apply(input: ScheduleDataSource): LiveData<ApiResult<ScheduleResponse>> {
            return input.response
        }

    }

}
