/*
 * Shows an endlessly scrolling list of news items for one tag, fetched page by page from the API.
 * The tag arrives through the fragment arguments. onCreateView builds the list, layout manager and
 * adapter, and onViewCreated attaches them and starts the first request. requestNewsList is the
 * only loader: it sends the tag with newsCursor, appends each page to retroNewsModelList (which
 * the adapter shares) and stores the cursor for the next page. Scrolling to the last row fetches
 * the next page, pull-to-refresh resets the cursor and the list, and the floating button scrolls
 * back to the top.
 */
package com.melravan.roozsport.fragment;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.adapter.NewsAdapter;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.model.ParentNewsModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Argument key under which newInstance stores the tag and onCreate reads it back.
     */
    public static final String BUNDLE_TAG = "TAG";
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindString(R.string.search_by_tag)
    String searchByTag;
    @BindView(R.id.appBarText)
    TextView appBarTitleTV;
    private Context mContext;
    private Toolbar toolbar;
    private LinearLayoutManager mLayoutManager;
    private List<NewsModel> retroNewsModelList;
    private NewsAdapter newsAdapter;
    /**
     * Paging token returned by the server for the next page; null asks for the first page, which
     * is why refresh resets it to null.
     */
    private String newsCursor = null;
    /**
     * Stops scroll events from starting a second page request while one is running. The first
     * load and scrolling clear it before a request and either callback sets it again.
     */
    private boolean requestFree = true;
    private String tag;
    private ProgressBar progressBar;
    private ApiInterface apiInterface;

    /**
     * Create the fragment through this factory so the tag is kept in the arguments, where onCreate
     * reads it; without arguments the tag stays null.
     */
    public static TagFragment newInstance(String tag) {
        TagFragment tagFragment = new TagFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TAG, tag);
        tagFragment.setArguments(bundle);
        return tagFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.tag = getArguments().getString(BUNDLE_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the activity's inflater and not attached to the container, since the
        // fragment adds the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_tag, container, false);
        ButterKnife.bind(this, view);
        // The toolbar is looked up in the hosting activity, so that activity's layout must contain
        // R.id.toolbar or the next line fails. The progress bar inside it may be absent, which is
        // why every use checks it for null.
        toolbar = (Toolbar) this.getActivity().findViewById(R.id.toolbar);
        progressBar = (ProgressBar) toolbar.findViewById(R.id.toolbar_progress_bar);
        // Runs here, before onViewCreated, because initViews attaches the adapter and layout
        // manager that initNonViews creates.
        initNonViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over: with a null cursor the next request fetches the first page, and the
        // shared list stays empty until that page arrives.
        swipeRefreshLayout.setRefreshing(true);
        newsCursor = null;
        retroNewsModelList.clear();
        // The adapter is told the list was cleared, and this drops the rows already on screen.
        newsAdapter.notifyDataSetChanged();
        // Detaches the child views still laid out, so no stale rows stay on screen while the first
        // page reloads.
        mLayoutManager.removeAllViews();
        requestNewsList();
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.fab:
                if (mRecyclerView != null) {
                    // Stopping a fling first keeps it from carrying the list away again after the
                    // jump to the top.
                    mRecyclerView.stopScroll();
                }
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPosition(0);
                }
                break;
        }
    }

    private void initViews() {
        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The title is the bound string followed by the tag in quotes; with the tag football it
        // ends in "football".
        appBarTitleTV.setText(searchByTag + " \"" + tag + "\"");
        setListeners();
        // Marks a request as running before the first load, so scroll events fired during the
        // initial layout of the empty list cannot start a second request.
        requestFree = false;
        requestNewsList();
    }

    private void initNonViews() {
        mContext = this.getActivity();
        retroNewsModelList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        newsAdapter = new NewsAdapter(mContext, retroNewsModelList, MainActivity.HEADLINE_VIEW, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        fab.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward swipe in the middle of the list scrolls it instead of refreshing.
                swipeRefreshLayout.setEnabled(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                // The button appears once the last fully visible row is past position 30, that is
                // from the 32nd row on, and hides again above that. The visibility checks keep
                // each animation from restarting on every scroll event.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() > 30) {
                    if (fab.getVisibility() == View.GONE) {
                        YoYo.with(Techniques.SlideInUp)
                                .duration(300)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {
                                        // Made visible at the start of the animation so the
                                        // slide-in can be seen.
                                        fab.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .playOn(fab);
                    }
                } else {
                    if (fab.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.SlideOutDown)
                                .duration(300)
                                .withListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        // Hidden only after the slide-out finishes, so the
                                        // animation plays on a button that is still visible.
                                        fab.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                })
                                .playOn(fab);
                    }
                }


                // Loads the next page when the last row is on screen and no request is running.
                // For example, with 20 rows the request fires when position 19 becomes visible.
                if (mLayoutManager.findLastVisibleItemPosition() == retroNewsModelList.size() - 1 && requestFree) {
                    requestFree = false;
                    requestNewsList();
                }
            }
        });
    }


    private void requestNewsList() {


        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Sends the tag with the current cursor, which is null on the first load and after a
        // refresh.
        Call<ParentNewsModel> requestTagNews = apiInterface.requestTagNews(tag, newsCursor);
        requestTagNews.enqueue(new Callback<ParentNewsModel>() {
            @Override
            public void onResponse(Call<ParentNewsModel> call, Response<ParentNewsModel> response) {
                if (response.isSuccessful()) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // Keeps the server's cursor; the next scroll to the end passes it back to get
                    // the following page.
                    newsCursor = response.body().getCursor();
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // New items go after the old ones, and only that range is announced: with 20
                    // rows and 10 new items, positions 20 to 29 are inserted.
                    int position = retroNewsModelList.size();
                    retroNewsModelList.addAll(response.body().getNewsModelList());
                    newsAdapter.notifyItemRangeInserted(position, retroNewsModelList.size() - position);
                } else {
                    // An unsuccessful response leaves the cursor and the list as they were, so the
                    // next scroll to the end asks for the same page again.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                // Cleared after either outcome so that scrolling can start the next request.
                requestFree = true;
            }

            @Override
            public void onFailure(Call<ParentNewsModel> call, Throwable t) {
                // A network failure is handled like an unsuccessful response: both spinners stop
                // and the same cursor is used on the next attempt.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                requestFree = true;
            }
        });
    }
}
