package app.handlers

import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity

class NewsFeedRefreshAction(private val activity: NewsFeedActivity) : () -> Unit {

    override fun invoke() {
        with (NewsFeedActivity.viewModelOf(activity)) {
            // Loads only when the next page differs from currentPage, so repeated calls stop there.
            if (currentPage != page) {
                load()
            }
        }
    }
}
