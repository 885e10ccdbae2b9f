/*
 * Sets RESULT_OK before finishing the owner so that its caller receives that result; the dialog is
 * dismissed first.
 */
package app.handlers

import android.app.Activity
import android.content.DialogInterface

class ExitDialogListener(private val owner: Activity) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        owner.setResult(Activity.RESULT_OK)
        dialog.dismiss()
        owner.finish()
    }
}
