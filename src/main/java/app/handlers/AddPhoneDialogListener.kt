/*
 * On any dialog button press, logs out through the AddPhoneNumberActivity view model and then
 * calls navigateToLogin, ignoring which button was pressed.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.AddPhoneNumberActivity

class AddPhoneDialogListener(private val owner: AddPhoneNumberActivity) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        AddPhoneNumberActivity.viewModelOf(owner).logout()
        owner.navigateToLogin()
    }
}
