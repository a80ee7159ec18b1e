/*
 * Feeds notification payloads to OneSignal.handleNotification and checks the activity intent that
 * RoozsportApplication's handlers then start, read from the Robolectric Application shadow. open
 * builds the payload from a command and raw parameter JSON and returns the next started intent.
 * The tests cover a match event, browser and store links with and without a store app, and a news
 * push with its static fields.
 */
package com.melravan.roozsport.shell;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.application.RoozsportApplication;
import com.onesignal.OneSignal;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Pushes through the OneSignal stand-in, as RoozsportApplication's handlers take them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        AppDriver.newProcess();
        // Read after newProcess so each test inspects the new process's application.
        app = RuntimeEnvironment.getApplication();
    }

    private Intent open(String command, String parameters) throws Exception {
        // Parameters are spliced in as raw JSON while the command is quoted; the true flag is the
        // case that opens something.
        OneSignal.handleNotification(new JSONObject("{\"command\":\"" + command + "\",\"parameters\":" + parameters + "}"), true);
        // Returns null when the handler started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void matchEventPushOpensTheMatchCentreWithItsTeamsAndResult() throws Exception {
        String match;
        try (InputStream in = new URL(ApiServer.baseUrl() + "sport/matches/1013").openStream()) {
            // With the \A delimiter Scanner returns the whole response body as one token, which
            // becomes the push parameters.
            match = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Intent intent = open("SPORT_MATCH_EVENT", match);
        // The match id and the result text are copied into the intent extras.
        assertEquals(1013, intent.getIntExtra("MATCH_ID", 0));
        assertEquals("1 - 0", intent.getStringExtra("MATCH_RESULT"));
        Activity centre = AppDriver.launch(SharedActivity.class, intent);
        String home = ApiServer.store().find("teams", 8).get("local_name").getAsString();
        String away = ApiServer.store().find("teams", 15).get("local_name").getAsString();
        // Teams 8 and 15 are the two sides of match 1013 in the store, so both local names must
        // appear on the match page.
        AppDriver.waitFor(() -> AppDriver.screen(centre).contains(home) && AppDriver.screen(centre).contains(away));
    }

    @Test
    public void browserAndStorePushesOpenTheirLinks() throws Exception {
        assertEquals("http://example.com/a", open("OPEN_BROWSER", "{\"url\":\"example.com/a\"}").getDataString());
        assertEquals("https://example.com/b", open("OPEN_BROWSER", "{\"url\":\"https://example.com/b\"}").getDataString());
        assertEquals("market://details?id=com.example.app", open("OPEN_STORE", "{\"app_identifier\":\"com.example.app\"}").getDataString());
        // No store app: only a browser answers.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("web", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Lacking a store app, the handler falls back to the Play Store https page for the same
        // app id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app",
                open("OPEN_STORE", "{\"app_identifier\":\"com.example.app\"}").getDataString());
    }

    @Test
    public void newsPushOpensThatNewsWhileReceiptOrNoDataOpensNothing() throws Exception {
        Intent intent = open("SHOW_NEWS_DETAIL", "{\"news_id\":12,\"news_title\":\"Derby\",\"news_agency_name\":\"Varzesh\"}");
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // A news push also saves its id, title and agency in static fields of
        // RoozsportApplication.
        assertEquals(12, RoozsportApplication.notifId);
        assertEquals("Derby", RoozsportApplication.notifTitle);
        assertEquals("Varzesh", RoozsportApplication.notifAgency);
        // A receipt (false flag) and a null payload start nothing; one null check covers both
        // calls.
        OneSignal.handleNotification(new JSONObject("{\"command\":\"OPEN_BROWSER\",\"parameters\":{\"url\":\"example.com\"}}"), false);
        OneSignal.handleNotification(null, true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
