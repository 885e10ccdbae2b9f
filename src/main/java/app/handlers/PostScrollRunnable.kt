package app.handlers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

/**
 * When run, scrolls the detail list to its last row, the comments.
 */
class PostScrollRunnable(private val owner: PostDetailActivity) : Runnable {
    override fun run() {
        with(owner) {
            (findCachedViewById(ViewIds.recyclerView) as RecyclerView)
                    .smoothScrollToPosition(PostDetailActivity.getCommentsAdapter(owner).itemCount - 1)
        }
    }
}
