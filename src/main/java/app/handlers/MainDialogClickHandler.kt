/*
 * On a dialog button press, logs out through MainActivity's view model and then navigates to
 * login, ignoring which button was pressed.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.MainActivity

class MainDialogClickHandler(private val host: MainActivity) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        MainActivity.viewModelOf(host).logout()
        host.navigateToLogin()
    }
}
