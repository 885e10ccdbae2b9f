/*
 * Dialog button callback that clears the fragment's view model cache and logs out, whichever
 * button fired.
 */
package app.ui.actions

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.fragments.LiveSportFragment

class LiveSportListSessionExpiredAction(private val fragment: LiveSportFragment) :
    (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        // The cache is cleared before logout opens the login screen, as in the retry action.
        fragment.fragmentViewModel.clearCache()
        fragment.logout()
    }
}
