// Stand-in for OneSignal 3 (com.onesignal): an opened notification and its action.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
