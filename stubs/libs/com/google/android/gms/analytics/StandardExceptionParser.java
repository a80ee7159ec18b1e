// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): describes a crash by its root cause and top frame.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser implements ExceptionParser {

    /**
     * Both arguments are ignored here: the library uses them to prefer a frame from the app's own
     * packages, while this stub always takes the top frame.
     */
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    @Override
    public String getDescription(String threadName, Throwable t) {
        Throwable cause = t;
        while (cause.getCause() != null)
            cause = cause.getCause();
        StackTraceElement[] trace = cause.getStackTrace();
        return getDescription(cause, trace.length > 0 ? trace[0] : null, threadName);
    }

    protected String getDescription(Throwable cause, StackTraceElement element, String threadName) {
        String s = cause.getClass().getSimpleName();
        if (element != null)
            s += " (@" + element.getClassName() + ":" + element.getMethodName() + ":" + element.getLineNumber() + ")";
        return threadName != null ? s + " {" + threadName + "}" : s;
    }
}
