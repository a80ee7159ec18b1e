/*
 * Runs a paged news search against the server and lists the results. Pressing the keyboard's
 * search key starts a fresh search. It cancels any running call, stores the query in
 * RoozsportApplication.query, resets the cursor and empties the list. Scrolling until the last row
 * is visible then asks for the next page, using the cursor the server last returned. Both paths go
 * through searchNews, and requestFree stops a second call from starting while one is in flight.
 * Each response appends its rows and turns requestFree back on.
 */
package com.melravan.roozsport.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melravan.roozsport.R;
import com.melravan.roozsport.adapter.NewsAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.model.ParentNewsModel;
import com.melravan.roozsport.parent.ParentActivity;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * News search: the typed query (kept in RoozsportApplication.query) is sent from the keyboard's
 * search key, and scrolling to the last row loads the next page by cursor.
 */
public class SearchActivity extends ParentActivity implements TextView.OnEditorActionListener {
    private ViewGroup rootView;
    private EditText searchET;
    private ProgressBar progressBar;
    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private List<NewsModel> newsModelList;
    private NewsAdapter newsAdapter;
    private ApiInterface apiInterface;
    private Call<ParentNewsModel> searchRequest;
    /**
     * Null asks for the first page; null or "0" from the server ends paging.
     */
    private String newsCursor = null;
    /**
     * Set to false just before searchNews is called and back to true in its callbacks, so repeated
     * scroll events do not request the same page twice.
     */
    private boolean requestFree = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        rootView = (ViewGroup) findViewById(R.id.search_root_view);
        searchET = (EditText) findViewById(R.id.search_edit_text);
        progressBar = (ProgressBar) findViewById(R.id.search_progress_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_view);
        initViews();
    }

    private void initViews() {
        initObjects();
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        setListeners();
    }

    private void initObjects() {
        newsModelList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        // NewsAdapter casts its context to SearchActivity for the row transition.
        newsAdapter = new NewsAdapter(this, newsModelList, RoozsportApplication.view_type, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void setListeners() {
        searchET.setOnEditorActionListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so all four checks must hold. Example: 20 rows
                // loaded, last visible position 19 equals 20 - 1, nothing running and cursor "20",
                // so the next page is requested. Before any search the null cursor blocks this,
                // even though an empty list gives -1 on both sides.
                if (mLayoutManager.findLastVisibleItemPosition() == newsModelList.size() - 1 && requestFree
                        && newsCursor != null && !newsCursor.equals("0")) {
                    requestFree = false;
                    searchNews();
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Any other editor action returns false, so the key's default handling still applies.
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;
        String query = searchET.getText().toString().trim();
        // A blank or whitespace-only query starts nothing, but true is still returned, marking the
        // key as handled.
        if (!query.isEmpty()) {
            // A new query drops the running request and the rows of the previous one.
            if (searchRequest != null)
                searchRequest.cancel();
            RoozsportApplication.query = query;
            newsCursor = null;
            newsModelList.clear();
            newsAdapter.notifyDataSetChanged();
            Util.hideKeyboard(this);
            requestFree = false;
            searchNews();
        }
        return true;
    }

    private void searchNews() {
        progressBar.setVisibility(View.VISIBLE);
        // The query comes from the stored field, not the edit text, so later pages use the last
        // submitted query even if the text has since been edited.
        searchRequest = apiInterface.searchNews(RoozsportApplication.query, newsCursor, null, null);
        searchRequest.enqueue(new Callback<ParentNewsModel>() {
            @Override
            public void onResponse(Call<ParentNewsModel> call, Response<ParentNewsModel> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The new cursor is stored first; a null or "0" here stops the scroll listener
                    // from asking again.
                    newsCursor = response.body().getCursor();
                    // Only the appended range is announced, so existing rows are not rebound.
                    // Example: 20 rows plus a page of 10 gives an insert at position 20 with count
                    // 10.
                    int position = newsModelList.size();
                    newsModelList.addAll(response.body().getNewsModelList());
                    newsAdapter.notifyItemRangeInserted(position, newsModelList.size() - position);
                    // Checked after appending, so the no-result message shows only when nothing
                    // has been found at all, not when a later page comes back empty.
                    if (newsModelList.isEmpty())
                        Util.makeSnack(rootView, Snackbar.LENGTH_LONG, getString(R.string.news_search_no_result), SearchActivity.this);
                } else {
                    Util.makeSnack(rootView, Snackbar.LENGTH_LONG, getString(R.string.connection_server_error), SearchActivity.this);
                }
                // Reset after both success and a server error, so the next scroll can retry.
                requestFree = true;
            }

            @Override
            public void onFailure(Call<ParentNewsModel> call, Throwable t) {
                // A cancelled call was replaced by a newer query, which reports for itself.
                if (call.isCanceled())
                    return;
                // Reached only for real failures; the progress bar is hidden and paging is
                // unlocked for a retry.
                progressBar.setVisibility(View.GONE);
                Util.makeSnack(rootView, Snackbar.LENGTH_LONG, getString(R.string.connection_server_error), SearchActivity.this);
                requestFree = true;
            }
        });
    }
}
