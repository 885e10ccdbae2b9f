/*
 * Builds a fresh LiveStreamDataSource each time the Paging library asks for one, such as after the
 * previous one is invalidated. The newest instance is exposed both directly and through
 * sourceLiveData, so observers can reach its networkState and response.
 */
package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.base.ApiService
import app.api.response.LiveStreamResponse
import kotlinx.coroutines.CoroutineScope

class LiveStreamDataSourceFactory(
    private val scope: CoroutineScope,
    private val repository: ApiService
) : DataSource.Factory<Int, LiveStreamResponse.LiveStream>() {

    var dataSource: LiveStreamDataSource? = null
    val sourceLiveData = MutableLiveData<LiveStreamDataSource>()

    override fun create(): DataSource<Int, LiveStreamResponse.LiveStream> {
        val dataSource = LiveStreamDataSource(
            scope = scope,
            repository = repository
        )

        this.dataSource = dataSource
        sourceLiveData.postValue(dataSource)

        return dataSource
    }
}
