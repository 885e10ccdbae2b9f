/*
 * On any dialog button press, logs out through the AgreementActivity view model and then calls
 * navigateToLogin, ignoring which button was pressed.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.AgreementActivity

class AgreementDialogListener(private val owner: AgreementActivity) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        AgreementActivity.viewModelOf(owner).logout()
        owner.navigateToLogin()
    }
}
