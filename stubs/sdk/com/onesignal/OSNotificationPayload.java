// Stand-in for OneSignal 3.x's OSNotificationPayload: see OneSignal.java for why.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub holds only four of OneSignal 3.x's payload fields and leaves out icons, sound, launch
 * URL, action buttons and group key.
 */
public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;

    /** Reads the keys toJSONObject writes; missing ones stay null. */
    OSNotificationPayload(JSONObject json) {
        notificationID = json.optString("notificationID", null);
        title = json.optString("title", null);
        body = json.optString("body", null);
        additionalData = json.optJSONObject("additionalData");
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("notificationID", notificationID);
            json.put("title", title);
            json.put("body", body);
            json.put("additionalData", additionalData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
