/*
 * Opens one stream when run: web-only streams go to an external viewer, and the rest start a
 * coroutine on the fragment's view model.
 */
package app.ui.actions

import app.api.response.LiveStreamResponse.LiveStream
import app.util.openStream
import app.viewmodel.LiveStreamCoroutine
import com.jallalio.wearesoccers.ui.fragments.LiveSportFragment
import kotlinx.coroutines.launch

internal class OpenLiveStreamAction(
    private val fragment: LiveSportFragment,
    private val stream: LiveStream
) : () -> Unit {

    override fun invoke() {
        // Web-only streams open through openStream. The others load through the view model, with
        // the loading flag set first.
        if (stream.webOnly) {
            // A detached fragment has no context, so in that case the tap does nothing.
            fragment.context?.let {
                it.openStream(stream.liveStreamId)
            }
        } else {
            val viewModel = fragment.fragmentViewModel
            viewModel.isLoading.value = true
            // launch returns at once. The coroutine runs in the view model's scope and is
            // cancelled along with that scope.
            viewModel.scope.launch(block = LiveStreamCoroutine(viewModel, stream.liveStreamId))
        }
    }
}
