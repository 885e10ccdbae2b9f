// Stand-in for OneSignal 3.x's OSNotificationReceivedResult: see OneSignal.java for why.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
    public boolean isAppInFocus;
    /** True when a notification is shown again after a reboot or app update; never here. */
    public boolean restoring;
}
