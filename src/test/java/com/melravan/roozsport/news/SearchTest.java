/*
 * Opens search from the MainActivity toolbar, submits a query with the keyboard search action and
 * checks SearchActivity's results. The first page must hold 20 rows; after one more page the total
 * must equal the matching news counted straight from the ApiServer store.
 */
package com.melravan.roozsport.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melravan.roozsport.AppDriver;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void toolbarSearchListsTheQuerysNewsByCursor() throws Exception {
        AppDriver.newProcess();
        MainActivity main = News.main();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionSearch, 0);
        Activity search = AppDriver.next(main);
        assertTrue(search instanceof SearchActivity);
        EditText query = search.findViewById(R.id.search_edit_text);
        query.setText("دیدار");
        // The query is sent through the editor action, as the keyboard search key would send it.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.search_recycler_view);
        AppDriver.waitFor(() -> results.getAdapter().getItemCount() == 20);
        // loadMore only returns once the count grows, so this also proves a second page exists.
        News.loadMore(results);
        // A match is a news whose category ends in soccer and whose title followed by its abstract
        // contains the query; the equality below means all matches fit in these two pages.
        long matches = ApiServer.store().list("news").stream().filter(n -> n.get("category").getAsString().endsWith("soccer")
                && (n.get("title").getAsString() + n.get("abstract").getAsString()).contains("دیدار")).count();
        assertEquals(matches, results.getAdapter().getItemCount());
        assertTrue(AppDriver.screen(search).contains("دیدار"));
    }
}
