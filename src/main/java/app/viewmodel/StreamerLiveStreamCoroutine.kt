package app.viewmodel

import kotlinx.coroutines.launch

fun StreamerViewModel.fetchLiveStream(id: Int) = uiScope.launch {

     // Any failure is only logged, and streamersResult keeps its previous value.
     try {
        val result = repository.fetchStreaming(id)
        streamersResult.value = result
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    // Loading ends whether the request succeeded or failed
    isLoading.value = false
}
