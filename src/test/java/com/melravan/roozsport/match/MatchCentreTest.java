/*
 * Robolectric tests of the match centre screen opened from a Live tab row. openFromLiveTab taps
 * the row, and MatchScreens.open builds the activity from the main activity's next started intent.
 * It keeps that activity's controller in centre so that close shuts it before main. Tests read the
 * lineups, statistics and events tab views through MatchScreens.page and change ApiServer store
 * records under its monitor to check polling. They also check empty tabs, an event without a team,
 * stat bars, rows rebound mid-animation and a screen stopped and restarted while its tab requests
 * were pending.
 */
package com.melravan.roozsport.match;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.fragment.LineupTabFragment;
import com.melravan.roozsport.fragment.LiveConnectionTabFragment;
import com.melravan.roozsport.fragment.LiveVitrinFragment;
import com.melravan.roozsport.fragment.StatisticTabFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.api.ApiServer;

import static com.melravan.roozsport.AppDriver.screen;
import static com.melravan.roozsport.match.MatchScreens.page;
import static com.melravan.roozsport.match.MatchScreens.team;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MatchCentreTest {
    private ActivityController<MainActivity> main;
    /**
     * Null unless the test opened a match centre.
     */
    private ActivityController<? extends Activity> centre;

    @Before
    public void start() {
        main = MatchScreens.main();
    }

    @After
    public void close() {
        // The centre is closed before main, the activity that started it.
        if (centre != null)
            MatchScreens.close(centre);
        MatchScreens.close(main);
    }

    /** Taps, on the Live tab, the row of the match whose home team is given. */
    private FragmentActivity openFromLiveTab(int homeTeam) throws Exception {
        main.get().findViewById(R.id.liveBtn).performClick();
        // Waits for the Live page to exist and lay out a row, so row can find the match.
        AppDriver.waitFor(() -> page(main.get(), LiveVitrinFragment.class) != null
                && ((RecyclerView) page(main.get(), LiveVitrinFragment.class).findViewById(R.id.recycler_view)).getChildCount() > 0);
        MatchScreens.row(page(main.get(), LiveVitrinFragment.class).findViewById(R.id.recycler_view), team(homeTeam)).performClick();
        // Tapping only records the started intent; open resolves its class by name and drives the
        // new activity through a controller.
        centre = MatchScreens.open(main.get());
        return (FragmentActivity) centre.get();
    }

    @Test
    public void liveMatchShowsLineupsStatsAndEventsAndPollsWhileShown() throws Exception {
        // Home team 9 is the live match 1014.
        FragmentActivity match = openFromLiveTab(9);
        View lineups = page(match, LineupTabFragment.class), stats = page(match, StatisticTabFragment.class),
                events = page(match, LiveConnectionTabFragment.class);
        // Takes the second element of the first player array in the first lineup of 1014's store
        // details, the text the lineups tab is expected to show.
        JsonArray player = ApiServer.store().find("match_details", 1014).getAsJsonArray("lineups").get(0).getAsJsonObject()
                .getAsJsonArray("players").get(0).getAsJsonArray();
        // Waits until all three tabs have been answered, each by one expected text.
        AppDriver.waitFor(() -> screen(lineups).contains(player.get(1).getAsString()) && screen(stats).contains("شوت در چارچوب")
                && screen(events).contains("کرنر"));
        // The screen's text begins with the three tab titles in this order.
        assertTrue(screen(match).startsWith(match.getString(R.string.lineups) + "\n" + match.getString(R.string.statistics)
                + "\n" + match.getString(R.string.live_events)));
        // home - away, in Persian digits, with the status and the minute; home on the left in every tab
        for (View tab : new View[]{lineups, stats, events})
            assertTrue(screen(tab.findViewById(R.id.top_container)).startsWith(team(9) + "\n۲ - ۰\nزنده\n۷۸'\n" + team(14)));
        // Minute 80 and a 3-0 score are stored under the monitor; toJsonTree turns the int array
        // into the JSON array [3,0].
        synchronized (ApiServer.store()) {
            ApiServer.store().find("matches", 1014).addProperty("time", "80");
            ApiServer.store().find("matches", 1014).add("score", new Gson().toJsonTree(new int[]{3, 0}));
        }

        // After the switch the events tab shows a different event and no longer shows the corner
        // text seen before.
        match.findViewById(R.id.incident_switch).performClick();
        AppDriver.waitFor(() -> screen(events).contains("خروج بازیکن") && !screen(events).contains("کرنر"));

        // the stats and events tabs poll while shown
        AppDriver.waitFor(() -> screen(events).contains("۳ - ۰\nزنده\n۸۰'") && screen(stats).contains("۳ - ۰\nزنده\n۸۰'"));
    }

    @Test
    public void matchWithoutStatsOrLineupsShowsEmptyTabs() throws Exception {
        // Team 10's match has not started: the stats and lineups headers show its 17:00 time and
        // the not-started status while the lists stay empty.
        FragmentActivity match = openFromLiveTab(10);
        View lineups = page(match, LineupTabFragment.class), stats = page(match, StatisticTabFragment.class);
        AppDriver.waitFor(() -> screen(stats).contains("۱۷:۰۰\nشروع نشده") && screen(lineups).contains("۱۷:۰۰\nشروع نشده"));
        assertEquals(0, ((RecyclerView) stats.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals(0, ((RecyclerView) lineups.findViewById(R.id.recycler_view)).getChildCount());
    }

    /** An event that names a player but no team shows in the events tab. */
    @Test
    public void eventWithAPlayerButNoTeamShows() throws Exception {
        // The event is added to 1014's details before the screen opens, so the first events
        // request already holds it; its third element is null.
        synchronized (ApiServer.store()) {
            ApiServer.store().find("match_details", 1014).getAsJsonArray("events")
                    .add(new Gson().fromJson("[\"77:10\",\"Yellow card\",null,\"هادی\",\"کارت زرد\"]", JsonArray.class));
        }
        View events = page(openFromLiveTab(9), LiveConnectionTabFragment.class);
        // The event's local label is shown with the player's name on the next line.
        AppDriver.waitFor(() -> screen(events).contains("کارت زرد\nهادی"));
    }

    /** Red cards, none for either team: neither bar gets a share. */
    @Test
    public void statNeitherTeamHasGivesNeitherBarAShare() throws Exception {
        View stats = page(openFromLiveTab(9), StatisticTabFragment.class);
        AppDriver.waitFor(() -> screen(stats).contains("کارت قرمز"));
        View redCards = MatchScreens.row(stats.findViewById(R.id.recycler_view), "کارت قرمز");
        // Settling lets the count-up animation end before the row's text and bars are read.
        MatchScreens.settle();
        assertEquals("0\nکارت قرمز\n0\n", screen(redCards));
        for (int bar : new int[]{R.id.team_one_progress, R.id.team_two_progress})
            assertEquals(0f, ((LinearLayout.LayoutParams) redCards.findViewById(bar).getLayoutParams()).weight, 0f);
    }

    /** Scrolled down and straight back while the values still count up: each row ends with its own values. */
    @Test
    @Config(qualifiers = "h480dp")
    public void statRowsScrolledAwayAndBackWhileCountingShowTheirOwnValues() throws Exception {
        // h480dp makes the list short, so scrolling 5000px unbinds rows and reuses their views.
        RecyclerView list = page(openFromLiveTab(9), StatisticTabFragment.class).findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        // a quick fling to the end and back: the rows bound on the way down are still counting up
        list.scrollBy(0, 5000);
        list.scrollBy(0, -5000);
        MatchScreens.settle();
        View shotsOnTarget = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows 2 and 3 once settled, not the values of a row that reused its view.
        assertEquals("2\nشوت در چارچوب\n3\n", screen(shotsOnTarget));
        assertEquals("0\nشوت خارج از چارچوب\n4\n", screen(list.findViewHolderForAdapterPosition(1).itemView));
        // The weights 8 and 12 keep the 2:3 ratio of the values and sum to 20.
        assertEquals(8f, ((LinearLayout.LayoutParams) shotsOnTarget.findViewById(R.id.team_one_progress).getLayoutParams()).weight, 0.01f);
        assertEquals(12f, ((LinearLayout.LayoutParams) shotsOnTarget.findViewById(R.id.team_two_progress).getLayoutParams()).weight, 0.01f);
    }

    @Test
    public void matchLeftWhileItsTabsLoadShowsThemOnReturn() throws Exception {
        main.get().findViewById(R.id.liveBtn).performClick();
        // Waits for the Live page to lay out a row before searching it.
        AppDriver.waitFor(() -> page(main.get(), LiveVitrinFragment.class) != null
                && ((RecyclerView) page(main.get(), LiveVitrinFragment.class).findViewById(R.id.recycler_view)).getChildCount() > 0);
        // 1009 (finished, 1 - 3, not polled); the user leaves the app before its tabs are answered
        MatchScreens.row(page(main.get(), LiveVitrinFragment.class).findViewById(R.id.recycler_view), team(1) + "\n۱ - ۳").performClick();
        // The centre is opened, paused and stopped while the test holds the store's monitor, so
        // its tab requests are made before leaving and answered only after the block.
        synchronized (ApiServer.store()) {
            centre = MatchScreens.open(main.get());
            centre.pause().stop();
        }
        // Restart and resume as Android would on return to the app.
        centre.restart().resume();
        FragmentActivity match = (FragmentActivity) centre.get();
        for (Class<? extends Fragment> tab : List.of(LineupTabFragment.class, StatisticTabFragment.class, LiveConnectionTabFragment.class))
            AppDriver.waitFor(() -> screen(page(match, tab).findViewById(R.id.top_container)).startsWith(team(1) + "\n۱ - ۳\nپایان بازی"));
    }
}
