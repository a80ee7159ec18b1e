package com.melravan.roozsport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.NewspaperFragment;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric against the API stand-in: begins each test as a new process,
 * launches activities as the app starts them, waits for answers and reads the screen.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** The activities launched since the last newProcess(), which ends them. */
    private static final List<ActivityController<?>> open = new ArrayList<>();

    /**
     * Begins a test as a new process of the app would: ends the activities an earlier test left
     * open (so the pages the app keeps in statics are let go and their timers stop), clears the
     * state the app keeps in statics, starts the stand-in (once per class loader) with fresh seed
     * data and points the app at it.
     */
    public static void newProcess() {
        // Their windows belong to an earlier test's main looper, so only the activities are ended.
        for (ActivityController<?> controller : open)
            if (!controller.get().isDestroyed())
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(controller.pause().stop().get());
        open.clear();
        RoozsportApplication.globalSelectedTeams.clear();
        RoozsportApplication.globalLeagueFilters.clear();
        RoozsportApplication.notificationIdList.clear();
        RoozsportApplication.filterChanged = false;
        NewspaperFragment.FILTER_ENABLED = false;
        OneSignal.getTags(tags -> {
            for (Iterator<String> keys = tags.keys(); keys.hasNext(); )
                OneSignal.deleteTag(keys.next());
        });
        System.setProperty("roozsport.api.url", ApiServer.start(0));
        ApiServer.reset();
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent());
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return controller(activityClass, intent).get();
    }

    /** Creates and shows the activity, keeping its controller for a test that pauses or ends it. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        open.add(controller);
        return controller;
    }

    /** Waits for the next activity that from starts, then creates and shows it as Android would. */
    public static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        return launch(target, started[0]);
    }

    /** Runs the main looper, where Retrofit posts its answers, until the condition holds or 15 s pass. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for the app");
            Thread.sleep(10);
        }
    }

    /** The visible texts of the activity's window, one per line, in layout order. */
    public static String screen(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Lets ms of the app's clock pass on the main looper: delayed posts, snackbars, animations. */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** The view of the page (fragment) an activity shows in its main_frame. */
    public static View page(Activity activity) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(com.melravan.roozsport.R.id.main_frame).getView();
    }

    /** The visible texts under one view (a list row, a pager page), as screen gives them. */
    public static String screen(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }
}
