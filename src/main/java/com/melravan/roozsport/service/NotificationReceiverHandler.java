package com.melravan.roozsport.service;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Called when a push arrives, before any tap. Opening a push is handled by the application's
 * NotificationOpenedHandler, so arrival is only logged.
 */
public class NotificationReceiverHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        Log.i("NotificationReceived", String.valueOf(notification.payload.additionalData));
    }
}
