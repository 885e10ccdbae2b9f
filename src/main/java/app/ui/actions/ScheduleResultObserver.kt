/*
 * Turns failed schedule API results into user feedback chosen by error code. A Success needs no
 * action here.
 */
package app.ui.actions

import app.api.response.ScheduleResponse
import app.api.base.ApiResult
import app.api.base.ApiResult.Failure
import app.api.base.ApiResult.Success
import app.util.showConfirm
import com.jallalio.weasoccers.R
import com.jallalio.wearesoccers.ui.fragments.ScheduleFragment

class ScheduleResultObserver(val fragment: ScheduleFragment) :
    (ApiResult<ScheduleResponse>) -> Unit {
    override fun invoke(result: ApiResult<ScheduleResponse>) {
        when (result) {
            is Success -> {
            } else -> {
            // A result that is neither Success nor Failure has no effect.
            if (result is Failure) {
                when (result.error?.code) {
                    // For 401 the dialog's OK button gets ScheduleDialogListener, which reaches
                    // the fragment through this observer to clear the cache and log out.
                    401 -> {
                        // Show dialog to user that 401
                        fragment.showConfirm(
                            fragment.getString(R.string.session_expired),
                            fragment.getString(R.string.session_expired_message),
                            fragment.getString(R.string.ok),
                            onYesClick = ScheduleDialogListener(this)
                        )
                    }
                    403 -> {
                        // A 403 (banned) shows the banned dialog, as on the other screens.
                        fragment.showBannedDialog()
                    }
                    else -> {
                        // Any other code, including a null error, shows the error message as a
                        // toast. The message is null when the error is null.
                        fragment.showToast(result.error?.message)
                    }
                }
            }
        }
        }
    }
}
