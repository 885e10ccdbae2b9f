/*
 * Handles the short-link result for a news feed share. On success it opens a plain-text
 * ACTION_SEND share with the post content and link; otherwise it shows a toast and logs the
 * exception.
 */
package app.handlers

import android.content.Intent
import app.api.response.Post
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink
import timber.log.Timber

class ShareLinkResultHandler(
    private val handler: NewsFeedShareHandler,
    private val post: Post
) : (Task<ShortDynamicLink>) -> Unit {

    override fun invoke(task: Task<ShortDynamicLink>) {
        task.let {
            if (it.isSuccessful) {
                val shortLink = it.result?.shortLink!!
                handler.activity.startActivity(Intent(Intent.ACTION_SEND).apply {
                    // Uses the post captured at construction, not a fresh read from the view
                    // model.
                    putExtra(Intent.EXTRA_TEXT, "${post.content}\n\n$shortLink")
                    type = "text/plain"
                })
                Timber.d("createDynamicLink: $shortLink")
            } else {
                handler.activity.showToast("Something went wrong!")
                Timber.d("createDynamicLink failed: ${it.exception}")
            }
        }
    }
}
