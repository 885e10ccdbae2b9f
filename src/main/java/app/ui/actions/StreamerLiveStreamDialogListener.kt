/*
 * Dialog callback for the streamer screen that clears its view model's cache and logs out.
 */
package app.ui.actions

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.fragments.StreamerFragment

/**
 * Usable anywhere a (DialogInterface, Int) -> Unit is accepted.
 */
class StreamerLiveStreamDialogListener(private val fragment: StreamerFragment) :
    (DialogInterface, Int) -> Unit {
    /**
     * Clears the cache, then logs out. Both dialog arguments are ignored.
     */
    override fun invoke(dialog: DialogInterface, which: Int) {
        fragment.viewModel.clearCache()
        fragment.logout()
    }
}
