package app.ui.actions

import android.content.DialogInterface

class StreamerDialogListener(private val parent: StreamerResultObserver) :
    (DialogInterface, Int) -> Unit {
    /**
     * Clears the cache, then logs out. Both dialog arguments are ignored.
     */
    override fun invoke(p1: DialogInterface, p2: Int) {
        parent.fragment.viewModel.clearCache()
        parent.fragment.logout()
    }
}
