// Stand-in for OneSignal 3 (com.onesignal): a received notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
