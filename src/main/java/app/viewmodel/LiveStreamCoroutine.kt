package app.viewmodel

suspend fun LiveSportViewModel.liveStream(streamId: Int) {
    try {
        sportResult.value = repository.getPostDetail(streamId)
    } catch (t: Exception) {
        t.printStackTrace()
    }
    // Reached on success and after any caught Exception; on failure sportResult keeps its previous
    // value.
    loading.value = false
}
