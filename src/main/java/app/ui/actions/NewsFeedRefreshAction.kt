/*
 * Refresh handler that calls loadData only while requestedPage differs from loadedPage; otherwise
 * it does nothing.
 */
package app.ui.actions

import com.jallalio.wearesoccers.ui.fragments.NewsFeedFragment

class NewsFeedRefreshAction(private val fragment: NewsFeedFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.let {
            if (it.requestedPage != it.loadedPage)
                it.loadData()
        }
    }
}
