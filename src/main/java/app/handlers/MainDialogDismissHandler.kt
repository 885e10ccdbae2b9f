/*
 * Takes the same steps as MainDialogClickHandler: logout through MainActivity's view model, then
 * navigation to login; the button index is unused.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.MainActivity

class MainDialogDismissHandler(private val host: MainActivity) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        MainActivity.viewModelOf(host).logout()
        host.navigateToLogin()
    }
}
