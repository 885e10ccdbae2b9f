/*
 * Handles a like on a post. It decodes the stored "user" JSON for its user id and launches a
 * LikeCoroutine for that user and post on the view model's scope.
 */
package app.ui.actions

import app.api.response.AuthResponse
import app.util.fromJson
import app.util.prefs
import app.viewmodel.LikeCoroutine
import com.jallalio.wearesoccers.ui.fragments.NewsFeedFragment
import kotlinx.coroutines.launch

class NewsFeedReactAction(
    private val fragment: NewsFeedFragment
) : (Int) -> Unit {

    override fun invoke(postId: Int) {
        val auth = fromJson(fragment.prefs().getString("user")!!, AuthResponse::class.java)
        val viewModel = fragment.viewModel
        viewModel.scope.launch(block = LikeCoroutine(viewModel, auth.userId, postId))
    }
}
