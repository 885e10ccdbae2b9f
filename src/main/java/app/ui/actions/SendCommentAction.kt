package app.ui.actions

import android.widget.EditText
import app.api.response.AuthResponse
import app.api.response.CommentResponse
import app.databinding.ViewIds
import app.util.fromJson
import app.util.prefs
import app.viewmodel.CommentSuspendLambda
import com.jallalio.wearesoccers.ui.fragments.PostDetailFragment
import kotlinx.coroutines.launch

/**
 * Sends the comment when isActionAllowed permits it. Otherwise a "too frequently" notice is shown.
 */
internal class SendCommentAction(val fragment: PostDetailFragment, val cmt: String) : () -> Unit {
    override fun invoke() {
        if (isActionAllowed(fragment)) {
            // Requires the stored "user" JSON; a missing entry throws.
            val user = fromJson(fragment.prefs().getString("user")!!, AuthResponse::class.java)
            val viewModel = fragment.viewModel
            viewModel.isLoading.value = true
            viewModel.scope.launch(
                block = CommentSuspendLambda(viewModel, user.userId, fragment.postId, cmt)
            )
            // The input is cleared and the comment is shown at once, without waiting for the
            // request.
            fragment.requireView().findViewById<EditText>(ViewIds.etxComment).apply { text.clear() }
            fragment.addComment(CommentResponse.Comment(comment = cmt, user = user))
        } else {
            fragment.showConfirm("Send Comment Failed", "Your action is too frequently.", "OK")
        }
    }
}
