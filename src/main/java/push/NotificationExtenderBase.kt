/*
 * An open OneSignal extender service, so a service can subclass it and inherit this hook. The
 * debug message starts with "onNotificationProcessing:" followed by the payload's JSON, or null
 * when no result or payload is given.
 */
package push

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import timber.log.Timber

/** Logs each push as it arrives and leaves showing it to OneSignal. */
open class NotificationExtenderBase : NotificationExtenderService() {
    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult?): Boolean {
        Timber.d("onNotificationProcessing: ${receivedResult?.payload?.toJSONObject()}")
        return false
    }
}
