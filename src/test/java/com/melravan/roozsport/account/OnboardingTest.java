/*
 * Follows a first run through the tutorial's pages: the leagues list, a league's teams, the search
 * box, the fab that confirms a pick, the selected-teams page and the submit that saves the choice.
 * It then checks the saved choice on the next start. Other tests cover paged loading of leagues
 * and teams against ApiServer: paging to the last page without repeats, a page the server refused
 * being asked for again, and pull-to-refresh. The helpers always look up the list in the fragment
 * now in main_frame, because a tap can replace that fragment. Row positions and counts rest on the
 * seed data: five leagues, and the third league's 32 teams served 20 per page.
 */
package com.melravan.roozsport.account;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SplashActivity;
import com.melravan.roozsport.activity.TutorialActivity;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.CompetitionFragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** First run: the tutorial, leagues, teams, the selected teams page, and the saved choice on the next start. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void firstRun() {
        AppDriver.newProcess();
        // a new process: SplashActivity fills this list once per start
        RoozsportApplication.globalSelectedTeams.clear();
    }

    private static RecyclerView list(Activity activity) {
        // Looked up on each call, because the fragment in main_frame, and so the list, changes as
        // the user moves between pages.
        return AppDriver.page(activity).findViewById(R.id.recycler_view);
    }

    private static void waitForRows(Activity activity, int count) throws Exception {
        // Waits for an exact count, so a page loaded twice makes the wait time out rather than
        // pass.
        AppDriver.waitFor(() -> list(activity).getAdapter().getItemCount() == count);
    }

    /** Scrolls the row into view, as a user would, and lets the list react. */
    private static View row(Activity activity, int position) {
        // Scrolling brings the row into layout so findViewHolderForAdapterPosition can find it;
        // scrolling to the last row is also what makes the list ask for its next page.
        list(activity).scrollToPosition(position);
        AppDriver.pass(300);
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        // Two seconds of app time cover the page changes and animations a tap starts.
        AppDriver.pass(2000);
    }

    private static Activity tutorialLeagues() throws Exception {
        Activity tutorial = AppDriver.next(AppDriver.launch(SplashActivity.class));
        assertTrue(tutorial instanceof TutorialActivity);
        // The tutorial's first page must show three indicator dots and a banner image before
        // beginBtn is tapped.
        assertEquals(3, ((ViewGroup) tutorial.findViewById(R.id.indicator)).getChildCount());
        assertNotNull(((ImageView) tutorial.findViewById(R.id.banner_image_container)).getDrawable());
        tap(tutorial.findViewById(R.id.beginBtn));
        // The list is null until the leagues page has replaced the first tutorial page, so the
        // check guards against it first.
        AppDriver.waitFor(() -> list(tutorial) != null && list(tutorial).getAdapter().getItemCount() > 0);
        return tutorial;
    }

    @Test
    public void firstRunPicksTeamsSavesThemAndTheNextStartOpensMainWithThem() throws Exception {
        Activity tutorial = tutorialLeagues();
        // Row 2 is a league whose teams arrive 20 per page; scrolling to row 19 brings the second
        // page, which makes 32 rows in all.
        tap(row(tutorial, 2));
        waitForRows(tutorial, 20);
        row(tutorial, 19);
        waitForRows(tutorial, 32);
        // Picks the first team; the selected-teams page later lists it first.
        tap(row(tutorial, 0));
        ((SearchView) AppDriver.page(tutorial).findViewById(R.id.searchView)).setQuery("کپنهاگ", false);
        // The search narrows the list to a single row, the team that is then picked.
        waitForRows(tutorial, 1);
        tap(row(tutorial, 0));
        // The fab confirms both picks into the app's global selected-teams list.
        tap(AppDriver.page(tutorial).findViewById(R.id.fab));
        assertEquals(2, RoozsportApplication.globalSelectedTeams.size());

        tap(tutorial.findViewById(R.id.selected_teams));
        assertTrue(AppDriver.screen(tutorial).contains("آرسنال\nکپنهاگ\n"));
        // Unpicking the first listed team and confirming with the fab leaves only the searched
        // team.
        tap(row(tutorial, 0));
        tap(AppDriver.page(tutorial).findViewById(R.id.fab));
        assertEquals(1, RoozsportApplication.globalSelectedTeams.size());

        // Submit saves the choice as a JSON array under USER_SELECTED_TEAMS and moves on to
        // MainActivity; the remaining team has id 67.
        tap(AppDriver.page(tutorial).findViewById(R.id.submit_button));
        assertTrue(AppDriver.next(tutorial) instanceof MainActivity);
        JSONArray saved = new JSONArray(tutorial.getSharedPreferences("Tutorial Shared Preferences", 0)
                .getString("USER_SELECTED_TEAMS", null));
        assertEquals(1, saved.length());
        assertEquals(67, saved.getJSONObject(0).getInt("id"));

        // Clearing the global list acts as a new process, so the next start must rebuild it from
        // the saved preference with the team marked selected.
        RoozsportApplication.globalSelectedTeams.clear();
        assertTrue(AppDriver.next(AppDriver.launch(SplashActivity.class)) instanceof MainActivity);
        assertEquals(1, RoozsportApplication.globalSelectedTeams.size());
        assertEquals("کپنهاگ", RoozsportApplication.globalSelectedTeams.get(0).getTeamLocalName());
        assertTrue(RoozsportApplication.globalSelectedTeams.get(0).isSelected());
    }

    @Test
    public void leaguesPageOnToTheLastPageWithoutRepeats() throws Exception {
        // Adds 120 leagues to the seed's five, making 125. With 60 per page, the list grows 60,
        // 120, 125 as each last row is reached.
        for (int id = 6; id <= 125; id++)
            ApiServer.store().add("competitions", "{\"id\":" + id + ",\"name\":\"League " + id + "\",\"local_name\":\"لیگ "
                    + id + "\",\"type\":\"cup\",\"seasons\":[],\"logo\":\"/media/competitions/" + id + ".png\"}");
        Activity tutorial = tutorialLeagues();
        waitForRows(tutorial, 60);
        row(tutorial, 59);
        waitForRows(tutorial, 120);
        row(tutorial, 119);
        waitForRows(tutorial, 125);
        row(tutorial, 124);
        // One more second after scrolling to the last row, and the count is still 125: the end of
        // the list asks for no repeated page.
        long settle = System.currentTimeMillis() + 1000;
        AppDriver.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(125, list(tutorial).getAdapter().getItemCount());
    }

    /** Back on a league's teams, unpicking the saved team leaves none picked (no fab); picking another offers the fab. */
    @Test
    public void unpickingTheSavedTeamHidesTheFabAndPickingAnotherShowsIt() throws Exception {
        Activity tutorial = tutorialLeagues();
        tap(row(tutorial, 2));
        waitForRows(tutorial, 20);
        tap(row(tutorial, 0));
        tap(AppDriver.page(tutorial).findViewById(R.id.fab));
        // After the fab the leagues page returns with the selected-teams button visible.
        AppDriver.waitFor(() -> tutorial.findViewById(R.id.selected_teams).getVisibility() == View.VISIBLE
                && list(tutorial).getAdapter().getItemCount() > 0);
        tap(row(tutorial, 2));
        waitForRows(tutorial, 20);
        View fab = AppDriver.page(tutorial).findViewById(R.id.fab);
        // Back in the same league, row 0 is the saved team, shown as picked. Unpicking it leaves
        // no pick, so the fab hides.
        tap(row(tutorial, 0));
        assertEquals(View.GONE, fab.getVisibility());
        tap(row(tutorial, 1));
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    private static void addLeagues(int last) {
        for (int id = 6; id <= last; id++)
            ApiServer.store().add("competitions", "{\"id\":" + id + ",\"name\":\"League " + id + "\",\"local_name\":\"لیگ "
                    + id + "\",\"type\":\"cup\",\"seasons\":[],\"logo\":\"/media/competitions/" + id + ".png\"}");
    }

    /** A page the server refused is asked for again when the user scrolls to the end once more, leagues and teams alike. */
    @Test
    public void aRefusedPageLoadsOnTheNextScroll() throws Exception {
        // Five seed leagues plus ids 6 to 65 make 65, a full page of 60 and a second page of 5.
        addLeagues(65);
        Activity tutorial = tutorialLeagues();
        waitForRows(tutorial, 60);
        ApiServer.setFailing(true);
        row(tutorial, 59);
        // With the server failing, the request for the second page is refused; the refresh
        // indicator showing marks that the answer has arrived.
        AppDriver.waitFor(() -> ((SwipeRefreshLayout) AppDriver.page(tutorial).findViewById(R.id.refresh_layout)).isRefreshing());
        ApiServer.setFailing(false);
        // Scrolling to the top and back to the last row is the second scroll to the end that asks
        // for the page again.
        row(tutorial, 0);
        row(tutorial, 59);
        waitForRows(tutorial, 65);

        tap(row(tutorial, 2));
        waitForRows(tutorial, 20);
        ApiServer.setFailing(true);
        row(tutorial, 19);
        // On the teams list a refused page is marked by the progress bar hiding again.
        AppDriver.waitFor(() -> tutorial.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ApiServer.setFailing(false);
        row(tutorial, 0);
        // The same scroll back and forth retries the teams page, bringing the total to 32.
        row(tutorial, 19);
        waitForRows(tutorial, 32);
    }

    /** Pulling to refresh after scrolling shows each league as the server now lists it. */
    @Test
    public void aRefreshShowsTheLeaguesAsTheServerNowListsThem() throws Exception {
        // Twenty-five leagues fit in the first page, so the refresh reloads them all in one
        // request.
        addLeagues(25);
        Activity tutorial = tutorialLeagues();
        waitForRows(tutorial, 25);
        row(tutorial, 24);
        // League 1 is removed from the server after the list is shown. onRefresh is called
        // directly instead of by a pull gesture.
        ApiServer.store().remove("competitions", 1);
        ((CompetitionFragment) ((FragmentActivity) tutorial).getSupportFragmentManager().findFragmentById(R.id.main_frame)).onRefresh();
        waitForRows(tutorial, 24);
        // Each row's text must equal the store's league at the same index, so no removed or
        // shifted row may remain.
        for (int i = 0; i < 24; i++)
            assertEquals(ApiServer.store().list("competitions").get(i).get("local_name").getAsString() + "\n", AppDriver.screen(row(tutorial, i)));
    }
}
