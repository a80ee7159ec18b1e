/*
 * Robolectric tests that start the app at SplashActivity through AppDriver, with ApiServer
 * answering its requests, and check where the launch lands for the version entry added to the
 * server's store. Each test begins from AppDriver.newProcess() with the tutorial preferences flag
 * set. It then adds a version and launches one or more times, and may switch the server to failing
 * between launches. Launches share the app's preferences, so a later start sees what an earlier
 * one saved. The last test reads the analytics hits the application's tracker collected during
 * these steps.
 */
package com.melravan.roozsport.shell;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SplashActivity;
import com.melravan.roozsport.activity.VersionActivity;
import com.melravan.roozsport.application.RoozsportApplication;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch and version check, the update screen, and the analytics they send. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    @Before
    public void returningUser() {
        AppDriver.newProcess();
        // commit() writes synchronously, so the flag is stored before any launch reads it; with it
        // set, every test expects the splash to move on to the update screen or MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial Shared Preferences", 0).edit()
                .putBoolean("UserHasSelectedTeamsAndFields", true).commit();
    }

    /**
     * Adds one android version entry with code 7 and name 1.7, whose given flag, critical or
     * significant, is true; its two change-list items are texts the update screen is expected to
     * show.
     */
    private static void addVersion(String flag) {
        ApiServer.store().add("versions", "{\"version_code\":7,\"version_name\":\"1.7\",\"product_name\":\"roozsport\","
                + "\"platform\":\"android\",\"" + flag + "\":true,\"change_list\":[\"Live scores\",\"Dark mode\"]}");
    }

    /**
     * Launches the splash and returns the activity it hands over to, whose type each test checks.
     */
    private static Activity start() throws Exception {
        return AppDriver.next(AppDriver.launch(SplashActivity.class));
    }

    @Test
    public void criticalVersionOpensUpdateScreenWithoutSkipAgainOnNextStartWithoutServer() throws Exception {
        // A critical version must hide the skip button. The second launch, made while every
        // request gets 503, must still open the update screen showing 1.7, so the app relies on
        // what it kept from the first answer.
        addVersion("critical");
        Activity update = start();
        assertTrue(update instanceof VersionActivity);
        assertEquals(View.GONE, update.findViewById(R.id.skip_update).getVisibility());
        ApiServer.setFailing(true);
        Activity again = start();
        assertTrue(again instanceof VersionActivity);
        assertTrue(AppDriver.screen(again).contains("1.7"));
        assertEquals(View.GONE, again.findViewById(R.id.skip_update).getVisibility());
    }

    @Test
    public void updateScreenShowsVersionsAndChangesOpensStoreAndSkipOpensMain() throws Exception {
        addVersion("significant");
        Activity update = start();
        String screen = AppDriver.screen(update);
        // The screen must name both the new version 1.7 and the installed 0.0.1, plus each
        // change-list item; the whole screen text is the message of a failed check.
        assertTrue(screen, screen.contains("1.7") && screen.contains("0.0.1") && screen.contains("Live scores") && screen.contains("Dark mode"));
        update.findViewById(R.id.update_btn).performClick();
        assertEquals("market://details?id=com.melravan.roozsport", shadowOf(update).getNextStartedActivity().getDataString());
        // No store app: only a browser answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("web", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        // An implicit startActivity only resolves to filters holding CATEGORY_DEFAULT; without it
        // the browser would not match either.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(update.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(update.getPackageManager()).addIntentFilterForActivity(browser, web);
        update.findViewById(R.id.update_btn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.melravan.roozsport",
                shadowOf(update).getNextStartedActivity().getDataString());
        // Skipping a non-critical update moves on to MainActivity.
        update.findViewById(R.id.skip_update).performClick();
        assertTrue(AppDriver.next(update) instanceof MainActivity);
    }

    @Test
    public void significantVersionPromptsAtMostOnceInThreeDays() throws Exception {
        addVersion("significant");
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("App_Settings", 0);
        assertTrue(start() instanceof VersionActivity);
        // The first prompt must keep the immediate second launch away from the update screen.
        assertTrue(start() instanceof MainActivity);
        // 86400000 ms is a day and 3600000 ms an hour. A stamp 3 days 1 hour back (262800000 ms)
        // still leads to MainActivity, while 4 days 1 hour back (349200000 ms) brings the update
        // screen again.
        settings.edit().putLong("App Versioning", System.currentTimeMillis() - 3 * 86400000L - 3600000L).commit();
        assertTrue(start() instanceof MainActivity);
        settings.edit().putLong("App Versioning", System.currentTimeMillis() - 4 * 86400000L - 3600000L).commit();
        assertTrue(start() instanceof VersionActivity);
    }

    @Test
    public void storedThemeIsUsedAndNightIsDefaultAlsoWhenServerFails() throws Exception {
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("APP_CONFIG_FILE", 0);
        config.edit().putString("APP Theme", "Day").commit();
        start();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // With the stored theme cleared and every request failing, the launch must still reach
        // MainActivity, and night mode is then on.
        config.edit().clear().commit();
        ApiServer.setFailing(true);
        assertTrue(start() instanceof MainActivity);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void applicationTrackerRecordsScreensEventsAndCrashes() throws Exception {
        Tracker tracker = ((RoozsportApplication) RuntimeEnvironment.getApplication()).getDefaultTracker();
        // Counting the existing hits first means only the hits made by this test's steps are
        // checked.
        int before = tracker.getHits().size();
        addVersion("significant");
        start().findViewById(R.id.skip_update).performClick();
        // Hands an exception straight to the default uncaught-exception handler, as a crash on
        // this thread would, so its hit can be checked.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        List<Map<String, String>> hits = tracker.getHits().subList(before, tracker.getHits().size());
        // Exactly three hits: the update screen's screenview, the skip event and the exception.
        // &t, &cd, &el and &exd are the Analytics keys for hit type, screen name, event label and
        // exception description.
        assertEquals(3, hits.size());
        assertEquals("screenview", hits.get(0).get("&t"));
        assertEquals("Version Page", hits.get(0).get("&cd"));
        assertEquals("Skipped", hits.get(1).get("&el"));
        // The full stack trace, not the standard one-line summary.
        assertTrue(hits.get(2).get("&exd").contains("IllegalStateException: boom\n\tat "));
    }
}
