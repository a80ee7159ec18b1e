// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): builds hits as maps of Measurement Protocol fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Only the event and screen-view builders are present, with just category, action, label and
 * new-session setters; the real builders offer many more fields and hit types, but the keys set
 * here are the same.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder() {
            fields.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            fields.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public ScreenViewBuilder() {
            fields.put("&t", "screenview");
        }

        public ScreenViewBuilder setNewSession() {
            fields.put("&sc", "start");
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
