// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): sends an exception hit for a crash, then hands it on.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a fatal exception hit to the tracker and then calls the previous handler; unlike the real
 * reporter, it does not dispatch stored hits before handing the crash on.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler previous;
    private ExceptionParser parser;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
        this.tracker = tracker;
        this.previous = previous;
        parser = new StandardExceptionParser(context, null);
    }

    public void setExceptionParser(ExceptionParser parser) {
        this.parser = parser;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "exception");
        hit.put("&exd", parser.getDescription(thread != null ? thread.getName() : null, t));
        hit.put("&exf", "1");
        tracker.send(hit);
        if (previous != null)
            previous.uncaughtException(thread, t);
    }
}
