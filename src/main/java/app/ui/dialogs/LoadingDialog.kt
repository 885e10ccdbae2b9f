/*
 * A modal progress spinner in a see-through window.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * A spinner over the screen while work runs; only the screen hides it. The window is not dimmed
 * unless showProgressDimmed asks for it.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Back presses and outside taps do not dismiss it, so code has to call dismiss.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of zero leaves the screen behind it unshaded.
        window?.setDimAmount(0f)
    }
}
