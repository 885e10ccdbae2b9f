package app.ui.actions

import android.content.DialogInterface

class NotificationDialogClick(private val parent: NotificationResultObserver) :
    (DialogInterface, Int) -> Unit {
    /**
     * Both dialog arguments are ignored. The cache is cleared before logging out.
     */
    override fun invoke(p1: DialogInterface, p2: Int) {
        parent.fragment.viewModel.clearCache()
        parent.fragment.logout()
    }
}
