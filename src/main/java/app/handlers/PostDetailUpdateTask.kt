/*
 * Switches to the UI thread and refreshes the post on the owning deferred update's activity.
 */
package app.handlers

import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

class PostDetailUpdateTask(private val owner: PostDetailDeferredUpdate) : Runnable {

    override fun run() {
        owner.activity.runOnUiThread {
            PostDetailActivity.refreshPost(owner.activity)
        }
    }
}
