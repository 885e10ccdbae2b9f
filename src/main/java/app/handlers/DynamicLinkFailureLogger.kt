/*
 * Logs a failed dynamic link read at debug level through Timber, with the exception.
 */
package app.handlers

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

object DynamicLinkFailureLogger : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.d("receive dynamic link failed: $e")
    }
}
