// Stand-in for OneSignal 3.x's OSNotificationOpenResult: see OneSignal.java for why.
package com.onesignal;

/**
 * This stub has no action field, whereas OneSignal 3.x also reports the tapped button in one.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
}
