/*
 * Decides at launch whether to show an update screen or go into the app. A critical update
 * remembered in the "App_Settings" preferences sends the user straight to VersionActivity without
 * any network call. Otherwise the product version list is fetched asynchronously. If any entry is
 * critical, that state is stored and the update screen is shown. If any entry is significant, the
 * update is offered at most once per throttle window. In every other case, including a failed
 * request, startMainActivity loads the saved teams, applies the theme and opens either the
 * tutorial or the main screen.
 */
package com.melravan.roozsport.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;

import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.ProductVersionModel;
import com.melravan.roozsport.model.TeamModel;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends ParentActivity {
    private ApiInterface apiInterface;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor prefEditor;
    /**
     * Set inside the response loop when any returned version is critical or significant. Once
     * true, each flag stays true for this activity.
     */
    private boolean updateIsOpt = false, updateIsCritical = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("App_Settings", MODE_PRIVATE);
        // An editor on the same "App_Settings" file that is read above. Every write uses apply,
        // which updates the in-memory values at once and writes to disk later.
        prefEditor = getSharedPreferences("App_Settings", MODE_PRIVATE).edit();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The same two OneSignal tags are sent again on each launch.
        OneSignal.sendTag("SPORT_NOTIFICATION", "One");
        OneSignal.sendTag("SPORT_SOCCER", "1");
        // Any stored nonzero value below 5, negatives included, is reset to 0. checkCriticalUpdate
        // only ever stores 5. For example, a stored 3 is cleared and the server is asked again,
        // while 5 keeps the user on the critical update path.
        if (sharedPreferences.getInt("Critical Version", 0) != 0 && sharedPreferences.getInt("Critical Version", 0) < 5) {
            prefEditor.putInt("Critical Version", 0);
            prefEditor.apply();
        }
        // With a critical version remembered, the stored name and change list are reused. The list
        // was saved as "a,b,", and String.split drops the trailing empty piece, giving ["a","b"].
        // An empty saved list yields one empty string.
        if (sharedPreferences.getInt("Critical Version", 0) != 0)
            startUpdateActivity(sharedPreferences.getString("Version Name", ""), true, new ArrayList<String>(Arrays.asList(sharedPreferences.getString("Version Change List", "").split(","))));
        else {
            Call<List<ProductVersionModel>> requestVersions = apiInterface.requestProductVersions("roozsport", 5);
            requestVersions.enqueue(new Callback<List<ProductVersionModel>>() {
                @Override
                public void onResponse(Call<List<ProductVersionModel>> call, Response<List<ProductVersionModel>> response) {
                    // A non-2xx reply, an empty list and a network failure (onFailure) all end in
                    // startMainActivity, so the app still opens.
                    if (response.isSuccessful()) {
                        // The whole list is scanned, critical takes precedence over significant,
                        // and only element 0 supplies the name and changes. For example,
                        // [significant, critical] leads to a critical update using entry 0's name.
                        if (response.body().size() > 0) {
                            for (int i = 0; i < response.body().size(); i++) {
                                if (response.body().get(i).isCritical())
                                    updateIsCritical = true;
                                if (response.body().get(i).isSignificant())
                                    updateIsOpt = true;
                            }
                            if (updateIsCritical)
                                checkCriticalUpdate(response.body().get(0).getVersionName(), response.body().get(0).getChangeList());
                            else if (updateIsOpt)
                                checkVersion(response.body().get(0).getVersionName(), response.body().get(0).getChangeList());
                            else
                                startMainActivity();
                        } else
                            startMainActivity();
                    } else
                        startMainActivity();
                }

                @Override
                public void onFailure(Call<List<ProductVersionModel>> call, Throwable t) {
                    startMainActivity();
                }
            });
        }

    }

    private void startMainActivity() {
        SharedPreferences tutorialSharedPrefReader = getSharedPreferences("Tutorial Shared Preferences", MODE_PRIVATE);
        // Saved teams are loaded into the global list before any home screen starts.
        fillTeamModel(tutorialSharedPrefReader);
        // A user who has not picked teams and leagues yet starts with the tutorial.
        Intent homeIntent = new Intent(this, tutorialSharedPrefReader.getBoolean("UserHasSelectedTeamsAndFields", false)
                ? MainActivity.class : TutorialActivity.class);
        SharedPreferences sharedPreferences = getSharedPreferences("APP_CONFIG_FILE", MODE_PRIVATE);
        // The "APP Theme" value is compared without regard to case. "Day" gives the light theme.
        // "Night", the unset default "not_set" and any other value give the night theme.
        if (sharedPreferences.getString("APP Theme", "not_set").equalsIgnoreCase("Day")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (sharedPreferences.getString("APP Theme", "not_set").equalsIgnoreCase("Night")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            //The default app theme is night
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        startActivity(homeIntent);
        finish();
    }

    /**
     * Passes name, changes and the critical flag to VersionActivity under its key constants, then
     * finishes the splash.
     */
    private void startUpdateActivity(String versionName, boolean updateIsCritical, List<String> changes) {
        Intent versionActivityIntent = new Intent(this, VersionActivity.class);
        versionActivityIntent.putExtra(VersionActivity.VERSION_NAME, versionName);
        versionActivityIntent.putExtra(VersionActivity.VERSION_CHANGES, (ArrayList<String>) changes);
        versionActivityIntent.putExtra(VersionActivity.UPDATE_IS_CRITICAL, updateIsCritical);
        startActivity(versionActivityIntent);
        finish();
    }

    /**
     * Records now as the time the optional update was last offered, then shows it as non-critical.
     */
    private void storeVersionDate(String versionName, List<String> changeList) {
        prefEditor.putLong("App Versioning", new DateTime().getMillis());
        prefEditor.apply();
        startUpdateActivity(versionName, false, changeList);
    }

    /**
     * State is persisted only on the first sighting, when the stored value is 0. It stores 5, the
     * name, and the change list with a comma after each item, so ["x","y"] becomes "x,y,". Later
     * launches read these in onCreate without contacting the server.
     */
    private void checkCriticalUpdate(String versionName, List<String> changeList) {
        if (sharedPreferences.getInt("Critical Version", 0) == 0) {
            prefEditor.putInt("Critical Version", 5);
            String changeListString = "";
            for (int i = 0; i < changeList.size(); i++)
                changeListString += changeList.get(i) + ",";
            prefEditor.putString("Version Change List", changeListString);
            prefEditor.putString("Version Name", versionName);
            prefEditor.apply();
        }
        // Passes the field updateIsCritical, which is true on the only path that calls this
        // method.
        startUpdateActivity(versionName, updateIsCritical, changeList);
    }

    /**
     * The optional update is throttled. The duration runs from the stored time to now, and
     * getStandardDays truncates to whole days, so more than three full days must pass. For
     * example, 3 days 20 hours gives 3 and opens the app, while 4 days shows the update. A stored
     * 0 means the update was never offered.
     */
    private void checkVersion(String versionName, List<String> changeList) {
        DateTime startDT = new DateTime();
        DateTime endDT = new DateTime(sharedPreferences.getLong("App Versioning", 0L));
        Duration duration = new Duration(endDT, startDT);
        if (sharedPreferences.getLong("App Versioning", 0L) == 0) {
            storeVersionDate(versionName, changeList);
        } else if (duration.getStandardDays() > 3)
            storeVersionDate(versionName, changeList);
        else
            startMainActivity();
    }

    private void fillTeamModel(SharedPreferences sharedPreferences) {
        try {
            // Parses "USER_SELECTED_TEAMS", where the default "[]" yields no teams. The string is
            // parsed again on each iteration. Each object becomes a selected TeamModel in
            // RoozsportApplication.globalSelectedTeams, with missing fields read as 0 or ""
            // through optInt and optString.
            for (int i = 0; i < new JSONArray(sharedPreferences.getString("USER_SELECTED_TEAMS", "[]")).length(); i++) {
                TeamModel teamModel = new TeamModel();
                JSONObject jsonObject = new JSONArray(sharedPreferences.getString("USER_SELECTED_TEAMS", "[]")).getJSONObject(i);
                teamModel.setSelected(true);
                teamModel.setTeamId(jsonObject.optInt("id"));
                teamModel.setTeamLocalName(jsonObject.optString("local_name"));
                teamModel.setTeamLogo(jsonObject.optString("logo"));
                teamModel.setTeamName(jsonObject.optString("name"));
                RoozsportApplication.globalSelectedTeams.add(teamModel);
            }
        } catch (JSONException e) {
            // On malformed JSON the loop stops, teams already added stay in the list, and startup
            // continues.
            e.printStackTrace();
        }
    }

}
