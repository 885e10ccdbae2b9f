/*
 * Receives the outcome of a Firebase short dynamic link request and publishes it to the live
 * stream view model, either as a success carrying the link text or as a failure.
 */
package app.viewmodel

import app.api.base.ApiResult
import app.api.response.ResponseFailed
import app.log.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.ShortDynamicLink

class ShareLinkCompleteListener(private val viewModel: LiveStreamViewModel) : OnCompleteListener<ShortDynamicLink> {
    override fun onComplete(task: Task<ShortDynamicLink>) {
        // Reset before the outcome is checked, so loading clears on both success and
        // failure.
        viewModel.loading.value = false
        // isSuccessful is false for both a failed and a cancelled task, so both take the failure
        // branch.
        if (task.isSuccessful) {// Short link created
            // The !! assumes a successful task always carries a result with a short link.
            val shortLink = task.result?.shortLink!!
            // Observers of shareLink receive the short link as a string, ready to share.
            viewModel.shareLink.value = ApiResult.Success(shortLink.toString())
            AppLogger.verbose("createDynamicLink: $shortLink")
        } else {
            // Error
            viewModel.shareLink.value = ApiResult.Failure(ResponseFailed(message = "Something went wrong!"))
            // The exception only goes to the log; observers get a fixed generic message.
            AppLogger.verbose("createDynamicLink failed: " + task.exception)
        }
    }

}
