/*
 * Contract for showing a confirm dialog from literal strings or from string resources. Both forms
 * default to cancelable with no listener, and BaseActivity and BaseFragment implement it.
 */
package app.ui.base

import android.content.DialogInterface
import androidx.annotation.StringRes

interface AlertHost {
    fun showConfirm(
        title: String, message: String, positiveButtonText: String, cancelable: Boolean = true,
        listener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    )

    fun showConfirmRes(
        @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes positiveButtonRes: Int,
        cancelable: Boolean = true, listener: ((dialog: DialogInterface, which: Int) -> Unit)? = null
    )
}
