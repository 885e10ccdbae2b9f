package app.notifications

import a.h.o1
import a.h.t0

class NotificationReceivedHandler : o1.p {
    override fun a(notification: t0?) {
        // Builds a JSON view of the received notification for logging
        val json: c0.a.b?
        if (notification != null) {
            json = c0.a.b()
            // A failure while filling the JSON is only printed; the partly filled object is still
            // logged.
            try {
                json.x("isAppInFocus", notification.a)
                json.x("shown", notification.b)
                json.v("androidNotificationId", notification.c)
                json.v("displayType", notification.e.ordinal)
                if (notification.f != null) {
                    val grouped = c0.a.a_2()
                    for (payload in notification.f) {
                        grouped.a_6.add(payload.a())
                    }
                    json.x("groupedNotifications", grouped)
                }
                json.x("payload", notification.d.a())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // A null notification is logged as "onNotificationReceived: null".
            json = null
        }
        val msg = "onNotificationReceived: $json"
        e0.a.a_2.a(msg)
    }
}
