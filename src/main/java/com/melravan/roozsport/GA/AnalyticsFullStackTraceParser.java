/*
 * Replaces the description Google Analytics records for a caught exception with the throwable's
 * complete printed stack trace, built by printing it into an in-memory writer.
 */
package com.melravan.roozsport.GA;

import android.content.Context;

import com.google.android.gms.analytics.StandardExceptionParser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;

public class AnalyticsFullStackTraceParser extends StandardExceptionParser {

    public AnalyticsFullStackTraceParser(Context context, Collection<String> additionalPackages) {
        super(context, additionalPackages);
    }

    @Override
    protected String getDescription(Throwable t, StackTraceElement element, String threadName) {
        // The element and thread name passed in are ignored; the whole trace of t, causes
        // included, goes into the StringWriter, and closing the PrintWriter afterwards only
        // releases that buffer.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        t.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        return stacktrace;
    }
}
