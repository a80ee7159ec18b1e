// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): hands out trackers that keep their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    /** The config resource (tracking id) is not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
