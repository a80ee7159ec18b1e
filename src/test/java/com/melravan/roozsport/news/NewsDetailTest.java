/*
 * Walks one news item from end to end on a single NewsDetailActivity, opened by tapping the first
 * feed row in MainActivity. The test waits for the item, a breaking-news title and an ad to show.
 * It then likes the item, shares it, opens the ad and finally a related row. Expected text comes
 * from the ApiServer store records, so the order of steps matters: each later step reuses the same
 * detail activity and its loaded lists.
 */
package com.melravan.roozsport.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.AdsActivity;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.NewsDetailActivity;
import com.melravan.roozsport.constant.Constant;
import com.melravan.roozsport.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Test
    public void feedRowOpensTheItemWithItsListsAndItsLikeShareAdAndRelatedRows() throws Exception {
        AppDriver.newProcess();
        MainActivity main = News.main();
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        AppDriver.waitFor(() -> feed.getChildCount() > 0);
        // The first feed row is the newest news, record 50, which the following store lookups
        // expect.
        feed.getChildAt(0).performClick();
        Activity detail = AppDriver.next(main);
        assertTrue(detail instanceof NewsDetailActivity);

        // Record 49 is expected as the first related row and record 47 as a breaking-news line.
        JsonObject news = ApiServer.store().find("news", 50), related = ApiServer.store().find("news", 49);
        String breaking = ApiServer.store().find("news", 47).get("title").getAsString();
        String ad = ApiServer.store().find("ads", 1).get("title").getAsString();
        // All three parts are awaited before the screen is read once, so the later contains checks
        // see a fully bound page.
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains(news.get("abstract").getAsString())
                && AppDriver.screen(detail).contains(breaking) && AppDriver.screen(detail).contains(ad));
        String screen = AppDriver.screen(detail);
        assertTrue(screen.contains(news.get("agency").getAsString()) && screen.contains(related.get("title").getAsString()));

        TextView like = detail.findViewById(R.id.like_btn);
        // The expected label is the stored like count plus one, converted with the same
        // Persian-digit helper the screen uses, e.g. 12 likes becomes the Persian form of 13.
        String liked = Util.EnglishToPersian(String.valueOf(news.get("likes").getAsInt() + 1), detail);
        like.performClick();
        AppDriver.waitFor(() -> like.getText().toString().equals(liked));

        detail.findViewById(R.id.share_btn).performClick();
        // Sharing goes through a chooser, so the shared text is read from the intent wrapped in
        // EXTRA_INTENT; it must end with the share URL, id 50 and the referrer query.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith(Constant.SHARE_URL + "50" + Constant.REFERRER_QUERY));

        ((RecyclerView) detail.findViewById(R.id.ads_news_recycler_view)).getChildAt(0).performClick();
        Activity ads = AppDriver.next(detail);
        assertTrue(ads instanceof AdsActivity);
        ViewGroup content = ads.findViewById(android.R.id.content);
        // The WebView is found as the first child of the first child of the activity content, so a
        // layout change in AdsActivity breaks this cast.
        WebView page = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(ApiServer.store().find("ads", 1).get("target_url").getAsString()));

        ((RecyclerView) detail.findViewById(R.id.related_news_recycler_view)).getChildAt(0).performClick();
        // The related row opens inside the same activity, so the test waits on the detail screen
        // itself, not on a new activity.
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains(related.get("abstract").getAsString()));
        // One back-stack entry shows that the related news was added as a fragment transaction on
        // top of the first item.
        assertEquals(1, ((AppCompatActivity) detail).getSupportFragmentManager().getBackStackEntryCount());
    }
}
