/*
 * Robolectric tests of the standings tab, driven from the splash through AppDriver into
 * MainActivity, with ApiServer answering requests. The league filter that filter() saves in
 * RoozsportApplication.globalLeagueFilters before the tab opens decides which pages appear; with
 * none, the first test expects five league tabs. Pages and their data fill in asynchronously, so
 * tests poll with AppDriver.waitFor. The conditions use page(), which finds a page fragment's view
 * by its argument; tabs(), which lists TabLayout titles; and texts(), which flattens the visible
 * text. Two tests instead bind row adapters directly to Gson-parsed JSON.
 */
package com.melravan.roozsport.standing;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SplashActivity;
import com.melravan.roozsport.adapter.GroupRowAdapter;
import com.melravan.roozsport.adapter.PlayOffStandingRowAdapter;
import com.melravan.roozsport.adapter.StandingRowAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.fragment.GroupTreeStandingFragment;
import com.melravan.roozsport.fragment.StandingPageFragment;
import com.melravan.roozsport.model.GroupModel;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.MatchModel;
import com.melravan.roozsport.model.ParentStandingModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The standings tab: a tab per league, league tables, group stages and play-offs. */
@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

    @Before
    public void returningUserWithoutFilter() {
        // Same returning-user flag as the launch tests, committed before any launch; no filter is
        // added here, so each test sets its own.
        AppDriver.newProcess();
        RuntimeEnvironment.getApplication().getSharedPreferences("Tutorial Shared Preferences", 0).edit()
                .putBoolean("UserHasSelectedTeamsAndFields", true).commit();
    }

    @Test
    public void standingsTabShowsATabPerLeagueAndTheLeagueTable() throws Exception {
        MainActivity main = openStandingsTab();
        View standing = main.getSupportFragmentManager().findFragmentByTag("Standing Fragment").getView();
        // The tab strip and the season-11 table fill in separately, so both are awaited. split
        // drops the trailing empty piece, so five titles, each ending in a newline, give length 5.
        AppDriver.waitFor(() -> tabs(standing, R.id.tabs).split("\n").length == 5
                && texts(page(main, StandingPageFragment.class, "SEASON", 11)).contains("ذوب‌آهن"));
        // All five leagues, in exactly this order, each title ended by the newline that tabs()
        // adds.
        assertEquals("لیگ برتر خلیج فارس\nلیگ برتر انگلیس\nلیگ قهرمانان اروپا\nلیگ قهرمانان آسیا\nجام حذفی\n", tabs(standing, R.id.tabs));
        // Title, then the leader's row: position, team, played, won, drawn, lost, scored, allowed, difference, points.
        assertTrue(texts(page(main, StandingPageFragment.class, "SEASON", 11))
                .startsWith("لیگ برتر خلیج فارس\n۱\nذوب‌آهن\n۱۱\n۱۰\n۰\n۱\n۲۴\n۵\n۱۹\n۳۰\n۲\n"));
        // Once the table is in, the shared progress bar must be hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void cupTabShowsGroupsAndPlayOffAndThePickerSwitchesStage() throws Exception {
        // Filtering to competition 4 alone leaves a single league tab and a
        // GroupTreeStandingFragment page for it.
        filter(4);
        MainActivity main = openStandingsTab();
        AppDriver.waitFor(() -> page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 4) != null);
        View cup = page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 4);
        // Waits until both tab strips and both pagers have content, since each part of the cup
        // page fills in on its own.
        AppDriver.waitFor(() -> tabs(cup, R.id.group_tabs).length() > 0 && tabs(cup, R.id.tree_like_tabs).length() > 0
                && texts(cup).contains("یوکوهاما") && texts(cup.findViewById(R.id.group_view_pager)).contains("۱\nتراکتور\n")
                && texts(cup.findViewById(R.id.tree_like_view_pager)).contains("النصر\n۰\n"));
        assertEquals("لیگ قهرمانان آسیا\n", tabs(main.getSupportFragmentManager().findFragmentByTag("Standing Fragment").getView(), R.id.tabs));
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());
        // The group tabs and the picker button show the first group stage, with its groups B then
        // A.
        assertEquals("گروه B\nگروه A\n", tabs(cup, R.id.group_tabs));
        assertEquals("مرحله گروهی غرب", ((TextView) cup.findViewById(R.id.round_selection_button)).getText().toString());
        assertTrue(texts(cup.findViewById(R.id.group_view_pager)).contains("۱\nتراکتور\n۶\n۵\n۱\n۰\n۱۲\n۲\n۱۰\n۱۶\n"));
        assertEquals("فینال\nنیمه‌نهایی\nیک چهارم نهایی\n", tabs(cup, R.id.tree_like_tabs));
        // A finished quarter-final shows its score; a scheduled one (null value) shows none yet.
        String playOff = texts(cup.findViewById(R.id.tree_like_view_pager));
        assertTrue(playOff.contains("تراکتور\n۲\nالنصر\n۰\n") && playOff.contains("یوکوهاما\nشانگهای‌پورت\n"));

        cup.findViewById(R.id.round_selection_button).performClick();
        // The dialog's NumberPicker is awaited until its maximum is 1, meaning two stages at
        // indexes 0 and 1.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_recycler_view)).getMaxValue() == 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.date_picker_recycler_view)).setValue(1);
        // Submitting index 1 must swap in the second stage's groups, D then C, and rename the
        // button.
        picker.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitFor(() -> tabs(cup, R.id.group_tabs).equals("گروه D\nگروه C\n") && texts(cup).contains("جوهور"));
        assertEquals("مرحله گروهی شرق", ((TextView) cup.findViewById(R.id.round_selection_button)).getText().toString());
    }

    /** What a season holds picks the cards: its group stages, its play-off stage's rounds, its tables. */
    @Test
    public void seasonStagesAndTablesDecideWhatEachPageShows() throws Exception {
        // Removing standings entry 1 leaves league season 11 without a table, which the wait below
        // expects as a hidden page.
        ApiServer.store().remove("standings", 1);
        // Three competitions: 1 is a league season, 3 has a group stage and play-offs, and 5 has
        // play-offs only, as the assertions below show.
        filter(1, 3, 5);
        MainActivity main = openStandingsTab();
        // Waits for all three pages to settle: the season page hidden, and filled tab strips on
        // the cards read below.
        AppDriver.waitFor(() -> page(main, StandingPageFragment.class, "SEASON", 11) != null
                && page(main, StandingPageFragment.class, "SEASON", 11).getVisibility() == View.GONE
                && tabs(page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 3), R.id.tree_like_tabs).length() > 0
                && tabs(page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 3), R.id.group_tabs).length() > 0
                && tabs(page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 5), R.id.tree_like_tabs).length() > 0);
        View champions = page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 3);
        View cup = page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 5);
        // One group stage: its groups, no picker; the play-off card holds only the knock-out rounds.
        assertEquals(8, tabs(champions, R.id.group_tabs).split("\n").length);
        assertEquals(View.GONE, champions.findViewById(R.id.round_selection_button).getVisibility());
        assertEquals("فینال\nنیمه‌نهایی\nیک چهارم نهایی\nیک هشتم نهایی\n", tabs(champions, R.id.tree_like_tabs));
        // A cup with no group stage shows the play-off card alone.
        assertEquals(View.GONE, cup.findViewById(R.id.group_parent_container).getVisibility());
        assertEquals(View.VISIBLE, cup.findViewById(R.id.tree_like_parent_container).getVisibility());
        // A league season with no table yet hides its page and leaves no progress bar behind.
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Cells land in their columns by id, in any order; an unknown column is ignored. */
    @Test
    public void cellsLandInTheirColumnsWhateverTheirOrder() {
        // Cells arrive in reverse column order with an extra xg column. Values 1 to 8 show each
        // one landing in its column: mp, won, draw, lost, goals scored, goals allowed, goals diff,
        // points. The xg value 9 must appear nowhere.
        String row = "{\"participant\":{\"id\":7,\"local_name\":\"Team\",\"logo\":\"\"},\"cells\":["
                + "{\"column_id\":\"pts\",\"value\":\"8\"},{\"column_id\":\"xg\",\"value\":\"9\"},{\"column_id\":\"goals_diff\",\"value\":\"7\"},"
                + "{\"column_id\":\"goals_allowed\",\"value\":\"6\"},{\"column_id\":\"goals_scored\",\"value\":\"5\"},{\"column_id\":\"lost\",\"value\":\"4\"},"
                + "{\"column_id\":\"draw\",\"value\":\"3\"},{\"column_id\":\"won\",\"value\":\"2\"},{\"column_id\":\"mp\",\"value\":\"1\"}]}";
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both adapters get the same row, wrapped as each model expects: rows at the top for
        // ParentStandingModel, under standing for GroupModel. Each is created and bound at
        // position 0, as a RecyclerView would.
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> adapter : Arrays.<RecyclerView.Adapter<RecyclerView.ViewHolder>>asList(
                new StandingRowAdapter(parent.getContext(), new Gson().fromJson("{\"rows\":[" + row + "]}", ParentStandingModel.class)),
                new GroupRowAdapter(parent.getContext(), new Gson().fromJson("{\"standing\":{\"rows\":[" + row + "]}}", GroupModel.class)))) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, 0);
            // The leading 1 is the row's position, not a cell; then come the name and the eight
            // values, all in Persian digits.
            assertEquals("۱\nTeam\n۱\n۲\n۳\n۴\n۵\n۶\n۷\n۸\n", texts(holder.itemView));
        }
    }

    private static MainActivity openStandingsTab() throws Exception {
        MainActivity main = (MainActivity) AppDriver.next(AppDriver.launch(SplashActivity.class));
        // The news tab's answer hides the progress bar; the standings tab's own use of it is checked after.
        AppDriver.waitFor(() -> main.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // settingBtn is the button whose click brings up the fragment tagged Standing Fragment, as
        // the next wait checks.
        main.findViewById(R.id.settingBtn).performClick();
        AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Standing Fragment") != null);
        return main;
    }

    /** Saves a league filter as the filter screen does: the server's leagues, picked by id. */
    private static void filter(int... ids) throws Exception {
        // A synchronous call through the app's own Retrofit client. Leagues are added in the
        // server's list order whatever the order of ids; an id the server lacks adds nothing, and
        // a repeated id adds the league twice. Each test calls this before opening the tab.
        for (LeagueModel league : ApiClient.getClient().create(ApiInterface.class).requestCompetitions(1).execute().body().getLeagueModelList())
            for (int id : ids)
                if (league.getCompetitionId() == id)
                    RoozsportApplication.globalLeagueFilters.add(league);
    }

    /** The view of the standings page fragment of the given class whose argument key holds value. */
    private static View page(MainActivity main, Class<? extends Fragment> type, String key, int value) {
        // Returns null while the standings fragment, the matching page or its view does not exist
        // yet, which is why the waits check for null first; a missing argument reads as 0 from
        // getInt.
        Fragment standing = main.getSupportFragmentManager().findFragmentByTag("Standing Fragment");
        if (standing != null)
            for (Fragment page : standing.getChildFragmentManager().getFragments())
                if (type.isInstance(page) && page.getArguments().getInt(key) == value && page.getView() != null)
                    return page.getView();
        return null;
    }

    private static String tabs(View root, int id) {
        StringBuilder titles = new StringBuilder();
        // No root, or no TabLayout with that id, gives an empty string, so length() > 0 serves as
        // a readiness check.
        TabLayout tabs = root == null ? null : (TabLayout) root.findViewById(id);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++)
            titles.append(tabs.getTabAt(i).getText()).append('\n');
        return titles.toString();
    }

    /** The non-empty texts under view, one per line, in layout order. */
    private static String texts(View view) {
        // Walks depth-first. A TextView, Buttons included, ends its branch, and an empty text adds
        // nothing, so an unset score leaves no blank line.
        if (view == null)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + "\n" : "";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }

    /** A play-off card bound again to a match with no result entry shows no score from its last match. */
    @Test
    public void playOffCardForAMatchWithoutAResultShowsNoEarlierScore() {
        // The first match carries results 2 and 1; the second has empty results lists.
        String played = "{\"home\":{\"team\":{\"local_name\":\"A\"},\"results\":[{\"name\":\"result\",\"value\":\"2\"}]},"
                + "\"away\":{\"team\":{\"local_name\":\"B\"},\"results\":[{\"name\":\"result\",\"value\":\"1\"}]}}";
        String none = "{\"home\":{\"team\":{\"local_name\":\"C\"},\"results\":[]},\"away\":{\"team\":{\"local_name\":\"D\"},\"results\":[]}}";
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        PlayOffStandingRowAdapter adapter = new PlayOffStandingRowAdapter(parent.getContext(),
                Arrays.asList(new Gson().fromJson(played, MatchModel.class), new Gson().fromJson(none, MatchModel.class)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("A\n۲\nB\n۱\n", texts(holder.itemView));
        // Binding the same holder to the second match must clear the scores left from the first,
        // leaving only the two names.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("C\nD\n", texts(holder.itemView));
    }

    /** The stage picker's submit, tapped before the season's stages arrive, leaves the picker open and the stage as it was. */
    @Test
    public void stagePickerSubmittedBeforeItsStagesArriveKeepsTheStage() throws Exception {
        filter(4);
        MainActivity main = openStandingsTab();
        // Waits only for the button to be visible, not for the picker's range as the cup test
        // does, then taps and submits at once.
        AppDriver.waitFor(() -> page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 4) != null
                && page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 4).findViewById(R.id.round_selection_button).getVisibility() == View.VISIBLE);
        View cup = page(main, GroupTreeStandingFragment.class, "COMPETITION_ID", 4);
        cup.findViewById(R.id.round_selection_button).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.submit_btn).performClick();
        // The dialog must stay open, and the button must keep the first stage's name.
        assertTrue(picker.isShowing());
        assertEquals("مرحله گروهی غرب", ((TextView) cup.findViewById(R.id.round_selection_button)).getText().toString());
    }
}
