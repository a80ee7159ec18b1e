/*
 * Robolectric tests of the Matches tab, a ViewPager with one page per competition. league taps the
 * tab, moves to a page and waits for its rows. pickRound opens the round dialog, sets its
 * NumberPicker or taps the current-round button, and submits. Tests cover the tab titles, the
 * current-round label, switching rounds and stages, and opening the match centre with the match
 * id. They also cover loading, failing and retrying the second page of a round, a round picked
 * while a page loads, a submit with no rounds and a round lacking its local name. roundOfTwoPages
 * first adds 25 store matches so that round 13 of competition 1 spans two pages.
 */
package com.melravan.roozsport.match;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.api.ApiServer;

import static com.melravan.roozsport.AppDriver.screen;
import static com.melravan.roozsport.match.MatchScreens.team;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MatchesTabTest {
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        main = MatchScreens.main();
    }

    @After
    public void close() {
        MatchScreens.close(main);
    }

    /** Taps the Matches tab, then swipes to the page of the league at index (0: Pro League) and waits for its rows. */
    private View league(int index) throws Exception {
        main.get().findViewById(R.id.matchBtn).performClick();
        ViewPager[] tab = new ViewPager[1];
        // Waits until the pager exists and has moved off item 0, then moves it to the wanted page.
        AppDriver.waitFor(() -> (tab[0] = main.get().findViewById(R.id.view_pager)) != null && tab[0].getCurrentItem() > 0);
        ViewPager pager = tab[0];
        pager.setCurrentItem(index);
        // Gets the page's fragment from the pager's adapter at that position to reach its view.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        AppDriver.waitFor(() -> list(page).getChildCount() > 0);
        return page;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    /** Opens the round picker of page, waits for its rounds, picks one (or the current one) and submits. */
    private static NumberPicker pickRound(View page, int index, int rounds) throws Exception {
        page.findViewById(R.id.season_filter_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.date_picker_recycler_view);
        // The maximum reaches rounds - 1 only once the rounds are answered; for example, 30 rounds
        // give 29.
        AppDriver.waitFor(() -> picker.getMaxValue() == rounds - 1);
        // A negative index taps the current-round button instead of setting a value.
        if (index < 0)
            dialog.findViewById(R.id.select_current_round_button).performClick();
        else
            picker.setValue(index);
        dialog.findViewById(R.id.submit_btn).performClick();
        // Returns the picker so a caller can read the value chosen by the current-round button.
        return picker;
    }

    @Test
    public void matchesTabShowsEachLeaguesMatchesByRoundAndOpensTheMatchCentre() throws Exception {
        View page = league(0);
        TabLayout tabs = main.get().findViewById(R.id.tabs);
        // Five tabs, titled with the local names of competitions 1 to 5 in order.
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++)
            assertEquals(ApiServer.store().find("competitions", i + 1).get("local_name").getAsString(), tabs.getTabAt(i).getText());
        // the current round: yesterday's finished matches and the scheduled ones of tomorrow
        TextView round = page.findViewById(R.id.season_filter_btn);
        // Opens on the current round's label, which holds 12.
        assertEquals("هفته 12", round.getText().toString());
        assertNotNull(MatchScreens.row(list(page), team(1) + "\n۱ - ۳\nپایان بازی"));

        // Picker values start at 0, so index 10 of 30 is round 11.
        pickRound(page, 10, 30);
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 8);
        assertEquals("هفته 11", round.getText().toString());
        assertNotNull(MatchScreens.row(list(page), team(12) + "\n۱ - ۲\nپایان بازی"));
        // row returns null when no row holds the text, so no row shows the not-started status.
        assertNull(MatchScreens.row(list(page), "شروع نشده"));

        // The current-round button sets the picker to 11, index of round 12, and the list returns
        // to its six matches.
        assertEquals(11, pickRound(page, -1, 30).getValue());
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 6);
        assertEquals("هفته 12", round.getText().toString());

        MatchScreens.row(list(page), team(1)).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // A row opens the match centre with PAGE TAG "live" and the id of team 1's match, 1009.
        assertEquals("live", started.getStringExtra("PAGE TAG"));
        assertEquals(1009, started.getIntExtra("MATCH_ID", 0));
    }

    @Test
    public void aRoundChangeShowsThatRoundsOwnMatchesAndOpensThem() throws Exception {
        // Premier League opens on round 20, scrolled to its end; round 21 holds ten scheduled matches
        View page = league(1);
        // Scrolls to the end and settles first, so the round change happens on a scrolled list.
        list(page).scrollToPosition(list(page).getAdapter().getItemCount() - 1);
        MatchScreens.settle();
        pickRound(page, 20, 38);
        // Label and count are awaited together, so the check cannot pass on a stale list of 10.
        AppDriver.waitFor(() -> "هفته 21".equals(((TextView) page.findViewById(R.id.season_filter_btn)).getText().toString())
                && list(page).getAdapter().getItemCount() == 10);
        List<String> rows = MatchScreens.rows(list(page));
        // Each store match with round 2121 must show both its teams in one row; the message names
        // the pair.
        for (JsonObject match : ApiServer.store().list("matches"))
            if (match.get("round").getAsInt() == 2121) {
                String home = team(match.get("home").getAsInt()), away = team(match.get("away").getAsInt());
                assertTrue(home + " - " + away, rows.stream().anyMatch(row -> row.contains(home) && row.contains(away)));
            }
        // 1047 is team 40's match of round 21 (its round 20 match is 1036)
        MatchScreens.row(list(page), team(40)).performClick();
        // Team 40's row opens the round 21 match, 1047, not its round 20 match.
        assertEquals(1047, shadowOf(main.get()).getNextStartedActivity().getIntExtra("MATCH_ID", 0));
    }

    @Test
    public void aRoundOfAnotherStageShowsItsMatches() throws Exception {
        // Champions League opens on the semi-final (knockout stage); group round 6 is index 5
        View page = league(2);
        // Index 5 of 10 rounds falls in a different stage from the opening one.
        pickRound(page, 5, 10);
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 16);
        assertNotNull(MatchScreens.row(list(page), team(32) + "\n۳ - ۲\nپایان بازی"));
        // With rows shown, the no-content image stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.no_content_found_iv).getVisibility());
    }

    @Test
    public void aRoundOfMoreThanOnePageLoadsAllItsMatches() throws Exception {
        View page = roundOfTwoPages();
        // Binding row 19, the last of the first 20, asks for page 2.
        list(page).scrollToPosition(19);
        // 20 + 13: page 2 holds the rest of round 13.
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 33);
        list(page).scrollToPosition(32);
        AppDriver.waitFor(() -> list(page).findViewHolderForAdapterPosition(32) != null);
        // The last row is one of the added matches: team 1 at 10:00.
        assertTrue(screen(list(page).findViewHolderForAdapterPosition(32).itemView).contains(team(1) + "\n۱۰:۰۰"));
    }

    /** Round 13 of Pro League gets 25 more scheduled matches (33 in all, two pages); picks it. */
    private View roundOfTwoPages() throws Exception {
        // Adds ids 3000 to 3024, all scheduled in round 1113 on day 7.
        for (int i = 0; i < 25; i++)
            ApiServer.store().add("matches", "{\"id\":" + (3000 + i) + ",\"competition\":1,\"season\":11,\"stage\":111,"
                    + "\"round\":1113,\"home\":1,\"away\":2,\"status\":\"scheduled\",\"day\":7,\"at\":\"10:00\"}");
        View page = league(0);
        // Index 12 is round 13; its first page holds 20 rows.
        pickRound(page, 12, 30);
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 20);
        return page;
    }

    @Test
    public void aPageThatFailsIsAskedAgainOnTheNextScroll() throws Exception {
        View page = roundOfTwoPages();
        ApiServer.setFailing(true);
        list(page).scrollToPosition(19);
        // Row 19 being bound asks for page 2 while the server fails.
        AppDriver.waitFor(() -> list(page).findViewHolderForAdapterPosition(19) != null);
        // The progress bar hiding marks the end of the failed request.
        AppDriver.waitFor(() -> main.get().findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ApiServer.setFailing(false);
        list(page).scrollToPosition(0);
        AppDriver.waitFor(() -> list(page).findViewHolderForAdapterPosition(0) != null);
        // Scrolling back to row 19 asks for page 2 again, now answered.
        list(page).scrollToPosition(19);
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 33);
    }

    @Test
    public void aRoundPickedWhileAPageLoadsShowsThatRoundAlone() throws Exception {
        View page = roundOfTwoPages();
        // round 11 (8 finished matches) is picked while page 2 of round 13 is still unanswered
        synchronized (ApiServer.store()) {
            // The scroll that asks for page 2 and the round pick both happen while the test holds
            // the store's monitor, so the pick comes before page 2 is answered.
            list(page).scrollToPosition(19);
            AppDriver.waitFor(() -> list(page).findViewHolderForAdapterPosition(19) != null);
            pickRound(page, 10, 30);
        }
        AppDriver.waitFor(() -> list(page).getAdapter().getItemCount() == 8);
        // Settling gives a late page-2 answer time to arrive; the count must still be 8 with no
        // not-started rows.
        MatchScreens.settle();
        assertEquals(8, list(page).getAdapter().getItemCount());
        assertNull(MatchScreens.row(list(page), "شروع نشده"));
    }

    @Test
    public void submitWithoutRoundsKeepsTheRound() throws Exception {
        View page = league(0);
        // the picker's rounds are refused
        ApiServer.setFailing(true);
        page.findViewById(R.id.season_filter_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        // The label and the six rows of round 12 are unchanged.
        assertEquals("هفته 12", ((TextView) page.findViewById(R.id.season_filter_btn)).getText().toString());
        assertEquals(6, list(page).getAdapter().getItemCount());
    }

    @Test
    public void aRoundWithoutANameLeavesThePickerOnTheCurrentRound() throws Exception {
        // Champions League's round of 16 comes without a local name; the semi-final is current
        synchronized (ApiServer.store()) {
            // Sets element 1 of the first round of stage 1 of competition 3's first season to JSON
            // null, the slot for that round's local name.
            ApiServer.store().find("competitions", 3).getAsJsonArray("seasons").get(0).getAsJsonObject().getAsJsonArray("stages")
                    .get(1).getAsJsonObject().getAsJsonArray("rounds").get(0).getAsJsonArray().set(1, JsonNull.INSTANCE);
        }
        View page = league(2);
        page.findViewById(R.id.season_filter_btn).performClick();
        NumberPicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_recycler_view);
        // 10 rounds give a maximum of 9.
        AppDriver.waitFor(() -> picker.getMaxValue() == 9);
        // The picker still opens on index 8, the current semi-final.
        assertEquals(8, picker.getValue());
    }
}
