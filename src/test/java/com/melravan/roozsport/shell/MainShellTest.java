/*
 * Drives MainActivity as SplashActivity opens it for a user whose tutorial preference marks teams
 * as already chosen. Bottom tabs are expected to swap fragments in main_frame. Drawer buttons
 * start SharedActivity, whose fragment is checked by launching the captured intent. The tests also
 * cover the toolbar search and view-order actions, the day/night button, the back key with an open
 * drawer, and the AppRater prompt's theme. start fills the shared main field, and tap relies on
 * it, so every test calls start first.
 */
package com.melravan.roozsport.shell;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SearchActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.activity.SplashActivity;
import com.melravan.roozsport.fragment.AboutUsFragment;
import com.melravan.roozsport.fragment.LiveVitrinFragment;
import com.melravan.roozsport.fragment.LoginFragment;
import com.melravan.roozsport.fragment.MatchFragment;
import com.melravan.roozsport.fragment.NewsFragment;
import com.melravan.roozsport.fragment.NewspaperFragment;
import com.melravan.roozsport.fragment.ScheduleFragment;
import com.melravan.roozsport.fragment.StandingFragment;
import com.melravan.roozsport.fragment.VideoFragment;


import org.codechimp.apprater.AppRater;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: tabs, drawer, toolbar, theme switch, back and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private MainActivity main;

    @Before
    public void returningUser() throws Exception {
        AppDriver.newProcess();
        // Setting this flag before launch makes the splash go straight to MainActivity, which
        // start's cast depends on.
        RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial Shared Preferences", 0).edit()
                .putBoolean("UserHasSelectedTeamsAndFields", true).commit();
    }

    private void start() throws Exception {
        // The activity the splash starts is taken and kept in main for the rest of the test.
        main = (MainActivity) AppDriver.next(AppDriver.launch(SplashActivity.class));
        AppDriver.waitFor(() -> true);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Pending transactions are run at once so findFragmentById sees the page the tap
        // committed.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void tabsDrawerItemsAndToolbarOpenTheirPages() throws Exception {
        start();
        FragmentManager fm = main.getSupportFragmentManager();
        // Each tab id is paired with the fragment class it must put in main_frame; the list ends
        // on the news tab.
        Object[][] tabs = {{R.id.settingBtn, StandingFragment.class}, {R.id.liveBtn, LiveVitrinFragment.class},
                {R.id.matchBtn, MatchFragment.class}, {R.id.videoBtn, VideoFragment.class}, {R.id.newsBtn, NewsFragment.class}};
        for (Object[] tab : tabs) {
            tap((Integer) tab[0]);
            assertEquals(tab[1], fm.findFragmentById(R.id.main_frame).getClass());
        }
        Object[][] drawer = {{R.id.profile_button, LoginFragment.class}, {R.id.tv_schedule_button, ScheduleFragment.class},
                {R.id.news_paper_button, NewspaperFragment.class}, {R.id.about_us_button, AboutUsFragment.class}};
        for (Object[] item : drawer) {
            tap((Integer) item[0]);
            // Drawer pages open in a new SharedActivity, so the intent main started is launched to
            // inspect its fragment.
            SharedActivity page = AppDriver.launch(SharedActivity.class, shadowOf(main).getNextStartedActivity());
            assertEquals(item[1], page.getSupportFragmentManager().findFragmentById(R.id.main_frame).getClass());
        }
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.actionSearch, 0);
        // Search is a separate activity, checked only by the component of the started intent.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        toolbar.getMenu().performIdentifierAction(R.id.action_view_order, 0);
        // One view-order tap from the default layout saves BANNER_VIEW, the first step of the
        // cycle.
        assertEquals(MainActivity.BANNER_VIEW, main.getSharedPreferences("APP_CONFIG_FILE", 0).getInt("layout_view_type", 0));
    }

    @Test
    public void aSecondTapOnAboutUsShowsTheAboutPageAgain() throws Exception {
        start();
        tap(R.id.about_us_button);
        // The first intent is taken before the second tap so the two can be told apart.
        Intent first = shadowOf(main).getNextStartedActivity();
        tap(R.id.about_us_button);
        // SharedActivity is singleTop: Android pauses the page on top, hands it the second intent
        // and resumes it
        ActivityController<SharedActivity> page = AppDriver.controller(SharedActivity.class, first);
        page.pause().newIntent(shadowOf(main).getNextStartedActivity()).resume();
        assertEquals(AboutUsFragment.class, page.get().getSupportFragmentManager().findFragmentById(R.id.main_frame).getClass());
        assertTrue(AppDriver.screen(page.get()).contains(main.getString(R.string.about_us_text)));
    }

    @Test
    public void dayNightButtonSwitchesStoresAndRecreates() throws Exception {
        start();
        main.findViewById(R.id.day_night_mode_btn).performClick();
        // The button recreates the activity, so the old instance being destroyed marks the switch
        // as done.
        AppDriver.waitFor(() -> main.isDestroyed());
        // From the default theme one tap gives day mode, both as the global night mode and as
        // "Day" saved under APP Theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Day", main.getSharedPreferences("APP_CONFIG_FILE", 0).getString("APP Theme", null));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        start();
        tap(R.id.matchBtn);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer count as open at once.
        drawer.openDrawer(Gravity.START, false);
        main.onBackPressed();
        // The first back only closes the drawer: the activity stays and the match tab is still
        // shown.
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MatchFragment);
        drawer.closeDrawer(Gravity.START, false);
        // The tab sits on the back stack above the first news page
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof NewsFragment);
        // With the news page at the bottom of the stack, back now finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingPromptShowsInTheAppTheme() throws Exception {
        // Seventh launch, four days after the first, in a new process (AppRater's theme not set yet).
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putLong("launch_count", 6)
                .putLong("date_first_launch", System.currentTimeMillis() - 4 * 86400000L).commit();
        // AppRater is first set to a light theme, so the check below passes only if the launch
        // sets its theme to the app's.
        AppRater.setLightTheme();
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        TypedValue light = new TypedValue();
        prompt.getContext().getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true);
        // A data value of 0 means isLightTheme resolved to false in the dialog's theme.
        assertEquals(0, light.data);
    }
}
