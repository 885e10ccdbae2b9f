/*
 * Shows the connection-failed confirm dialog, with the no-internet message and an OK button, on
 * the live sport screen.
 */
package app.ui.actions

import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.fragments.LiveSportFragment

internal class NoInternetAction(val fragment: LiveSportFragment) : () -> Unit {
    override fun invoke() = fragment.showConfirmRes(
        R.string.connection_failed, R.string.no_internet_connection, R.string.ok
    )
}
