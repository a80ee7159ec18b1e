package com.melravan.roozsport.media;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.activity.MainActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.robolectric.Shadows.shadowOf;

/** Steps the media tests share: starting the main screen, running animations, finding views. */
final class Media {

    private Media() {
    }

    /** The main screen, in a new process against fresh stand-in data. */
    static MainActivity start() throws Exception {
        AppDriver.newProcess();
        return AppDriver.launch(MainActivity.class);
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
