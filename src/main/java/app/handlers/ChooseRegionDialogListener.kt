/*
 * On any dialog button press, logs out through the ChooseRegionActivity view model and then calls
 * navigateToLogin, ignoring which button was pressed.
 */
package app.handlers

import android.content.DialogInterface
import com.jallalio.wearesoccers.ui.activities.ChooseRegionActivity

class ChooseRegionDialogListener(private val owner: ChooseRegionActivity) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        ChooseRegionActivity.viewModelOf(owner).logout()
        owner.navigateToLogin()
    }
}
