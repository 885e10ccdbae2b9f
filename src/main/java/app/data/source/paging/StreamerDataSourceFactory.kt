package app.data.source.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.response.Streamer
import app.network.base.Repository
import kotlinx.coroutines.CoroutineScope

class StreamerDataSourceFactory(val scope: CoroutineScope, val repository: Repository) :
    DataSource.Factory<Int, Streamer>() {
    var source: StreamerDataSource? = null
    val sourceLiveData = MutableLiveData<StreamerDataSource>()
    /**
     * Each create(), such as after an invalidate, builds a fresh source and publishes it, so
     * callers observe the current loadState and result.
     */
    override fun create(): DataSource<Int, Streamer> {
        val source = StreamerDataSource(scope, repository)
        this.source = source
        sourceLiveData.postValue(source)
        return source
    }
}
