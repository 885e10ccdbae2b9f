/*
 * Logs each received OneSignal notification as a JSON object for debugging, without changing how
 * it is shown.
 */
package app.notifications

import com.onesignal.OSNotification
import com.onesignal.OneSignal
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class NotificationReceivedHandler : OneSignal.NotificationReceivedHandler {
    override fun notificationReceived(notification: OSNotification?) {
        // Builds a JSON view of the received notification for logging
        val json: JSONObject?
        if (notification != null) {
            json = JSONObject()
            try {
                json.put("isAppInFocus", notification.isAppInFocus)
                json.put("shown", notification.shown)
                json.put("androidNotificationId", notification.androidNotificationId)
                // The enum's ordinal is stored, so the logged number depends on the enum's
                // declaration order.
                json.put("displayType", notification.displayType.ordinal)
                // Each grouped payload is serialised with the same toJSONObject call used for the
                // main payload.
                if (notification.groupedNotifications != null) {
                    val grouped = JSONArray()
                    for (payload in notification.groupedNotifications) {
                        grouped.put(payload.toJSONObject())
                    }
                    json.put("groupedNotifications", grouped)
                }
                json.put("payload", notification.payload.toJSONObject())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            json = null
        }
        // A null notification is logged as "null".
        val msg = "onNotificationReceived: $json"
        Timber.d(msg)
    }
}
