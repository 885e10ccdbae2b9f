/*
 * Routes a tapped notification by its type string. A streaming notice shows an "ended" dialog,
 * opens a web-only stream through openStream, or sets the loading flag and loads the stream in a
 * coroutine on the view model's scope. POST notifications load the post detail in the same way.
 * Announcements show their own title and description in a confirm dialog. Any other type does
 * nothing.
 */
package app.ui.actions

import app.api.response.NotificationResponse.Notification
import app.util.openStream
import app.util.showConfirm
import app.viewmodel.NotificationLiveStreamSuspendLambda
import app.viewmodel.PostDetailSuspendLambda
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.fragments.NotificationFragment
import kotlinx.coroutines.launch

class NotificationEventHandler(private val fragment: NotificationFragment) :
    (Notification) -> Unit {
    override fun invoke(notification: Notification) {
        when (notification.type) {
            "STREAMING_INFO" -> {
                val streamingId = notification.streamingId
                // A missing streamingId is handled like an ended stream, and this lets the else
                // branch use streamingId as non-null.
                if (notification.streamingStatus == "ended" || streamingId == null) {
                    fragment.showConfirm(
                        /* title = */ fragment.getString(R.string.live_ended_info_title),
                        /* message = */ fragment.getString(R.string.live_ended_info_message),
                        /* positiveButtonText = */ fragment.getString(R.string.ok),
                        onYesClick = DismissDialogAction
                    )
                } else {
                    if (notification.isWebOnly) {
                        // Nothing opens when the fragment is not attached, because its context is
                        // null then.
                        fragment.context?.let { context ->
                            context.openStream(streamingId)
                        }
                    } else {
                        val viewModel = fragment.viewModel
                        // The loading flag is set before the coroutine starts, so progress shows
                        // while the stream loads.
                        viewModel.isLoading.value = true
                        viewModel.scope.launch(
                            block = NotificationLiveStreamSuspendLambda(viewModel, streamingId, null)
                        )
                    }
                }
            }
            "POST" -> {
                // A POST notification with no newFeedId is ignored.
                notification.newFeedId?.let {
                    val viewModel = fragment.viewModel
                    viewModel.isLoading.value = true
                    viewModel.scope.launch(block = PostDetailSuspendLambda(viewModel, it, null))
                }
            }
            "ANNOUNCEMENT" -> {
                fragment.showConfirm(
                    /* title = */ notification.title,
                    /* message = */ notification.description,
                    /* positiveButtonText = */ fragment.getString(R.string.ok)
                )
            }
        }
    }
}
