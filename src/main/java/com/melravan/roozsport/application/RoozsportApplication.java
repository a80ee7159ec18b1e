/*
 * Application subclass that sets up process-wide services when the app starts and keeps app-wide
 * state in static fields that every screen can read and change. onCreate loads the saved layout
 * choice into view_type, then starts crash reporting, registers the push handlers, loads Joda time
 * zone data, sets the default font and gets the analytics instance. When the user opens a push,
 * NotificationOpenedHandler picks an action from the payload's command: it opens a match page
 * through fetchIncidentData, a browser, the store, or a news page whose data it leaves in static
 * fields. getDefaultTracker builds the analytics tracker lazily, so it depends on onCreate having
 * set mAnalytics first.
 */
package com.melravan.roozsport.application;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import androidx.startup.AppInitializer;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.GA.AnalyticsFullStackTraceParser;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.TeamModel;
import com.melravan.roozsport.service.NotificationReceiverHandler;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import net.danlew.android.joda.JodaTimeAndroid;
import net.danlew.android.joda.JodaTimeInitializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Application class to initialize Crashlytics, OneSignal, analytics and other shared variables across application
 */
public class RoozsportApplication extends MultiDexApplication {

    /**
     * These static values live as long as the process and are shared by all screens; nothing here
     * saves them, so they return to these starting values when the process restarts.
     */
    public static List<TeamModel> globalSelectedTeams = new ArrayList<>();
    public static String query = "";
    public static List<LeagueModel> globalLeagueFilters = new ArrayList<>();
    public static List<String> notificationIdList = new ArrayList<>();
    public static String leagueRound = null;
    public static String leagueSeason = null;
    public static boolean filterChanged = false;
    /**
     * onCreate overwrites this from the saved layout preference, so the 0 only holds until
     * onCreate has run.
     */
    public static int view_type = 0;
    public static String yearDate = "";
    public static String monthName = "";
    public static String dayDate = "";
    public static String agencyArchive = "";
    public static String categoryArchive = "";
    /**
     * Stays -1 until a SHOW_NEWS_DETAIL push is opened, then keeps the id of the last one opened;
     * optInt stores 0 if the payload has no news_id.
     */
    public static int notifId = -1;
    /**
     * notifTitle and notifAgency stay null until such an open, then hold optString results, which
     * are empty strings when a key is missing.
     */
    public static String notifTitle = null;
    public static String notifAgency = null;
    public static boolean appIsRunning = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // On a first run, when no LAYOUT_CONFIG value is stored in the APP_CONFIG file, the layout
        // falls back to MainActivity.LIST_VIEW.
        SharedPreferences preferences =
                getSharedPreferences(Constant.APP_CONFIG, Context.MODE_PRIVATE);
        view_type = preferences.getInt(Constant.LAYOUT_CONFIG, MainActivity.LIST_VIEW);
        //Initialize Crashlytics and one-signal
        Fabric.with(this, new Crashlytics());
        // Both handlers are registered before init(), so they are in place for the first push. The
        // Notification display option makes pushes that arrive while the app is in front show in
        // the tray.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceiverHandler())
                .setNotificationOpenedHandler(new NotificationOpenedHandler())
                .disableGmsMissingPrompt(true)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();

        // initialize joda time; android.joda 2.10+ loads its zone data through App Startup
        JodaTimeAndroid.init(this);
        // Runs the JodaTimeInitializer component at this point, so the zone data is loaded before
        // any screen uses Joda time.
        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer.class);


        // Sets the default font that Calligraphy applies to text, and lets a single view choose
        // another font through the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Yekan_Bakh_05_Medium.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // initialize analytics
        mAnalytics = GoogleAnalytics.getInstance(this);
    }

    /* ONESIGNAL : Handle the notification */

    /*
    SHOW_NEWS_DETAIL Command Notification
    Parameters:
    {
        "command":"SHOW_NEWS_DETAIL",
        "parameters":
        {
            "news_id": 1,
            "news_title": "...",
            "news_agency_name": "..."
        }

    }
    */
    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        /**
         * Runs when the user opens a push. The payload's command string selects the action, and
         * each action reads its values from the nested parameters object.
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;

            // A payload with no additional data skips every action and reaches only the button log
            // below.
            if (data != null) {
                // If the command is missing, optString returns an empty string, which matches no
                // case, so no screen is opened.
                switch (data.optString(Constant.NOTIFICATION_COMMAND)) {
                    case Constant.NOTIFICATION_INCIDENT:
                        try {
                            // A JSONException thrown inside fetchIncidentData is caught here and
                            // only printed, so a malformed match payload opens nothing.
                            fetchIncidentData(data.optJSONObject(Constant.NOTIFICATION_PARAMETERS));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Constant.NOTIFICATION_OPEN_BROWSER:
                        String url = data.optJSONObject(Constant.NOTIFICATION_PARAMETERS)
                                .optString(Constant.NOTIFICATION_OPEN_BROWSER_URL);
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The application context is not an activity, so Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                        browse.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(browse);
                        break;
                    case Constant.OPEN_STORE_NOTIFICATION:
                        try {
                            // The market scheme is tried first. If no installed app handles it,
                            // the catch sends the same app identifier to the web store page
                            // instead.
                            Intent intent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" +
                                            data.optJSONObject(Constant.NOTIFICATION_PARAMETERS)
                                                    .optString(Constant.NOTIFICATION_OPEN_STORE_APP_IDENTIFIER)));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                                    data.optJSONObject(Constant.NOTIFICATION_PARAMETERS)
                                            .optString(Constant.NOTIFICATION_OPEN_STORE_APP_IDENTIFIER))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        break;
                    case Constant.SHOW_NEWS_DETAIL_NOTIFICATION:
                        Intent intent = new Intent(getApplicationContext(), NewsDetailActivity.class);
                        // The news data travels in static fields, not intent extras, so
                        // NewsDetailActivity has to read notifId, notifAgency and notifTitle from
                        // this class.
                        notifId = data.optJSONObject(Constant.NOTIFICATION_PARAMETERS).optInt(Constant.SHOW_NEWS_DETAIL_NOTIF_NEWS_ID);
                        notifAgency = data.optJSONObject(Constant.NOTIFICATION_PARAMETERS).optString(Constant.SHOW_NEWS_DETAIL_NOTIF_NEWS_AGENCY_NAME);
                        notifTitle = data.optJSONObject(Constant.NOTIFICATION_PARAMETERS).optString(Constant.SHOW_NEWS_DETAIL_NOTIF_NEWS_NEWS_TITLE);
                        // SINGLE_TOP and CLEAR_TOP let an existing NewsDetailActivity be reused
                        // instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                }
            }

            // ActionTaken means a button on the notification was tapped, not its body; the
            // button's id is only logged.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
        }
    }

    // fetching the match details and sending them to SharedActivity as extras
    private void fetchIncidentData(JSONObject jsonObject) throws JSONException {
        // Builds the score as home, a dash, then away, and treats an empty value as 0. For
        // example, a home value of 2 and an empty away value give 2 - 0.
        String MATCH_RESULT = "";
        int MATCH_ID = jsonObject.optInt("id");
        String MATCH_STATUS = jsonObject.optJSONObject("match_status").optString("type");
        JSONArray jsonArrayHome = jsonObject.optJSONObject("home").optJSONArray("results");
        JSONArray jsonArrayAway = jsonObject.optJSONObject("away").optJSONArray("results");

        // Only the first entry whose name is result, in any letter case, counts. If the home side
        // has no such entry, nothing is added, and the string holds only the away part.
        for (int i = 0; i < jsonArrayHome.length(); i++) {
            if (jsonArrayHome.optJSONObject(i).getString("name").equalsIgnoreCase("result")) {
                MATCH_RESULT += jsonArrayHome.optJSONObject(i).getString("value").equals("") ?
                        "0 - " : jsonArrayHome.optJSONObject(i).getString("value") + " - ";
                break;
            }
        }
        for (int i = 0; i < jsonArrayAway.length(); i++) {
            if (jsonArrayAway.optJSONObject(i).getString("name").equalsIgnoreCase("result")) {
                MATCH_RESULT += jsonArrayAway.optJSONObject(i).getString("value").equals("") ?
                        "0" : jsonArrayAway.optJSONObject(i).getString("value");
                break;
            }
        }

        // Names, logos and the team id are all read from each side's team object. Only the home
        // team's id is passed on, as LEFT_TEAM_ID.
        String TEAM_ONE_LOGO = jsonObject.optJSONObject("home").optJSONObject("team").optString("logo");
        String TEAM_TWO_LOGO = jsonObject.optJSONObject("away").optJSONObject("team").optString("logo");
        String TEAM_ONE_NAME = jsonObject.optJSONObject("home").optJSONObject("team").optString("local_name");
        String TEAM_TWO_NAME = jsonObject.optJSONObject("away").optJSONObject("team").optString("local_name");
        int LEFT_TEAM_ID = jsonObject.optJSONObject("home").optJSONObject("team").optInt("id");

        Intent intent = new Intent(getApplicationContext(), SharedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The extra keys and the live page tag are plain literals, so SharedActivity must read
        // them with exactly this spelling.
        intent.putExtra("PAGE TAG", "live");
        intent.putExtra("MATCH_ID", MATCH_ID);
        intent.putExtra("MATCH_STATUS", MATCH_STATUS);
        intent.putExtra("MATCH_RESULT", MATCH_RESULT);
        intent.putExtra("LEFT_TEAM_ID", LEFT_TEAM_ID);
        intent.putExtra("TEAM_ONE_NAME", TEAM_ONE_NAME);
        intent.putExtra("TEAM_TWO_NAME", TEAM_TWO_NAME);
        intent.putExtra("TEAM_ONE_LOGO", TEAM_ONE_LOGO);
        intent.putExtra("TEAM_TWO_LOGO", TEAM_TWO_LOGO);
        startActivity(intent);
    }

    /* GOOGLE-ANALYTICS : Handle all the regarding analytics */
    private static GoogleAnalytics    mAnalytics;
    private static Tracker mTracker;

    /**
     * Creates the tracker only once, while holding the instance lock. mTracker is assigned before
     * the ExceptionReporter is built, so the nested getDefaultTracker call re-enters the lock,
     * finds the tracker set and returns it. The reporter wraps the previous default
     * uncaught-exception handler, so a crash is reported to analytics and then passed on to that
     * handler.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = mAnalytics.newTracker(R.xml.global_tracker);
            ExceptionReporter myHandler = new ExceptionReporter(
                    getDefaultTracker(),                     // Currently used Tracker.
                    Thread.getDefaultUncaughtExceptionHandler(),    // Current default uncaught exception handler.
                    this);                                    // Context of the application.
            // The parser is set on the reporter, so the reporter uses it instead of its default to
            // describe each uncaught exception.
            AnalyticsFullStackTraceParser exceptionParser = new AnalyticsFullStackTraceParser(this,null);
            myHandler.setExceptionParser(exceptionParser);
            Thread.setDefaultUncaughtExceptionHandler(myHandler);
            mTracker.enableExceptionReporting(true);
            mTracker.enableAutoActivityTracking(true);
        }
        return mTracker;
    }
}
