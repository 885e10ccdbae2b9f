/*
 * Shows a dialog on VerifyPhoneNumberActivity through a.f.a.d.c.p.b.confirmRes, using the
 * connection_failed, no_internet_connection and ok string resources and the same other arguments
 * that ShowAddPhoneErrorAction passes.
 */
package app.handlers

import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R

class ShowVerifyPhoneErrorAction(private val activity: VerifyPhoneNumberActivity) : () -> Unit {
    override fun invoke() {
        a.f.a.d.c.p.b.confirmRes(
                activity,
                R.string.connection_failed,
                R.string.no_internet_connection,
                R.string.ok,
                false,
                null,
                24,
                null
        )
    }

}
