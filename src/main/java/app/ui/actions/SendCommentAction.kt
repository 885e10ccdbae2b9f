/*
 * Sends a comment from the comment screen, rate-limited by isActionAllowed. When allowed, it
 * raises commentLoading and launches the send coroutine with the user id, live stream id and text.
 * It then clears the input field and adds the comment to the list at once, without waiting for the
 * coroutine. When refused, it shows an error dialog instead.
 */
package app.ui.actions

import android.os.SystemClock
import android.widget.EditText
import app.api.response.AuthResponse
import app.api.response.CommentResponse
import app.databinding.ViewIds
import app.util.fromJson
import app.util.prefs
import app.viewmodel.CommentSuspendLambda
import com.jallalio.wearesoccers.ui.fragments.CommentFragment
import kotlinx.coroutines.launch

internal class SendCommentAction(val fragment: CommentFragment, val commentBody: String) : () -> Unit {
    override fun invoke() {
        if (isActionAllowed(fragment)) {
            val user = fromJson(fragment.prefs().getString("user")!!, AuthResponse::class.java)
            val viewModel = fragment.viewModel
            viewModel.commentLoading.value = true
            viewModel.scope.launch(
                block = CommentSuspendLambda(viewModel, user.userId, fragment.liveStreamId, commentBody)
            )
            fragment.requireView().findViewById<EditText>(ViewIds.etxComment).apply { text.clear() }
            fragment.addComment(CommentResponse.Comment(comment = commentBody, user = user))
        } else {
            fragment.showConfirm("Send Comment Failed", "Your action is too frequently.", "OK")
        }
    }
}

/**
 * Lets one comment through every 3 seconds from a comment page.
 */
internal fun isActionAllowed(fragment: CommentFragment): Boolean {
    val now = SystemClock.elapsedRealtime()
    // A lastCommentAt of 0 means nothing has been sent yet, and refusals leave the stamp
    // unchanged. For example, after a send at 10000 ms, a try at 12500 (gap 2500) is refused and
    // one at 13000 (gap 3000) passes.
    if (fragment.lastCommentAt != 0L && now - fragment.lastCommentAt < 3000) return false
    fragment.lastCommentAt = now
    return true
}
