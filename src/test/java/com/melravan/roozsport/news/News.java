package com.melravan.roozsport.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.activity.MainActivity;

/** Shared steps of the news tests. */
final class News {

    private News() {
    }

    /** MainActivity as the splash screen starts it. */
    static MainActivity main() {
        return AppDriver.launch(MainActivity.class);
    }

    /** The intent a news row starts NewsDetailActivity with. */
    static Intent detail(int id) {
        return new Intent().putExtra("NEWS_ID", String.valueOf(id)).putExtra("NEWS_TITLE", "")
                .putExtra("NEWS_LINK", "").putExtra("NEWS_AGENCY_NAME", "").putExtra("NEWS_AGENCY_IMAGE", "");
    }

    /** Scrolls the list to its end and waits until it holds more than before. */
    static void loadMore(RecyclerView list) throws Exception {
        int before = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > before);
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
