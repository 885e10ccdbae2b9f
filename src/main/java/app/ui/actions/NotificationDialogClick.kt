/*
 * Dialog click callback that clears the notification view model's cache and then logs out,
 * whichever button was pressed.
 */
package app.ui.actions

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.fragments.NotificationFragment

class NotificationDialogClick(private val fragment: NotificationFragment) :
    (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        fragment.viewModel.clearCache()
        fragment.logout()
    }
}
