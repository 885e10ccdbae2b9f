/*
 * On any dialog button press, logs out through the LoginActivity view model and then calls
 * navigateToLogin, ignoring which button was pressed.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.LoginActivity

class LoginDialogListener(private val owner: LoginActivity) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        LoginActivity.viewModelOf(owner).logout()
        owner.navigateToLogin()
    }
}
