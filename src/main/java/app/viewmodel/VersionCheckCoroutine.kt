/*
 * Asks the repository whether an update is needed and stores the answer in loadingState. Failures
 * are only printed.
 */
package app.viewmodel

import kotlinx.coroutines.launch

internal fun MainViewModel.checkVersion() = uiScope.launch {
    try {
        val result = repository.needsUpdate()
        loadingState.value = result
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
