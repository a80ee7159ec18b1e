/*
 * Checks the main screen's video tab. Its first row must be news 50, the newest video news, with
 * its play icon visible. After a visit to the news tab and back, the same row must come first and
 * open NewsDetailActivity with NEWS_ID "50". A second test adds ten video news, sees a first page
 * of 20, has the next page refused, and expects 22 rows after a later scroll.
 */
package com.melravan.roozsport.media;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    /**
     * Taps the video tab, runs 100 ms of animation, waits for rows, and asserts the first row's
     * title before returning the row; called a second time, it checks the tab again after a
     * return.
     */
    private static View firstRow(MainActivity main, String title) throws Exception {
        main.findViewById(R.id.videoBtn).performClick();
        Media.run(100);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals(title, ((TextView) row.findViewById(R.id.news_title_view)).getText().toString());
        return row;
    }

    @Test
    public void videosTabShowsTheNewestVideoNewsFirstAlsoOnReturnAndARowOpensItsDetail() throws Exception {
        MainActivity main = Media.start();
        String newest = ApiServer.store().find("news", 50).get("title").getAsString(); // the newest news with a video
        assertEquals(View.VISIBLE, firstRow(main, newest).findViewById(R.id.play_icon).getVisibility());
        main.findViewById(R.id.newsBtn).performClick();
        firstRow(main, newest).findViewById(R.id.root_view).performClick();
        // The detail starts only after the row's pulse, so the looper is advanced 500 ms before
        // the next activity is read.
        Media.run(500); // the row's pulse
        Activity detail = AppDriver.next(main);
        assertTrue(detail instanceof NewsDetailActivity);
        assertEquals("50", detail.getIntent().getStringExtra("NEWS_ID"));
    }

    @Test
    public void aRefusedPageLoadsOnTheNextScroll() throws Exception {
        MainActivity main = Media.start();
        // Adds news 100 to 109, each with a video path, so the video list has more than one page.
        for (int i = 0; i < 10; i++)
            ApiServer.store().add("news", "{\"id\": " + (100 + i) + ", \"title\": \"v" + i + "\", \"abstract\": \"\", \"agency\": \"a\","
                    + " \"category\": \"iran_soccer\", \"ago\": " + (20000 + i) + ", \"views\": 1, \"likes\": 0, \"video\": \"/media/videos/" + i + ".mp4\"}");
        main.findViewById(R.id.videoBtn).performClick();
        Media.run(100);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 20);
        ApiServer.setFailing(true);
        list.scrollBy(0, 100000);
        // The progress bar hiding marks the refused request as finished, so failing can be turned
        // off without the retry having started.
        AppDriver.waitFor(() -> !main.findViewById(R.id.progress_bar).isShown());
        ApiServer.setFailing(false);
        // Scrolling up 200 px and then down again leaves the end and reaches it once more, which
        // triggers the retried page.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 22);
    }
}
