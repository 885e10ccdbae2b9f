/*
 * Shows a full-width dialog with two language choices. Tapping one calls putString on PrefsManager
 * with key "lang" and the matching code, closes the dialog, and sends an "updateLangBroadcast"
 * intent for receivers elsewhere to handle.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import app.databinding.ViewIds
import app.model.request.PrefsManager
import com.jallalio.weasoccers.R

class LanguageDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_choose_language_dialog)

        // The window can be null, so width and background are applied only when it exists, after
        // the content view is set.
        window?.let {
            it.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(context.getDrawable(R.drawable.choose_language_dialog_background))
        }

        val khmerOption = findViewById<RelativeLayout>(ViewIds.khmer)
        val thaiOption = findViewById<RelativeLayout>(ViewIds.thai)

        val prefsManager = PrefsManager.getInstance(context)

        // Index 0 maps to "km" and index 1 to "th" inside LanguageClickListener, so these indexes
        // must match its when branches.
        khmerOption.setOnClickListener(LanguageClickListener(0, this, prefsManager))
        thaiOption.setOnClickListener(LanguageClickListener(1, this, prefsManager))
    }

    class LanguageClickListener(
        private val index: Int,
        private val dialog: LanguageDialog,
        private val prefs: PrefsManager
    ) : View.OnClickListener
    {
        override fun onClick(view: View) {

            // Each choice saves the code first, then dismisses, then broadcasts through the
            // dialog's context; any index other than 0 or 1 throws NullPointerException.
            when (index) {

                0 -> {

                    prefs.putString("lang", "km")
                    dialog.dismiss()

                    dialog.context.sendBroadcast(Intent("updateLangBroadcast"))
                }

                1 -> {

                    prefs.putString("lang", "th")
                    dialog.dismiss()

                    dialog.context.sendBroadcast(Intent("updateLangBroadcast"))
                }

                else -> throw NullPointerException()
            }
        }
    }
}
