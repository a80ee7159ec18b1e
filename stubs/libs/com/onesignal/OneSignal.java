// Stand-in for OneSignal 3 (com.onesignal): keeps the init() handlers and the tags in memory; handleNotification feeds it a push.
package com.onesignal;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationReceivedHandler { void notificationReceived(OSNotification notification); }

    public interface NotificationOpenedHandler { void notificationOpened(OSNotificationOpenResult result); }

    public interface GetTagsHandler { void tagsAvailable(JSONObject tags); }

    private static NotificationReceivedHandler receivedHandler;
    private static NotificationOpenedHandler openedHandler;
    private static final Map<String, String> tags = new LinkedHashMap<>();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationReceivedHandler received;
        private NotificationOpenedHandler opened;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        /**
         * This does nothing here, while the library uses it to control the prompt about missing
         * Google Play services.
         */
        public Builder disableGmsMissingPrompt(boolean disable) {
            return this;
        }

        /**
         * This is ignored here, while the library uses it to choose how a push arriving in the
         * foreground is shown.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public void init() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    /** Hands a copy of the current tags (never null) to the handler at once. */
    public static void getTags(GetTagsHandler handler) {
        // The handler runs at once on the caller's thread, while the library fetches tags from its
        // server and calls back later.
        handler.tagsAvailable(new JSONObject(tags));
    }

    /** Delivers a push whose additionalData is given, as the push service would; opened also reports a tap on it. */
    public static void handleNotification(JSONObject additionalData, boolean opened) {
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = additionalData;
        if (receivedHandler != null)
            receivedHandler.notificationReceived(notification);
        if (opened && openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            result.action = new OSNotificationAction();
            result.action.type = OSNotificationAction.ActionType.Opened;
            openedHandler.notificationOpened(result);
        }
    }
}
