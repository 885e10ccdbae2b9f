package app.handlers

import app.api.response.AuthResponse
import app.utils.CoroutineUtils
import app.viewmodel.PostLikeCoroutine
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity
import kotlinx.coroutines.Dispatchers

class PostDetailPageHandler(private val activity: PostDetailActivity, private val user: AuthResponse) : (Int) -> Unit {

    override fun invoke(postId: Int) {
        with (PostDetailActivity.viewModelOf(activity)) {
            // This runs in uiScope on the IO dispatcher, and the user comes from the constructor
            // rather than prefs.
            CoroutineUtils.launch(uiScope, Dispatchers.IO, block = PostLikeCoroutine(this, user.userId, postId, null))
        }
    }
}
