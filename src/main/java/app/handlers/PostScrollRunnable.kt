package app.handlers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewIds
import com.jallalio.wearesoccers.ui.activities.PostDetailActivity

/**
 * When run, scrolls the detail list to the position held by the activity's view model.
 */
class PostScrollRunnable(private val owner: PostDetailActivity) : Runnable {
    override fun run() {
        with(owner) {
            (findCachedViewById(ViewIds.recyclerView) as RecyclerView)
                    .l0(PostDetailActivity.viewModelOf(owner).scrollPosition())
        }
    }
}
