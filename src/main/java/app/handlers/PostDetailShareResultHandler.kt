/*
 * Handles the finished short-link task for a post detail share. On success it sends the post
 * content and link as plain text through an ACTION_SEND intent. On failure it shows a toast and
 * logs the error.
 */
package app.handlers

import android.content.Intent
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink
import timber.log.Timber

class PostDetailShareResultHandler(private val host: PostDetailShareAction) : (Task<ShortDynamicLink>) -> Unit {

    override fun invoke(task: Task<ShortDynamicLink>) {
        task.let {
            if (it.isSuccessful) {
                // A successful task is expected to carry a short link, and a null link throws.
                val shortLink = it.result?.shortLink!!
                host.activity.startActivity(Intent(Intent.ACTION_SEND).apply {
                    // The content is read from the activity when the result arrives, so the post
                    // must still be non-null then.
                    putExtra(Intent.EXTRA_TEXT, "${PostDetailActivity.dataOf(host.activity).post!!.content}\n\n$shortLink")
                    type = "text/plain"
                })
                Timber.d("createDynamicLink: $shortLink")
            } else {
                host.activity.showToast("Something went wrong!")
                // Hands the failure message to every registered logger
                val message = "createDynamicLink failed: ${it.exception}"
                for (logger in Timber.forest()) {
                    logger.d(message)
                }
            }
        }
    }
}
