/*
 * Tests the main news feed of MainActivity against the ApiServer store: cursor paging with ad rows
 * mixed in, the end of the data, the scroll-to-top FAB, refresh, the view-order menu that cycles
 * row layouts and saves the choice, the error text when requests fail, and row binding after a
 * refresh. Each test starts from a new AppDriver process. Counts combine news rows and ad rows, so
 * expected sizes are news plus ads.
 */
package com.melravan.roozsport.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.adapter.NewsAdapter;
import com.melravan.roozsport.fragment.NewsFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @Before
    public void api() {
        AppDriver.newProcess();
    }

    /** Rows of the list that are ads (NewsAdapter's ad row type). */
    private static int ads(RecyclerView list) {
        int ads = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (list.getAdapter().getItemViewType(i) == MainActivity.BANNER_VIEW)
                ads++;
        return ads;
    }

    @Test
    public void feedPagesByCursorWithTheirAdsRefreshesAndScrollsToTop() throws Exception {
        MainActivity main = News.main();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        String newest = ApiServer.store().find("news", 50).get("title").getAsString();
        // Waiting for record 50's title ensures the first page has been bound before the counts
        // are read.
        AppDriver.waitFor(() -> AppDriver.screen(main).contains(newest));
        // 20 news and both ads of the page, placed among them
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(2, ads(list));
        // The first ad sits at adapter position 6, after six news rows.
        assertEquals(MainActivity.BANNER_VIEW, list.getAdapter().getItemViewType(6));
        News.loadMore(list);
        News.loadMore(list);
        // 45 soccer news, 2 ads a page; the end marker gives nothing more
        assertEquals(51, list.getAdapter().getItemCount());
        assertEquals(6, ads(list));
        // A further scroll past the end asks again; the wait for the hidden progress bar makes
        // sure that request finished before checking that the count stayed at 51.
        list.scrollBy(0, 100000);
        AppDriver.waitFor(() -> !main.findViewById(R.id.progress_bar).isShown());
        assertEquals(51, list.getAdapter().getItemCount());

        View fab = main.findViewById(R.id.fab);
        // The FAB shows only after the list has been scrolled far down, so it is awaited before
        // the tap.
        AppDriver.waitFor(() -> News.shown(fab));
        fab.performClick();
        AppDriver.waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);

        // Calling onRefresh on the fragment instance directly skips the swipe gesture; the feed
        // falls back to its first page of 22 rows.
        NewsFragment.getInstance().onRefresh();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertTrue(AppDriver.screen(main).contains(newest));
    }

    @Test
    public void viewOrderCyclesListBannerHeadlineAndKeepsTheChoice() throws Exception {
        MainActivity main = News.main();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Expected holders and saved types run in parallel: starting from the list layout, taps go
        // banner, headline, then back to list.
        Class<?>[] rows = {NewsAdapter.BannerNewsViewHolder.class, NewsAdapter.HeadlineNewsViewHolder.class,
                NewsAdapter.ListNewsViewHolder.class};
        int[] types = {MainActivity.BANNER_VIEW, MainActivity.HEADLINE_VIEW, MainActivity.LIST_VIEW};
        for (int i = 0; i < 3; i++) {
            toolbar.getMenu().performIdentifierAction(R.id.action_view_order, 0);
            AppDriver.waitFor(() -> list.getChildCount() > 0);
            assertEquals(rows[i], list.findViewHolderForAdapterPosition(0).getClass());
            // The choice is stored as the view-type constant under layout_view_type in
            // APP_CONFIG_FILE, checked after each tap.
            assertEquals(types[i], main.getSharedPreferences("APP_CONFIG_FILE", 0).getInt("layout_view_type", 0));
        }
    }

    @Test
    public void failedRequestShowsTheConnectionMessage() throws Exception {
        // Failing is set before launch so the very first feed request fails.
        ApiServer.setFailing(true);
        MainActivity main = News.main();
        String message = main.getString(R.string.connection_server_error);
        AppDriver.waitFor(() -> AppDriver.screen(main).contains(message));
    }

    @Test
    public void refreshWithANewerNewsShowsEachRowItsOwnNews() throws Exception {
        MainActivity main = News.main();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Scrolling down and back first makes rows bind and recycle before the refresh, so stale
        // holders can show up in the check below.
        list.scrollBy(0, 1500);
        list.scrollBy(0, -100000);
        // Record 200 has ago 1, so it becomes the newest item and shifts every row by one after
        // refresh.
        ApiServer.store().add("news", "{\"id\": 200, \"title\": \"تازه\", \"abstract\": \"\", \"agency\": \"a\","
                + " \"category\": \"iran_soccer\", \"ago\": 1, \"views\": 1, \"likes\": 0}");
        NewsFragment.getInstance().onRefresh();
        AppDriver.waitFor(() -> AppDriver.screen(main).contains("تازه"));
        // going down the page, no news shows twice
        Set<String> titles = new HashSet<>();
        for (int row = 0; row < 22; row++) {
            // The copy is effectively final so the lambda can capture it.
            int at = row;
            list.scrollToPosition(at);
            AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
            TextView title = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.news_title_view);
            // Ad rows have no news_title_view, so they are skipped; the title is the failure
            // message, naming the repeated news.
            if (title != null)
                assertTrue(title.getText().toString(), titles.add(title.getText().toString()));
        }
    }
}
