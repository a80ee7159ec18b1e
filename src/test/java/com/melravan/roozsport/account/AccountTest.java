/*
 * Drives the log-in, register, one-time-login and about pages through the app's own views against
 * ApiServer. The tests check field errors, toasts, the saved session and ApiServer's user store.
 * Each test begins with AppDriver.newProcess, so the store and the app's statics start from seed
 * data. A page is reached in one of three ways: from SplashActivity and a drawer button, from the
 * tutorial's login button, or by launching SharedActivity directly with a page extra. The helpers
 * look views up through AppDriver.page, so they search the fragment currently in main_frame, not
 * the whole window.
 */
package com.melravan.roozsport.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.activity.SplashActivity;
import com.melravan.roozsport.activity.TutorialActivity;
import com.melravan.roozsport.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log in, register and one-time login, as reached from the drawer and the tutorial; the about page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void api() {
        AppDriver.newProcess();
    }

    /**
     * Needed only by the drawer tests; the tutorial test leaves it unset so that SplashActivity
     * opens TutorialActivity.
     */
    private static void returningUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial Shared Preferences", 0).edit()
                .putBoolean("UserHasSelectedTeamsAndFields", true).commit();
    }

    /** The page the drawer item opens, from the app's start. */
    private static Activity drawer(int item) throws Exception {
        returningUser();
        Activity main = AppDriver.next(AppDriver.launch(SplashActivity.class));
        assertTrue(main instanceof MainActivity);
        // The drawer button starts a new activity instead of swapping the page, so AppDriver.next
        // waits for that start and launches the target.
        main.findViewById(item).performClick();
        return AppDriver.next(main);
    }

    /**
     * Returns the field so that a test can read getError from it after the submit.
     */
    private static EditText field(Activity activity, int id, String text) {
        EditText field = AppDriver.page(activity).findViewById(id);
        field.setText(text);
        return field;
    }

    private static void tap(Activity activity, int id) {
        AppDriver.page(activity).findViewById(id).performClick();
        // Lets 600 ms of app time pass, so delayed posts and page transitions started by the click
        // finish before the next lookup.
        AppDriver.pass(600);
    }

    private static void waitForToast(String text) throws Exception {
        // Passes only once the latest toast has exactly this text; an earlier toast with other
        // text keeps the wait going until the 15 s limit.
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SharedPreferences session(Activity activity) {
        // This is the preference file where a successful login stores its session keys.
        return activity.getSharedPreferences(Constant.USER_ACCOUNT_PREF, 0);
    }

    @Test
    public void drawerLoginRefusesAWrongPasswordThenStoresTheSessionAndCloses() throws Exception {
        Activity login = drawer(R.id.profile_button);
        field(login, R.id.username, "reza@example.com");
        field(login, R.id.password, "wrong-one");
        // The wrong password reaches the server, which refuses it. The next assertion shows that a
        // refused login writes nothing to the session file.
        tap(login, R.id.submit_btn);
        waitForToast("ایمیل یا رمز عبور اشتباه است");
        assertTrue(session(login).getAll().isEmpty());

        field(login, R.id.password, "secret123");
        // The same field values with the right password. ApiServer's seed account answers with its
        // token and names.
        tap(login, R.id.submit_btn);
        waitForToast("خوش آمدید رضا");
        // the keys the news detail page reads the token and name under
        assertEquals("seed-token-reza", session(login).getString(Constant.USER_TOKEN, null));
        assertEquals("رضا", session(login).getString(Constant.USER_NAME, null));
        assertEquals("1", session(login).getString(Constant.USER_ID, null));
        assertEquals("رضایی", session(login).getString(Constant.USER_LAST_NAME, null));
        // After a successful login the login activity finishes by itself, returning to
        // MainActivity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksEachFieldInTurn() throws Exception {
        // Opens SharedActivity straight on this page, without the splash or the drawer, because
        // only the client-side checks are tested here.
        Activity login = AppDriver.launch(SharedActivity.class,
                new Intent().putExtra(SharedActivity.PAGE_TAG, Constant.REGISTER_FRAGMENT_PAGE));
        // A blank of two spaces counts as empty: it gets the missing-email error, not the
        // invalid-email one.
        EditText user = field(login, R.id.username, "  ");
        EditText password = field(login, R.id.password, "secret123");
        tap(login, R.id.submit_btn);
        assertEquals("ایمیل را وارد کنید", user.getError());
        // An address without a dotted domain passes the empty check but fails the format check.
        field(login, R.id.username, "reza@example");
        tap(login, R.id.submit_btn);
        assertEquals("ایمیل معتبر نیست", user.getError());
        field(login, R.id.username, "reza@example.com");
        // The password is checked only after the email passes, so this single space is the first
        // error reported.
        field(login, R.id.password, " ");
        tap(login, R.id.submit_btn);
        assertEquals("رمز عبور را وارد کنید", password.getError());
    }

    @Test
    public void tutorialLoginOpensRegisterWhichRefusesATakenEmailAndCreatesANewAccount() throws Exception {
        // No tutorial flag is set, so SplashActivity leads to TutorialActivity.
        Activity tutorial = AppDriver.next(AppDriver.launch(SplashActivity.class));
        assertTrue(tutorial instanceof TutorialActivity);
        tutorial.findViewById(R.id.loginBtn).performClick();
        // Gives the login page time to replace the tutorial's page before its register button is
        // looked up.
        AppDriver.pass(1000);
        tap(tutorial, R.id.register_btn);
        field(tutorial, R.id.username, "reza@example.com");
        field(tutorial, R.id.password, "secret12");
        EditText repeat = field(tutorial, R.id.password_repeat, "secret21");
        // Mismatched passwords are caught in the app: the error goes on the repeat field.
        tap(tutorial, R.id.submit_btn);
        assertEquals("رمز عبور و تکرار آن یکسان نیستند", repeat.getError());

        field(tutorial, R.id.password_repeat, "secret12");
        tap(tutorial, R.id.submit_btn);
        waitForToast("این ایمیل قبلا ثبت شده است");
        // The seed holds one user, so this size shows that the refused registration added nothing.
        assertEquals(1, ApiServer.store().list("users").size());

        field(tutorial, R.id.username, "sara@example.com");
        tap(tutorial, R.id.submit_btn);
        waitForToast("ثبت نام انجام شد");
        // The new account gets id 2, the next after the single seeded user.
        assertEquals("sara@example.com", ApiServer.store().find("users", 2).get("email_address").getAsString());
        // After a successful registration the page changes to one offering the one-time login
        // button.
        AppDriver.pass(600);
        assertNotNull(AppDriver.page(tutorial).findViewById(R.id.ott_btn));
    }

    @Test
    public void oneTimeLoginChecksTheEmailAndShowsTheServersMessage() throws Exception {
        Activity login = AppDriver.launch(SharedActivity.class,
                new Intent().putExtra(SharedActivity.PAGE_TAG, Constant.REGISTER_FRAGMENT_PAGE));
        // This button shows the one-time-login email field and its send button on the same page.
        tap(login, R.id.ott_btn);
        EditText email = field(login, R.id.ott_edit_text, "sara@example");
        tap(login, R.id.ott_send_btn);
        // The same format check as the login page runs before any request is sent.
        assertEquals("ایمیل معتبر نیست", email.getError());
        field(login, R.id.ott_edit_text, "sara@example.com");
        tap(login, R.id.ott_send_btn);
        // The toast text comes from the server's answer, as the test name says.
        waitForToast("کد ورود به ایمیل شما فرستاده شد");
    }

    @Test
    public void aboutUsShowsTheAboutText() throws Exception {
        Activity about = drawer(R.id.about_us_button);
        // The about page is compared with the app's own string resource, so the test follows any
        // change to the text.
        assertTrue(AppDriver.screen(about).contains(about.getString(R.string.about_us_text)));
    }
}
