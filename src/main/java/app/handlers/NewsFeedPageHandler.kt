/*
 * Likes a post from the news feed: reads the saved user, then launches LikeContinuation on the
 * view model's ioScope with that user's id and the post id.
 */
package app.handlers

import app.api.response.AuthResponse
import app.model.request.PrefsManager
import app.utils.CoroutineUtils
import app.viewmodel.LikeContinuation
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity

class NewsFeedPageHandler(private val activity: NewsFeedActivity) : (Int) -> Unit {

    override fun invoke(postId: Int) {
        // Throws if no "user" entry is stored.
        val json = PrefsManager.getInstance(activity).getString("user")!!
        val user = a.f.a.d.c.p.b.fromJson(json, AuthResponse::class.java)
        with (NewsFeedActivity.viewModelOf(activity)) {
            CoroutineUtils.launch(ioScope, block = LikeContinuation(this, user.userId, postId, null))
        }
    }
}
