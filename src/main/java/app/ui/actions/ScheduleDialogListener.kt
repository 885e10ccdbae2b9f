/*
 * Dialog callback for an expired session on the schedule screen that clears the view model's cache
 * and then logs out.
 */
package app.ui.actions

import android.content.DialogInterface

class ScheduleDialogListener(private val parent: ScheduleResultObserver) :
    (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        parent.fragment.viewModel.clearCache()
        parent.fragment.logout()
    }
}
