/*
 * Opens the league filter from MainActivity's live tab and checks that the live list then keeps
 * only the leagues chosen. A second test checks that a filter page the server refused loads on the
 * next scroll to the end. The activity lifecycle is stepped by hand around the filter screen: main
 * is paused and stopped while the filter is open, and restarted and resumed after the filter is
 * submitted. Qualifier h1000dp gives a tall screen, so all five seed leagues are laid out at once.
 */
package com.melravan.roozsport.match;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.fragment.LiveVitrinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.api.ApiServer;

import static com.melravan.roozsport.AppDriver.screen;
import static com.melravan.roozsport.match.MatchScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class LeagueFilterTest {

    private static String league(int id) {
        return ApiServer.store().find("competitions", id).get("local_name").getAsString();
    }

    @Test
    public void filterFromTheLiveTabKeepsOnlyTheLeaguesTapped() throws Exception {
        ActivityController<MainActivity> main = MatchScreens.main();
        main.get().findViewById(R.id.liveBtn).performClick();
        // The live page appears only after the tab click, and its list is filled from the server,
        // so both are waited for.
        AppDriver.waitFor(() -> page(main.get(), LiveVitrinFragment.class) != null
                && screen(page(main.get(), LiveVitrinFragment.class)).contains(league(1)));
        page(main.get(), LiveVitrinFragment.class).findViewById(R.id.league_filter_btn).performClick();
        ActivityController<? extends Activity> filter = MatchScreens.open(main.get());
        // Mirrors Android: the activity beneath is paused and stopped while the filter covers it.
        main.pause().stop();

        RecyclerView leagues = filter.get().findViewById(R.id.recycler_view);
        // The five seed leagues must all be laid out as rows before they are tapped.
        AppDriver.waitFor(() -> leagues.getChildCount() == 5);
        // Premier League and Pro League on, then Pro League off again
        MatchScreens.row(leagues, league(2)).performClick();
        MatchScreens.row(leagues, league(1)).performClick();
        // A second tap on the same row clears it, leaving league 2 as the only choice.
        MatchScreens.row(leagues, league(1)).performClick();
        filter.get().findViewById(R.id.submit_btn).performClick();
        assertTrue(filter.get().isFinishing());
        filter.pause();
        // The filter is paused before main restarts and resumes, the order Android uses when
        // returning to the activity beneath.
        main.restart().resume();
        MatchScreens.close(filter);

        RecyclerView list = page(main.get(), LiveVitrinFragment.class).findViewById(R.id.recycler_view);
        // The first row of the live list must now belong to league 2.
        AppDriver.waitFor(() -> list.getChildCount() > 0 && screen(list.getChildAt(0)).startsWith(league(2)));
        // None of the other seed leagues may keep a row in the filtered list.
        for (int other : new int[]{1, 3, 4, 5})
            assertNull(MatchScreens.row(list, league(other)));
        MatchScreens.close(main);
    }

    /** A page the server refused is asked for again when the user scrolls to the end once more. */
    @Test
    public void aRefusedPageLoadsOnTheNextScroll() throws Exception {
        ActivityController<MainActivity> main = MatchScreens.main();
        // Sixty leagues are added to the seed's five, making 65: a first page of 60 and a second
        // page of 5.
        for (int id = 6; id <= 65; id++)
            ApiServer.store().add("competitions", "{\"id\":" + id + ",\"name\":\"League " + id + "\",\"local_name\":\"لیگ " + id
                    + "\",\"type\":\"cup\",\"seasons\":[],\"logo\":\"/media/competitions/" + id + ".png\"}");
        main.get().findViewById(R.id.liveBtn).performClick();
        AppDriver.waitFor(() -> page(main.get(), LiveVitrinFragment.class) != null);
        page(main.get(), LiveVitrinFragment.class).findViewById(R.id.league_filter_btn).performClick();
        ActivityController<? extends Activity> filter = MatchScreens.open(main.get());
        main.pause().stop();

        RecyclerView leagues = filter.get().findViewById(R.id.recycler_view);
        View progress = filter.get().findViewById(R.id.progress_bar_container);
        // The first page is complete only when 60 rows are listed and the progress container has
        // hidden.
        AppDriver.waitFor(() -> leagues.getAdapter().getItemCount() == 60 && progress.getVisibility() == View.GONE);
        ApiServer.setFailing(true);
        leagues.scrollToPosition(59);
        // With the server failing, the scroll to the last row asks for the second page and is
        // refused; the progress container hiding marks the end of that request.
        AppDriver.waitFor(() -> leagues.findViewHolderForAdapterPosition(59) != null && progress.getVisibility() == View.GONE);
        ApiServer.setFailing(false);
        MatchScreens.row(leagues, league(1));
        // Scrolling to the end again asks once more for the page that was refused, which now
        // succeeds.
        leagues.scrollToPosition(59);
        AppDriver.waitFor(() -> leagues.getAdapter().getItemCount() == 65);
        // League 65 is shown as a row whose only text is its name.
        assertEquals(league(65), screen(MatchScreens.row(leagues, league(65))).trim());
        MatchScreens.close(filter);
        MatchScreens.close(main);
    }
}
