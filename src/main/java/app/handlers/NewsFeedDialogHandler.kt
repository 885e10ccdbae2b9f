/*
 * For a NewsFeedActivity dialog button, logs out through its view model, then navigates to login,
 * ignoring the button index.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity

class NewsFeedDialogHandler(private val host: NewsFeedActivity) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        NewsFeedActivity.viewModelOf(host).logout()
        host.navigateToLogin()
    }
}
