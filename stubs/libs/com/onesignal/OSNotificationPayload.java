// Stand-in for OneSignal 3 (com.onesignal): a notification's payload.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
