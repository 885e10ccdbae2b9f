/*
 * Fetches one stream by id into sportResult, then clears loading. LiveStreamCoroutine wraps that
 * call as a block ready to launch.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun LiveSportViewModel.liveStream(streamId: Int) {
    try {
        sportResult.value = repository.fetchStreaming(streamId)
    } catch (t: Exception) {
        t.printStackTrace()
    }
    // Runs even when the fetch throws, so loading is cleared either way.
    loading.value = false
}

/**
 * Started by callers as a coroutine block; runs LiveSportViewModel.liveStream.
 */
class LiveStreamCoroutine(
    private val viewModel: LiveSportViewModel, private val streamId: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.liveStream(streamId)
}
