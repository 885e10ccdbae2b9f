// Stand-in for the OneSignal 3.x SDK (com.onesignal:OneSignal): the served 3.x POMs ask for
// support-library version ranges that don't resolve, and its push service can't be reached here.
// No network: deliver(payload) plays a push arriving, open(payload) the user tapping it.
package com.onesignal;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public class OneSignal {
    private static Builder settings;
    private static boolean subscribed = true;
    private static int activitiesResumed;
    private static int lastNotificationId;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    /**
     * A push with this payload (keys as in OSNotificationPayload.toJSONObject) arrives: the received
     * handler gets it, unless init() was not called or the device is unsubscribed. Returns the
     * notification, or null when it was not delivered.
     */
    public static OSNotification deliver(JSONObject payload) {
        if (settings == null || !subscribed || settings.unsubscribeWhenDisabled
                && !((NotificationManager) settings.context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled()) {
            return null;
        }
        boolean inFocus = isAppInFocus();
        // The stub never fills groupedNotifications, so it is always null, whereas OneSignal 3.x
        // fills it for a summary of grouped notifications.
        OSNotification notification = notification(new OSNotificationPayload(payload),
                inFocus ? OSNotification.DisplayType.valueOf(settings.inFocusDisplay.name()) : OSNotification.DisplayType.Notification);
        if (settings.receivedHandler != null) {
            settings.receivedHandler.notificationReceived(notification);
        }
        return notification;
    }

    /** The user opens a shown notification with this payload: the opened handler gets it. */
    public static void open(JSONObject payload) {
        if (settings != null && settings.openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification(new OSNotificationPayload(payload), OSNotification.DisplayType.Notification);
            settings.openedHandler.notificationOpened(result);
        }
    }

    static boolean isAppInFocus() {
        return activitiesResumed > 0;
    }

    private static OSNotification notification(OSNotificationPayload payload, OSNotification.DisplayType displayType) {
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        notification.isAppInFocus = isAppInFocus();
        notification.displayType = displayType;
        // Nothing is shown on the device in this stub: shown only records that the display type is
        // not None, whereas OneSignal 3.x posts the notification or the in-app alert.
        notification.shown = displayType != OSNotification.DisplayType.None;
        notification.androidNotificationId = ++lastNotificationId;
        return notification;
    }

    public static class Builder {
        private final Context context;
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;
        private OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribeWhenDisabled;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            inFocusDisplay = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        /** Starts handling pushes with these settings; tracks whether an activity is in front. */
        public void init() {
            // No app id is read and no device is registered here, unlike OneSignal 3.x, which
            // takes its app id from the manifest and registers the device with its service.
            if (settings == null && context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    public void onActivityResumed(Activity activity) {
                        activitiesResumed++;
                    }

                    public void onActivityPaused(Activity activity) {
                        activitiesResumed--;
                    }

                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    public void onActivityStarted(Activity activity) {
                    }

                    public void onActivityStopped(Activity activity) {
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    public void onActivityDestroyed(Activity activity) {
                    }
                });
            }
            settings = this;
        }
    }
}
