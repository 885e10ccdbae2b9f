/*
 * Forwards each dialog click, with its dialog and button id, to callback; a null callback makes
 * clicks do nothing.
 */
package app.ui

import android.content.DialogInterface

class DialogClickListener(
    negativeBtn: Boolean,
    title: String,
    message: String,
    buttonText: String,
    val callback: ((dialog: DialogInterface?, which: Int) -> Unit)?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback?.invoke(dialog, which)
    }
}
