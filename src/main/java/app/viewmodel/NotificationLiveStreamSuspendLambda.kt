package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun NotificationViewModel.getLiveStream(streamId: Int) {
    try {
        liveStreamResult.value = repository.fetchStreaming(
            streamId
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Reached after success or a caught exception, so loading always resets.
    loading.value = false
}

/**
 * Started by callers as a coroutine block; runs NotificationViewModel.getLiveStream.
 * Callers pass null for completion, the continuation slot of the compiled form.
 */
class NotificationLiveStreamSuspendLambda(
    private val viewModel: NotificationViewModel, private val streamId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getLiveStream(streamId)
}
