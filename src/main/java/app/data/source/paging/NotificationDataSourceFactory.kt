/*
 * Creates a new NotificationDataSource whenever the Paging library requests one and keeps the
 * latest instance in dataSource. The same instance is posted to a private LiveData exposed
 * read-only as sourceData, letting observers switch to the new source's networkState and
 * responseView.
 */
package app.data.source.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.api.base.ApiService
import app.api.response.NotificationResponse
import kotlinx.coroutines.CoroutineScope

class NotificationDataSourceFactory(
    private val scope: CoroutineScope,
    private val repository: ApiService
) : DataSource.Factory<Int, NotificationResponse.Notification>() {

    var dataSource: NotificationDataSource? = null

    private val sourceLiveData = MutableLiveData<NotificationDataSource>()
    val sourceData: LiveData<NotificationDataSource> = sourceLiveData

    override fun create(): DataSource<Int, NotificationResponse.Notification> {
        val dataSource = NotificationDataSource(
            scope = scope,
            repository = repository
        )

        this.dataSource = dataSource
        sourceLiveData.postValue(dataSource)

        return dataSource
    }
}
