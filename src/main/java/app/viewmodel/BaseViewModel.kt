package app.viewmodel

import a.d.h0.v_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {
    /**
     * Parent of both scopes, so cancelling it in onCleared stops their coroutines.
     */
    val job = Job()

    val uiScope = CoroutineScope(Dispatchers.Main + job)

    val ioScope = CoroutineScope(Dispatchers.IO + job)

    val loading = MutableLiveData<Boolean>()

    override fun onCleared() {
        job.cancel()
    }

    /**
     * First load asks for 20 items, later pages 10 each.
     */
    fun createPagedListConfig() = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20)
        .setPageSize(10).build()

    fun clearCache() {
        v_2.b().e()
    }
}
