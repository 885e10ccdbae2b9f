/*
 * On any dialog button press, logs out through the VerifyPhoneNumberActivity view model and then
 * calls navigateToLogin, ignoring which button was pressed.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity

class VerifyPhoneDialogListener(private val owner: VerifyPhoneNumberActivity) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        VerifyPhoneNumberActivity.viewModelOf(owner).logout()
        owner.navigateToLogin()
    }
}
