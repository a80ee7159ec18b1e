// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): turns a crash into a hit description.
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable t);
}
