/*
 * Tests the tag-news page: NewsDetailActivity for news 50 is launched from the News.detail intent,
 * its last keyword is tapped, and SharedActivity lists that keyword's news by cursor. The first
 * test pages to the end, checks the FAB showing and hiding with scroll direction, scrolls to top
 * and refreshes. The second stops ApiServer while the second page is requested and expects that
 * page to load on a later scroll.
 */
package com.melravan.roozsport.news;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.fragment.TagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagNewsTest {

    @Test
    public void keywordOpensItsNewsByCursorWithRefreshAndTheFabToTop() throws Exception {
        AppDriver.newProcess();
        // 28 soccer news carry the tag; 10 more let the FAB (past row 30) show
        for (int i = 0; i < 10; i++)
            ApiServer.store().add("news", "{\"id\": " + (100 + i) + ", \"title\": \"t" + i + "\", \"abstract\": \"\", \"agency\": \"a\","
                    + " \"category\": \"iran_soccer\", \"ago\": " + (20000 + i) + ", \"views\": 1, \"likes\": 0, \"keywords\": [\"لیگ برتر\"]}");
        NewsDetailActivity detail = AppDriver.launch(NewsDetailActivity.class, News.detail(50));
        ViewGroup keywords = detail.findViewById(R.id.fragment_online_news_detail_keywords);
        // Four children are awaited so the keyword views exist before one is tapped by index.
        AppDriver.waitFor(() -> keywords.getChildCount() == 4);
        // the label, then ملوان, چادرملو, لیگ برتر
        keywords.getChildAt(3).performClick();
        Activity shared = AppDriver.next(detail);
        assertTrue(shared instanceof SharedActivity);
        RecyclerView list = shared.findViewById(R.id.recycler);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The page shows the keyword wrapped in quotes.
        assertTrue(AppDriver.screen(shared).contains("\"لیگ برتر\""));
        News.loadMore(list);
        // 38 is the first page of 20 plus the remaining 18 tagged news.
        assertEquals(38, list.getAdapter().getItemCount());

        // shows past row 30, hides near the top, and shows again
        View fab = shared.findViewById(R.id.fab);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        for (int dy : new int[]{100000, -100000, 100000}) {
            list.scrollBy(0, dy);
            // The check parses as (dy > 0) == (shown and not translated): after a downward scroll
            // the FAB must be fully shown, after an upward one it must not be.
            AppDriver.waitFor(() -> dy > 0 == (News.shown(fab) && fab.getTranslationY() == 0));
        }
        fab.performClick();
        AppDriver.waitFor(() -> rows.findFirstVisibleItemPosition() == 0);

        ((TagFragment) ((FragmentActivity) shared).getSupportFragmentManager().findFragmentByTag("Tag Fragment Page")).onRefresh();
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aPageLostToTheNetworkLoadsOnTheNextScroll() throws Exception {
        AppDriver.newProcess();
        NewsDetailActivity detail = AppDriver.launch(NewsDetailActivity.class, News.detail(50));
        ViewGroup keywords = detail.findViewById(R.id.fragment_online_news_detail_keywords);
        AppDriver.waitFor(() -> keywords.getChildCount() == 4);
        keywords.getChildAt(3).performClick();
        Activity shared = AppDriver.next(detail);
        RecyclerView list = shared.findViewById(R.id.recycler);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // the server is out of reach while the second page is asked for
        int port = java.net.URI.create(ApiServer.baseUrl()).getPort();
        ApiServer.stop();
        try {
            list.scrollBy(0, 100000);
            // A hidden toolbar progress bar marks the failed page request as finished.
            AppDriver.waitFor(() -> !News.shown(shared.findViewById(R.id.toolbar_progress_bar)));
        } finally {
            // Restarting in finally brings the server back even when the wait fails.
            ApiServer.start(port);
        }
        // Moving up first gives the list room to scroll, so the scroll in loadMore is a real
        // scroll that can trigger the page load again.
        list.scrollBy(0, -200);
        News.loadMore(list);
        // 28 is all tagged news, 20 plus 8: the lost page is fetched once, with nothing doubled or
        // skipped.
        assertEquals(28, list.getAdapter().getItemCount());
    }
}
