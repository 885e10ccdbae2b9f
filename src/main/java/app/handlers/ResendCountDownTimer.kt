/*
 * Counts down the wait before a code can be resent on VerifyPhoneNumberActivity. While it ticks,
 * it keeps isResending true and shows the remaining seconds in tvResend. When it finishes, it
 * clears isResending and restores the resend label.
 */
package app.handlers

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import app.databinding.ViewIds
import com.jallalio.wearesoccers.ui.activities.VerifyPhoneNumberActivity
import com.jallalio.weasoccers.R

class ResendCountDownTimer(
    private val activity: VerifyPhoneNumberActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        activity.isResending = false
        activity.runOnUiThread {
            (activity.findCachedViewById(ViewIds.tvResend) as TextView).text = activity.getString(R.string.resend)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        activity.isResending = true
        // Integer division drops the remainder, so 4,999 ms left shows as "4s".
        activity.runOnUiThread {
            (activity.findCachedViewById(ViewIds.tvResend) as TextView).text =
                    "${millisUntilFinished / 1000}s"
        }
    }

}
