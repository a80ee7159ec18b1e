package com.melravan.roozsport;

import android.app.Activity;

import com.melravan.roozsport.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): launches the app from SplashActivity against the API stand-in, as a
 * user who has done the first-run tutorial, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        AppDriver.newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial Shared Preferences", 0).edit()
                .putBoolean("UserHasSelectedTeamsAndFields", true).commit();
        Activity screen = AppDriver.next(AppDriver.launch(SplashActivity.class));
        long settle = System.currentTimeMillis() + 3000;
        AppDriver.waitFor(() -> System.currentTimeMillis() > settle);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + AppDriver.screen(screen));
    }
}
