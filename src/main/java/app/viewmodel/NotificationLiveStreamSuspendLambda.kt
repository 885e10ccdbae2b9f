package app.viewmodel

suspend fun NotificationViewModel.getLiveStream(streamId: Int) {
    try {
        liveStreamResult.value = repository.getPostDetail(
            streamId
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Reached after success or a caught exception, so loading always resets.
    loading.value = false
}
