/*
 * Dialog button callback for the news feed screen that clears the view model's cache and logs out.
 * The dialog and button are ignored.
 */
package app.ui.actions

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.fragments.NewsFeedFragment

class NewsFeedSessionExpiredAction(private val fragment: NewsFeedFragment) :
    (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        // The cache is cleared before logout opens the login screen.
        fragment.viewModel.clearCache()
        fragment.logout()
    }
}
