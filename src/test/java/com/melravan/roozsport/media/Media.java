package com.melravan.roozsport.media;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.fragment.NewsFragment;
import com.melravan.roozsport.fragment.NewspaperFragment;
import com.melravan.roozsport.fragment.VideoFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.robolectric.Shadows.shadowOf;

/** Steps the media tests share: a device in Tehran (the stand-in's day), running animations, finding views. */
final class Media {
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    private static final DateTimeZone JODA_ZONE = DateTimeZone.getDefault();

    private Media() {
    }

    /**
     * The main screen against fresh stand-in data, on a device set to Tehran time; the fragments the app keeps
     * in statics start empty, as in a new process.
     */
    static MainActivity start() throws Exception {
        for (Class<?> fragment : new Class<?>[]{NewsFragment.class, NewspaperFragment.class, VideoFragment.class})
            for (Field field : fragment.getDeclaredFields())
                if (field.getType() == fragment) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
        NewspaperFragment.FILTER_ENABELD = false;
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tehran"));
        AppDriver.startApi();
        return AppDriver.launch(MainActivity.class);
    }

    static void end() {
        TimeZone.setDefault(DEVICE_ZONE);
        DateTimeZone.setDefault(JODA_ZONE);
    }

    /** Moves the main looper's clock on, so animations (FAB turns, slides, pulses) run to their end. */
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first view under root whose tag equals tag (the calendar's day cells carry their PersianDate). */
    static View tagged(View root, Object tag) {
        if (tag.equals(root.getTag()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tagged(((ViewGroup) root).getChildAt(i), tag);
                if (found != null)
                    return found;
            }
        return null;
    }

    static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
    }
}
