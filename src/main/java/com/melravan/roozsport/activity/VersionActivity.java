/*
 * Shows an offered update, using the name, change list and critical flag that SplashActivity
 * passes as extras. onCreate binds the views, and initViews reads the extras through initObject
 * before filling the texts, hiding the skip button when the update is critical. The update button
 * logs an analytics event and opens the app's store page. Skip logs its own event, applies the
 * theme and opens MainActivity. Each resume reports a screen view to the shared Google Analytics
 * tracker.
 */
package com.melravan.roozsport.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melravan.roozsport.R;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.parent.ParentActivity;

import java.util.ArrayList;
import java.util.List;

public class VersionActivity extends ParentActivity implements View.OnClickListener {

    //Values
    private String versionName = "", name = "Version Page";
    /**
     * Taken from UPDATE_IS_CRITICAL. When true, no skip button is offered.
     */
    private boolean isCritical = false;
    /**
     * Replaced by the extra in initObject.
     */
    private List<String> changeList = new ArrayList<>();

    //Constants
    public static final String VERSION_NAME = "VERSION NAME";
    /**
     * These key constants are shared with SplashActivity, which writes the extras under them.
     */
    public static final String VERSION_CHANGES = "VERSION CHANGES";
    public static final String VERSION_CODE = "VERSION CODE";
    public static final String UPDATE_IS_CRITICAL = "UPDATE IS CRITICAL";

    @BindView(R.id.version_changes)
    TextView versionChangesTV;
    @BindView(R.id.update_btn)
    Button updateBtn;
    @BindView(R.id.skip_update)
    TextView skipBtn;
    @BindView(R.id.version_name)
    TextView versionNameTV;
    @BindView(R.id.current_version)
    TextView currentVersionTV;

    //Google Analytics
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * The launching intent must carry extras. The tracker is fetched once from the application and
     * reused by the click handlers and onResume.
     */
    private void initObject() {
        versionName = getIntent().getExtras().getString(VERSION_NAME);
        isCritical = getIntent().getExtras().getBoolean(UPDATE_IS_CRITICAL);
        changeList = getIntent().getExtras().getStringArrayList(VERSION_CHANGES);

        //Obtain the shared Tracker instance.
        if (mTracker == null) {
            RoozsportApplication parentApplication = (RoozsportApplication) getApplication();
            mTracker = parentApplication.getDefaultTracker();
        }

    }

    private void initViews() {
        // Runs first because every view filled below reads fields that initObject sets.
        initObject();
        if (isCritical)
            skipBtn.setVisibility(View.GONE);
        String temp = "";
        for (String change : changeList) {
            // Each change is followed by "- " and a newline, so ["A","B"] becomes "A- \nB- \n".
            temp += change + "- \n";
        }
        versionChangesTV.setText(temp);
        versionNameTV.setText(getResources().getString(R.string.version, versionName));
        try {
            // Shows the installed version name. If the package lookup fails, the text keeps its
            // layout value.
            currentVersionTV.setText(getResources().getString(R.string.current_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
        }
        setListeners();
    }

    private void setListeners() {

        updateBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);

    }


    @Override
    public void onClick(View viewClicked) {

        switch (viewClicked.getId()) {
            case R.id.update_btn:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Update")
                        .setLabel("Accepted")
                        .build());
                try {
                    // The market: URI targets a store app. If nothing handles it, the
                    // ActivityNotFoundException branch opens the web store page instead. This
                    // activity is not finished, so returning to the app shows the update screen
                    // again.
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(storeIntent);

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case R.id.skip_update:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Update")
                        .setLabel("Skipped")
                        .build());
                // Skipping an optional update leads straight into the app.
                startMainActivity();
                break;
        }
    }

    /**
     * Applies the same theme rule as SplashActivity: "Day" gives the light theme and any other
     * value gives night. It then finishes so back does not return here.
     */
    private void startMainActivity() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        SharedPreferences sharedPreferences = getSharedPreferences("APP_CONFIG_FILE", MODE_PRIVATE);
        if (sharedPreferences.getString("APP Theme", "not_set").equalsIgnoreCase("Day")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (sharedPreferences.getString("APP Theme", "not_set").equalsIgnoreCase("Night")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            //The default app theme is night
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        startActivity(mainActivityIntent);
        finish();
    }

    @Override
    protected void onResume() {
        // mTracker is set during onCreate, which always precedes onResume. Each resume sends a
        // screen view that starts a new session.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
        super.onResume();
    }
}
