/*
 * Completion handler for the short-link task. On success it opens a plain-text send intent holding
 * the post content, a blank line and the short link, then logs the link. On failure it shows a
 * toast and logs the task's exception.
 */
package app.ui.actions

import android.content.Intent
import android.net.Uri
import app.log.AppLogger
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink
import app.api.response.Post

internal class ShareLinkAction(
    private val owner: CreateShareLinkAction,
    private val post: Post
) : (Task<ShortDynamicLink>) -> Unit {

    override fun invoke(task: Task<ShortDynamicLink>): Unit = if (task.isSuccessful) {
        // The `!!` throws if a successful task yields no short link.
        val shortLink: Uri = task.result?.shortLink!!
        val fragment = owner.fragment
        fragment.startActivity(
            Intent(Intent.ACTION_SEND).apply {
                putExtra(
                    Intent.EXTRA_TEXT,
                    post.content.plus("\n\n").plus(shortLink)
                )
                type = "text/plain"
            })

        AppLogger.verbose("createDynamicLink: $shortLink")
    } else {
        owner.fragment.showToast("Something went wrong!")
        AppLogger.verbose("createDynamicLink failed: ${task.exception}")
    }
}
