/*
 * Robolectric tests of the Live tab in MainActivity, run against the match records that
 * ApiServer.store() holds. Each test starts MainActivity in a new process through
 * MatchScreens.main before it runs and pauses, stops and destroys it after. Each test opens the
 * tab with liveTab and reads rows through MatchScreens, which scrolls to each position so every
 * row is bound. Tests change or clear store records while the tab is shown, sometimes under the
 * store's monitor, to check range and order, refresh, day headers, the no-content image, the
 * bell's OneSignal tags and the retry of a failed page.
 */
package com.melravan.roozsport.match;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.fragment.LiveVitrinFragment;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.api.ApiServer;
import standin.api.Store;

import static com.melravan.roozsport.match.MatchScreens.team;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The h1000dp qualifier gives a 1000dp-tall screen, so each layout pass fits more rows of the
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LiveTabTest {
    /**
     * Built fresh in start and closed in close, so no test reuses another's activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        // MatchScreens.main calls AppDriver.newProcess before it builds the controller with an
        // empty Intent.
        main = MatchScreens.main();
    }

    @After
    public void close() {
        // MatchScreens.close pauses, stops and destroys in that order; per its javadoc, closing
        // ends the fragments' polling timers.
        MatchScreens.close(main);
    }

    /** Taps the Live tab and waits for its rows or its no-content image. */
    private View liveTab() throws Exception {
        main.get().findViewById(R.id.liveBtn).performClick();
        // A one-element array lets the lambda hand back the view it found, since a lambda can only
        // read effectively final locals.
        View[] tab = new View[1];
        // Checking for the page first keeps list from being called on null. The wait ends on
        // either outcome: a laid-out row or a visible no-content image, so the empty case in the
        // second test also returns.
        AppDriver.waitFor(() -> (tab[0] = MatchScreens.page(main.get(), LiveVitrinFragment.class)) != null
                && (list(tab[0]).getChildCount() > 0 || tab[0].findViewById(R.id.no_content_found_iv).getVisibility() == View.VISIBLE));
        return tab[0];
    }

    private static RecyclerView list(View tab) {
        // The generic findViewById infers RecyclerView from the return type, so no cast is
        // written.
        return tab.findViewById(R.id.recycler_view);
    }

    @Test
    public void liveTabListsYesterdayToTwoDaysAheadLiveFirstAndRefreshes() throws Exception {
        View tab = liveTab();
        // Because && binds tighter than ||, a match counts if it has an "ago" field or if its day
        // is from -1 to 2. For example, day 3 counts only with "ago", and day -1 counts always.
        long inRange = ApiServer.store().list("matches").stream().filter(m -> m.has("ago")
                || m.get("day").getAsInt() >= -1 && m.get("day").getAsInt() <= 2).count();
        // Compares the adapter's count, not getChildCount, because the adapter holds every row and
        // only some are laid out.
        assertEquals(inRange, list(tab).getAdapter().getItemCount());
        // 1014 (live, 78', 2-0) heads the list under its league and day
        String first = AppDriver.screen(list(tab).getChildAt(0));
        // The first row's text begins with the competition's local name, so the league header is
        // part of that row.
        assertTrue(first.startsWith(ApiServer.store().find("competitions", 1).get("local_name").getAsString()));
        // AppDriver.screen gives the row's texts separated by newlines: home team, then the score,
        // then the minute.
        assertTrue(first.contains(team(9) + "\n۲ - ۰\n۷۸'"));
        synchronized (ApiServer.store()) {
            ApiServer.store().find("matches", 1013).addProperty("time", "36");
        }
        // 1015 is removed from the store without the lock; the tab only sees this on its next
        // refresh, which the wait below checks.
        ApiServer.store().remove("matches", 1015);
        // live, then scheduled, then finished, row by row
        StringBuilder order = new StringBuilder();
        // rows scrolls through every position, so by the end the list sits at its last row.
        for (String row : MatchScreens.rows(list(tab)))
            order.append(row.contains("شروع نشده") ? 'S' : row.contains("پایان بازی") ? 'F' : 'L');
        // The regex needs exactly four live rows, then at least one scheduled and then at least
        // one finished. The message carries the order string, such as "LLLSSF", so a failure shows
        // it.
        assertTrue(order.toString(), order.toString().matches("L{4}S+F+"));

        // the list refreshes while shown, scrolled to its end: 1015 (scheduled) is gone and 1013
        // (35') moves on to 36'
        AppDriver.waitFor(() -> list(tab).getAdapter().getItemCount() == inRange - 1);
        // Two seconds of looper time let rebound rows finish animating before the rows are
        // counted.
        MatchScreens.settle();
        assertEquals(inRange - 1, MatchScreens.rows(list(tab)).size());
        // Row 0 must be bound again for 1013's new minute to appear in AppDriver.screen of the
        // tab.
        list(tab).scrollToPosition(0);
        AppDriver.waitFor(() -> AppDriver.screen(tab).contains("۳۶'"));
    }

    @Test
    public void eachCompetitionDayGetsAHeaderAndNoMatchesShowTheNoContentImage() throws Exception {
        Store store = ApiServer.store();
        synchronized (store) {
            store.list("matches").clear();
        }
        // Adds four scheduled matches of competition 1, ids 2999 to 3002, one for each day from -1
        // to 2.
        for (int day = -1; day <= 2; day++)
            store.add("matches", "{\"id\":" + (3000 + day) + ",\"competition\":1,\"season\":11,\"stage\":111,\"round\":1113,"
                    + "\"home\":1,\"away\":2,\"status\":\"scheduled\",\"day\":" + day + ",\"at\":\"10:00\"}");
        String league = store.find("competitions", 1).get("local_name").getAsString();
        StringBuilder headers = new StringBuilder();
        for (String row : MatchScreens.rows(list(liveTab())))
            headers.append(row.startsWith(league) ? 'H' : '-');
        // Four rows, each starting with the league name: each day of the same competition gets its
        // own header.
        assertEquals("HHHH", headers.toString());

        synchronized (store) {
            store.list("matches").clear();
        }
        // Tapping the tab again reloads it; liveTab returns once the no-content image shows.
        View tab = liveTab();
        assertEquals(0, list(tab).getChildCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_content_found_iv).getVisibility());
    }

    @Test
    public void bellSubscribesToTheMatchAloneAndUnsubscribes() throws Exception {
        // MATCH_10140 shares the prefix of MATCH_1014. The checks below show that the bell lights
        // and unlights for 1014 alone and leaves 10140 as it was.
        OneSignal.sendTag("MATCH_10140", "One");
        View tab = liveTab();
        // Still unlit although a tag starting with MATCH_1014 exists.
        assertFalse(bellLit(tab));

        bell(tab).performClick();
        MatchScreens.settle();
        assertTrue(bellLit(tab));
        assertTrue(tags().has("MATCH_1014"));
        // Reopening the tab relights the bell from the stored tag.
        assertTrue(bellLit(liveTab()));

        // Takes the view of the newly opened tab, so the bell is clicked in the current view.
        tab = liveTab();
        bell(tab).performClick();
        MatchScreens.settle();
        assertFalse(tags().has("MATCH_1014"));
        // Unsubscribing removed MATCH_1014 only.
        assertTrue(tags().has("MATCH_10140"));
        assertFalse(bellLit(liveTab()));
    }

    /** The bell of 1014, whose home team is 9. */
    private static View bell(View tab) throws Exception {
        // MatchScreens.row scrolls to the first row holding the team's name; the bell is that
        // row's match_notification view.
        return MatchScreens.row(list(tab), team(9)).findViewById(R.id.match_notification);
    }

    private boolean bellLit(View tab) throws Exception {
        int accent = ContextCompat.getColor(main.get(), R.color.colorAccent);
        // Lit means the background carries a SRC_IN filter of the accent colour;
        // PorterDuffColorFilter.equals compares colour and mode.
        return new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN).equals(bell(tab).getBackground().getColorFilter());
    }

    private static JSONObject tags() {
        JSONObject[] tags = new JSONObject[1];
        // The result is read right after getTags returns, so it is null unless the callback has
        // run by then.
        OneSignal.getTags(t -> tags[0] = t);
        return tags[0];
    }

    @Test
    public void aPageThatFailsIsAskedAgainOnTheNextScroll() throws Exception {
        // 105 scheduled matches (two pages of 100, none live, so no refresh comes between)
        Store store = ApiServer.store();
        synchronized (store) {
            store.list("matches").clear();
        }
        // 105 matches, ids 3000 to 3104, all on day 1, so the first page holds 100 and the second
        // holds 5.
        for (int i = 0; i < 105; i++)
            store.add("matches", "{\"id\":" + (3000 + i) + ",\"competition\":1,\"season\":11,\"stage\":111,\"round\":1113,"
                    + "\"home\":1,\"away\":2,\"status\":\"scheduled\",\"day\":1,\"at\":\"10:00\"}");
        View tab = liveTab();
        AppDriver.waitFor(() -> list(tab).getAdapter().getItemCount() == 100);
        ApiServer.setFailing(true);
        // Binding row 99, the last of page one, asks for the next page while the server fails.
        list(tab).scrollToPosition(99);
        AppDriver.waitFor(() -> list(tab).findViewHolderForAdapterPosition(99) != null);
        // The progress bar hiding marks the end of the failed request.
        AppDriver.waitFor(() -> main.get().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ApiServer.setFailing(false);
        // Scrolling away and back to row 99 triggers the request again.
        list(tab).scrollToPosition(0);
        AppDriver.waitFor(() -> list(tab).findViewHolderForAdapterPosition(0) != null);
        list(tab).scrollToPosition(99);
        // 100 + 5: the retried page is appended.
        AppDriver.waitFor(() -> list(tab).getAdapter().getItemCount() == 105);
    }
}
