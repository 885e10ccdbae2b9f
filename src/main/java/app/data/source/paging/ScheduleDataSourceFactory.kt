/*
 * Makes a new ScheduleDataSource each time the Paging library calls create, stores it as
 * dataSource and posts it to sourceLiveData. Observers of the factory can therefore follow the
 * source currently feeding the list and its load state.
 */
package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.base.ApiService
import app.api.response.ScheduleResponse
import kotlinx.coroutines.CoroutineScope

class ScheduleDataSourceFactory(
    private val scope: CoroutineScope,
    private val repository: ApiService
) : DataSource.Factory<Int, ScheduleResponse.Schedule>() {

    var dataSource: ScheduleDataSource? = null
    val sourceLiveData = MutableLiveData<ScheduleDataSource>()

    override fun create(): DataSource<Int, ScheduleResponse.Schedule> {
        val dataSource = ScheduleDataSource(
            scope = scope,
            repository = repository
        )

        this.dataSource = dataSource
        sourceLiveData.postValue(dataSource)

        return dataSource
    }
}
