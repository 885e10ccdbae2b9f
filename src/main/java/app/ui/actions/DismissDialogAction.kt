/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.ui.actions

import android.content.DialogInterface

internal object DismissDialogAction : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
