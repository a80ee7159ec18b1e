/*
 * Checks that a returning user's launch goes from SplashActivity to MainActivity, and that
 * MainActivity comes to show news from ApiServer.
 */
package com.melravan.roozsport;

import android.app.Activity;

import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.api.ApiServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void returningUser() {
        AppDriver.newProcess();
        // The tutorial flag is what sends SplashActivity on to MainActivity; without it
        // SplashActivity opens TutorialActivity, as the account and onboarding tests show.
        RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial Shared Preferences", 0).edit()
                .putBoolean("UserHasSelectedTeamsAndFields", true).commit();
    }

    @Test
    public void launchReachesMainActivityListingTheStandInsNews() throws Exception {
        Activity main = AppDriver.next(AppDriver.launch(SplashActivity.class));
        assertTrue(main instanceof MainActivity);
        // The title of the store's news item 50 is read at run time, so the check follows the seed
        // data rather than a fixed string.
        String newest = ApiServer.store().find("news", 50).get("title").getAsString();
        AppDriver.waitFor(() -> AppDriver.screen(main).contains(newest));
    }
}
