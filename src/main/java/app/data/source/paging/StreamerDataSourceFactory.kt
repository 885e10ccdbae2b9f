/*
 * Creates a new StreamerDataSource each time Paging asks for one, as it does after invalidation.
 * The newest one is published through dataSource and sourceLiveData so callers can observe its
 * loadState and result.
 */
package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.response.Streamer
import app.api.base.ApiService
import kotlinx.coroutines.CoroutineScope

class StreamerDataSourceFactory(val scope: CoroutineScope, val repository: ApiService) :
    DataSource.Factory<Int, Streamer>() {
    var dataSource: StreamerDataSource? = null
    val sourceLiveData = MutableLiveData<StreamerDataSource>()
    override fun create(): DataSource<Int, Streamer> {
        val source = StreamerDataSource(scope, repository)
        this.dataSource = source
        sourceLiveData.postValue(source)
        return source
    }
}
