// Stand-in for OneSignal 3.x's OSNotification: see OneSignal.java for why.
package com.onesignal;

import java.util.List;

/**
 * This stub has no toJSONObject, unlike OneSignal 3.x's class.
 */
public class OSNotification {
    public enum DisplayType { Notification, InAppAlert, None }

    public boolean isAppInFocus;
    public boolean shown;
    public int androidNotificationId;
    public OSNotificationPayload payload;
    public DisplayType displayType;
    /** Other notifications summarised with this one; null for a single notification. */
    public List<OSNotificationPayload> groupedNotifications;
}
