/*
 * Shows one page, picked by the string extra PAGE_TAG, and lets the same running activity switch
 * pages when it is launched again. onCreate reads the tag and hands the matching fragment to
 * Util.beginTransaction. onNewIntent only stores the new intent and raises the newIntent flag. The
 * following onResume pops the current top back stack entry and places the page for the new tag.
 * Back pops while more than one back stack entry exists. Otherwise it gives the newspaper filter a
 * chance to react, then leaves through performBackPressed, which chooses how to finish from the
 * pageTag field.
 */
package com.melravan.roozsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.AboutUsFragment;
import com.melravan.roozsport.fragment.LeagueFilterFragment;
import com.melravan.roozsport.fragment.LiveFragment;
import com.melravan.roozsport.fragment.LoginFragment;
import com.melravan.roozsport.fragment.NewspaperFragment;
import com.melravan.roozsport.fragment.OttFragment;
import com.melravan.roozsport.fragment.ScheduleFragment;
import com.melravan.roozsport.fragment.TagFragment;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.util.Util;

public class SharedActivity extends ParentActivity {
    //private
    private boolean newIntent = false;
    /**
     * The tag last read from the launching intent. performBackPressed uses it to choose how to
     * leave. It stays null when the intent had no extras, and back then simply finishes.
     */
    private String pageTag;

    //Constants
    public static final String PAGE_TAG = "PAGE TAG";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);
        ButterKnife.bind(this);
        // Without extras no fragment is placed and pageTag stays null.
        if (getIntent().getExtras() != null) {
            pageTag = getIntent().getExtras().getString(PAGE_TAG);
            // Each known tag maps to one fragment, and an unknown tag falls through without
            // placing anything. The name given to Util.beginTransaction is not always the tag
            // itself: "Newspaper Fragment" is placed under "News Fragment" and "Register Fragment"
            // under "Login Fragment".
            switch (pageTag) {
                case "League Filter Fragment":
                    Util.beginTransaction(getSupportFragmentManager(), LeagueFilterFragment.newInstance(), "League Filter Fragment", true);
                    break;
                case "Register Fragment":
                    Util.beginTransaction(getSupportFragmentManager(), LoginFragment.newInstance(), "Login Fragment", true);
                    break;
                case "live":
                    // The live page is built entirely from extras: two ints (MATCH_ID,
                    // LEFT_TEAM_ID) and six strings. Per Bundle, a missing int reads as 0 and a
                    // missing string as null.
                    Util.beginTransaction(getSupportFragmentManager(), LiveFragment.newInstance(getIntent().getExtras().getInt("MATCH_ID"),
                            getIntent().getExtras().getString("MATCH_STATUS"),
                            getIntent().getExtras().getString("MATCH_RESULT"),
                            getIntent().getExtras().getInt("LEFT_TEAM_ID"),
                            getIntent().getExtras().getString("TEAM_ONE_NAME"), getIntent().getExtras().getString("TEAM_TWO_NAME"),
                            getIntent().getExtras().getString("TEAM_ONE_LOGO"), getIntent().getExtras().getString("TEAM_TWO_LOGO")), "live", true);
                    break;
                case "Tag Fragment Page":
                    // The TAG extra is passed to the tag page unchanged.
                    Util.beginTransaction(getSupportFragmentManager(), TagFragment.newInstance(getIntent().getExtras().getString("TAG")), "Tag Fragment Page", true);
                    break;
                case "Schedule Fragment":
                    Util.beginTransaction(getSupportFragmentManager(), ScheduleFragment.newInstance(), "Schedule Fragment", true);
                    break;
                case "Newspaper Fragment":
                    Util.beginTransaction(getSupportFragmentManager(), NewspaperFragment.newInstance(), "News Fragment", true);
                    break;
                case "About Us Fragment":
                    Util.beginTransaction(getSupportFragmentManager(), AboutUsFragment.newInstance(), "About Us Fragment", true);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With two or more entries the default pop shows the previous page. At one or zero the
        // activity is about to leave, so the newspaper page is checked first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            // When the static accessor returns a newspaper fragment whose filter is visible, back
            // calls clickFab on it and the activity stays open.
            if (NewspaperFragment.getInstance() != null) {
                if (NewspaperFragment.getInstance().isFilterVisible())
                    NewspaperFragment.getInstance().clickFab();
                else
                    performBackPressed();
            } else {
                performBackPressed();
            }
        }
    }

    /**
     * Android calls this when an already running instance is launched again and follows it with
     * onResume. Replacing the intent lets getIntent see the new extras, and the flag defers the
     * page switch to that onResume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        newIntent = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getExtras() != null) {
            if (newIntent) {
                // The flag is cleared first, so later resumes without a new intent, such as
                // returning from another screen, do not rebuild the page.
                newIntent = false;
                // The top entry is popped synchronously, so the old page is removed before the new
                // one is added.
                getSupportFragmentManager().popBackStackImmediate();
                pageTag = getIntent().getExtras().getString(PAGE_TAG);
                // The mapping matches onCreate except for "Register Fragment", which here places
                // OttFragment under the name "Login Fragment".
                switch (pageTag) {
                    case "League Filter Fragment":
                        Util.beginTransaction(getSupportFragmentManager(), LeagueFilterFragment.newInstance(), "League Filter Fragment", true);
                        break;
                    case "Register Fragment":
                        Util.beginTransaction(getSupportFragmentManager(), OttFragment.newInstance(), "Login Fragment", true);
                        break;
                    case "live":
                        Util.beginTransaction(getSupportFragmentManager(), LiveFragment.newInstance(getIntent().getExtras().getInt("MATCH_ID"),
                                getIntent().getExtras().getString("MATCH_STATUS"), getIntent().getExtras().getString("MATCH_RESULT"),
                                getIntent().getExtras().getInt("LEFT_TEAM_ID"), getIntent().getExtras().getString("TEAM_ONE_NAME"), getIntent().getExtras().getString("TEAM_TWO_NAME"),
                                getIntent().getExtras().getString("TEAM_ONE_LOGO"), getIntent().getExtras().getString("TEAM_TWO_LOGO")), "live", true);
                        break;
                    case "Tag Fragment Page":
                        Util.beginTransaction(getSupportFragmentManager(), TagFragment.newInstance(getIntent().getExtras().getString("TAG")), "Tag Fragment Page", true);
                        break;
                    case "Schedule Fragment":
                        Util.beginTransaction(getSupportFragmentManager(), ScheduleFragment.newInstance(), "Schedule Fragment", true);
                        break;
                    case "Newspaper Fragment":
                        Util.beginTransaction(getSupportFragmentManager(), NewspaperFragment.newInstance(), "News Fragment", true);
                        break;
                    case "About Us Fragment":
                        Util.beginTransaction(getSupportFragmentManager(), AboutUsFragment.newInstance(), "About Us Fragment", true);
                        break;
                }
            }
        }

    }

    /**
     * Finishes the activity in a way that depends on the page shown. With no tag it just finishes.
     */
    private void performBackPressed() {
        if (pageTag != null) {
            switch (pageTag) {
                case "League Filter Fragment":
                    finish();
                    // overridePendingTransition takes the enter animation then the exit animation.
                    // Here 0 means no enter animation, and the league filter leaves by sliding
                    // down.
                    this.overridePendingTransition(0, R.anim.slide_down_anim);
                    break;
                default:
                    // When the static flag appIsRunning is false, MainActivity is started before
                    // this activity finishes, so leaving this page opens the main screen.
                    if (!RoozsportApplication.appIsRunning)
                        startActivity(new Intent(this, MainActivity.class));
                    finish();
                    break;
            }
        } else
            finish();
    }

}
