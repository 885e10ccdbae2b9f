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
    private val scheduleSwitch = createPagedListConfig()

    private val scheduleRepo = ScheduleDataSourceFactory(uiScope, repository)
    var scheduleSummary: LiveData<LoadState>? = null
    var scheduleList: LiveData<PagedList<Schedule>>? = null
    /**
     * Must stay below scheduleRepo: initializers run in declaration order, so this line reads an
     * already-built factory. switchMap follows the response of each new source.
     */
    private val scheduleData = Transformations.switchMap(scheduleRepo.sourceLiveData, ScheduleResponseMapper)

    object ScheduleResponseMapper : Function<ScheduleDataSource, LiveData<ApiResult<ScheduleResponse>>> {
        override fun apply(input: ScheduleDataSource): LiveData<ApiResult<ScheduleResponse>> {
            return input.response
        }

    }

}
