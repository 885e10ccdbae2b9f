// Stand-in for OneSignal 3.x's NotificationExtenderService: see OneSignal.java for why. Started with
// the push payload in EXTRA_PAYLOAD (a JSON string, keys as in OSNotificationPayload.toJSONObject),
// it lets the app process the push first; unless that returns true, OneSignal delivers it.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * There is no displayNotification here for showing a changed notification from
 * onNotificationProcessing, unlike OneSignal 3.x's class.
 */
public abstract class NotificationExtenderService extends Service {
    public static final String EXTRA_PAYLOAD = "com.onesignal.PAYLOAD";

    /** Return true when the app has handled the push itself and OneSignal should not deliver it. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String payload = intent == null ? null : intent.getStringExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            try {
                OSNotificationReceivedResult result = new OSNotificationReceivedResult();
                result.payload = new OSNotificationPayload(new JSONObject(payload));
                result.isAppInFocus = OneSignal.isAppInFocus();
                if (!onNotificationProcessing(result)) {
                    OneSignal.deliver(new JSONObject(payload));
                }
            } catch (JSONException e) {
                Log.e("OneSignal", "Bad push payload: " + payload, e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
