/*
 * Base class for the view models. One Job ties both the main and IO scopes to the view model's
 * lifetime. onCleared cancels that Job, which stops coroutines started in either scope when the
 * view model is cleared.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseViewModel : ViewModel() {
    val job = Job()

    val uiScope = CoroutineScope(Dispatchers.Main + job)

    /** The name screens and their actions launch on. */
    val scope get() = uiScope

    val ioScope = CoroutineScope(Dispatchers.IO + job)

    val loading = MutableLiveData<Boolean>()

    /** The name screens and their actions set and observe. */
    val isLoading get() = loading

    override fun onCleared() {
        job.cancel()
    }

    /**
     * Builds a paging config with pages of 10, a first-load hint of 20 and no placeholders.
     */
    fun createPagedListConfig() = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setInitialLoadSizeHint(20)
        .setPageSize(10).build()

    fun clearCache() {
        LoginManager.getInstance().logOut()
    }

    fun logout() = clearCache()
}
