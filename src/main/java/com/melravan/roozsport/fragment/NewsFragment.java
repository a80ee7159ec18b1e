/*
 * Shows a paged, pull-to-refresh list of news rows with ads mixed in, loaded through a Retrofit
 * API client. onCreateView binds the views, then initViews builds the list, adapter, layout
 * manager and client, starts the first request and attaches listeners. Scrolling to the last row
 * asks for the next page using the cursor returned by the previous response, and the requestFree
 * flag stops scrolling from starting overlapping loads. A floating button appears once the list is
 * scrolled far enough and jumps back to the top. onResume builds the error snackbar that failed
 * requests show.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.adapter.NewsAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.NewsModel;
import com.melravan.roozsport.model.ParentNewsModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds one shared instance: newInstance creates it on the first call and returns the same
     * object afterwards, while getInstance returns null until newInstance has run.
     */
    private static NewsFragment newsFragment = null;
    private Context mContext;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.root_view)
    CoordinatorLayout rootView;

    @BindColor(R.color.colorAccent)
    int colorAccent;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;
    @BindColor(android.R.color.holo_red_dark)
    int colorRed;

    @BindDrawable(R.drawable.ic_signal_wifi_off_white_24dp)
    Drawable wifiDrawable;

    @BindString(R.string.connection_server_error)
    String connectionServerError;

    /**
     * Zero means not yet computed. checkFabVisibilityState sets it on first use to the last
     * visible row position at which the button should appear.
     */
    private int fabCondition = 0;
    private LinearLayoutManager verticalLayoutManager;
    private NewsAdapter newsAdapter;
    private List<NewsModel> newsModelList;
    /**
     * Null asks for the first page. Each successful response replaces it, so the next request
     * continues where the last one ended.
     */
    private String newsCursor = null;
    private Snackbar errorSnackbar;
    private ApiInterface apiInterface;
    /**
     * Keeps the latest call so onRefresh can cancel it before starting over.
     */
    private Call<ParentNewsModel> requestNews;
    /**
     * False while a scroll-triggered or initial page load is in flight, so the scroll listener
     * does not start another one. Both callbacks set it back to true.
     */
    private boolean requestFree = true;

    public static NewsFragment newInstance() {
        if (newsFragment == null)
            newsFragment = new NewsFragment();
        return newsFragment;
    }

    public static NewsFragment getInstance() {
        return newsFragment;
    }

    /* LifeCycles!! */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_news, container, false);
        // Binding must come before initViews, which reads the bound views, colors and drawables.
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews() {
        // Runs first because it creates the adapter and layout manager set just below, and assigns
        // mContext, which the progress-bar check relies on.
        initObjects();

        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.setLayoutManager(verticalLayoutManager);

        swipeRefreshLayout.setColorSchemeColors(colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(colorPrimaryDark);

        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).showProgressBar(true);
        // Cleared before the first request and before the scroll listener is attached, so an early
        // scroll event cannot start a second load of the first page.
        requestFree = false;
        requestNews();

        setListeners();
    }

    private void setListeners() {
        mFab.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                checkFabVisibilityState();

                // Loads the next page only when the last row is visible and no load is running.
                // With 23 rows, that is when position 22 is visible.
                if (verticalLayoutManager.findLastVisibleItemPosition() == newsModelList.size() - 1
                        && requestFree) {
                    if (mContext instanceof MainActivity)
                        ((MainActivity) mContext).showProgressBar(true);
                    requestFree = false;
                    requestNews();
                }
            }
        });
    }

    private void initObjects() {
        // Resets paging so a recreated view starts again from the first page with a new, empty
        // list.
        newsCursor = null;
        mContext = getActivity();
        newsModelList = new ArrayList<>();
        verticalLayoutManager = new LinearLayoutManager(mContext);
        // The adapter holds this same list object, so rows that requestNews appends show up once
        // the adapter is notified.
        newsAdapter = new NewsAdapter(mContext, newsModelList, RoozsportApplication.view_type, false);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void requestNews() {
        requestNews = apiInterface.requestNews(newsCursor, null, null, null);
        requestNews.enqueue(new Callback<ParentNewsModel>() {
            @Override
            public void onResponse(Call<ParentNewsModel> call, Response<ParentNewsModel> response) {
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);

                if (response.isSuccessful()) {
                    // The cursor is stored before rows are appended, so the next scroll-triggered
                    // request continues from this page.
                    newsCursor = response.body().getCursor();

                    int adsCount = response.body().getAdsModelList().size();
                    // A divider of 0 (no ads, or no more news than ads) turns off insertion and
                    // avoids dividing by zero. With 2 news and 5 ads, 2 / 6 = 0, so no ads are
                    // added.
                    int divider = adsCount != 0 ? response.body().getNewsModelList().size() / (adsCount + 1) : 0;
                    int adsPosition = 0;
                    // Records the old size so only the appended range is reported. With 23 old
                    // rows and 23 new ones, the adapter gets insertion at 23 with count 23.
                    int previousSize = newsModelList.size();

                    // Interleave ads evenly between the news items
                    for (int pointer = 0; pointer < response.body().getNewsModelList().size(); pointer++) {
                        // Ads are spread evenly through the page. Each ad goes in before the news
                        // item at every multiple of divider, never before the first item. With 20
                        // news and 3 ads, divider is 20 / 4 = 5, so ads land before news 5, 10 and
                        // 15, giving 23 rows. The adsPosition bound keeps the ad index within the
                        // list.
                        if (adsCount != 0 && divider != 0 && pointer != 0 && (pointer % divider) == 0
                                && adsPosition < adsCount) {
                            newsModelList.add(response.body().getAdsModelList().get(adsPosition));
                            adsPosition++;
                        }
                        newsModelList.add(response.body().getNewsModelList().get(pointer));
                    }
                    newsAdapter.notifyItemRangeInserted(previousSize, newsModelList.size() - previousSize);

                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Leaves the refresh spinner showing. The snackbar's dismiss callback set up
                    // in onResume is what turns it off.
                    swipeRefreshLayout.setRefreshing(true);

                    if (errorSnackbar != null)
                        errorSnackbar.show();
                }

                // Restored on both success and error so scrolling can trigger another load. After
                // an error the cursor is unchanged, so the next attempt asks for the same page
                // again.
                requestFree = true;
            }

            @Override
            public void onFailure(Call<ParentNewsModel> call, Throwable t) {
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);

                if (errorSnackbar != null)
                    errorSnackbar.show();
                swipeRefreshLayout.setRefreshing(true);

                requestFree = true;
            }
        });
    }

    /* External calls */
    public void changeViewType(int viewType) {
        // The position is read before the adapter is detached. The new adapter gets the same list
        // with the new view type, and the reused layout manager is scrolled back to that row.
        int scrollBarPosition = verticalLayoutManager.findFirstCompletelyVisibleItemPosition();

        mRecyclerView.setAdapter(null);
        mRecyclerView.setLayoutManager(null);

        newsAdapter = null;
        newsAdapter = new NewsAdapter(mContext, newsModelList, viewType, false);

        mRecyclerView.setAdapter(newsAdapter);
        mRecyclerView.setLayoutManager(verticalLayoutManager);

        mRecyclerView.scrollToPosition(scrollBarPosition);
    }

    /* Helper methods */
    private void checkFabVisibilityState() {
        // Computed once: 12 on tablets, 9 otherwise, as read from the isTablet boolean resource.
        if (fabCondition == 0)
            fabCondition = (mContext.getResources().getBoolean(R.bool.isTablet)) ? 12 : 9;

        // The getAnimation null checks stop a second animation from starting while one is running.
        // Both animation listeners clear the animation when it ends, which allows the next toggle.
        if (verticalLayoutManager.findLastVisibleItemPosition() >= fabCondition) {
            if (mFab.getVisibility() == View.GONE && mFab.getAnimation() == null)
                animateFab(true);
        } else {
            if (mFab.getVisibility() == View.VISIBLE && mFab.getAnimation() == null)
                animateFab(false);
        }
    }

    private void animateFab(final boolean shouldBeVisible) {
        if (shouldBeVisible) {
            // Scales the button from nothing to full size around its center over 200 ms. It is
            // made visible when the animation starts so the growth can be seen.
            ScaleAnimation scaleUpAnimation = new ScaleAnimation(0, 1, 0, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnimation.setDuration(200);
            scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mFab.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFab.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mFab.startAnimation(scaleUpAnimation);
        } else {
            // Shrinks the button around its center. It is only set to GONE when the animation
            // ends, so the shrinking stays visible.
            ScaleAnimation scaleDownAnimation = new ScaleAnimation(1, 0, 1, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleDownAnimation.setDuration(200);
            scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFab.setVisibility(View.GONE);
                    mFab.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mFab.startAnimation(scaleDownAnimation);
        }
    }

    /* Overridden implemented methods */
    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.fab:
                // Stops any ongoing fling first, so the jump to the top is not carried on by
                // leftover momentum.
                mRecyclerView.stopScroll();
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Empties the list the adapter shares and tells the adapter, then resets the cursor so the
        // new request fetches the first page.
        if (newsModelList != null) {
            newsModelList.clear();
            newsAdapter.notifyDataSetChanged();
        }
        if (verticalLayoutManager != null)
            verticalLayoutManager.removeAllViews();
        requestFree = true;
        newsCursor = null;

        // Cancels a request still in flight so its response is not appended to the list that was
        // just cleared.
        if (requestNews != null && !requestNews.isCanceled())
            requestNews.cancel();

        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).showProgressBar(true);
        requestNews();
    }

    /* onResume= do some last jobs */
    @Override
    public void onResume() {
        super.onResume();
        errorSnackbar = null;
        // Rebuilt on every resume and attached to the root coordinator layout. Its dismiss
        // callback stops the refresh spinner that the error paths leave running.
        errorSnackbar = Snackbar.make(rootView, connectionServerError, Snackbar.LENGTH_LONG);
        errorSnackbar.getView().setBackgroundColor(colorRed);
        errorSnackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Looks up the snackbar's message view by the design library id, to put the wifi-off icon
        // left of the error text.
        TextView errorTV = (TextView) errorSnackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        errorTV.setCompoundDrawablesWithIntrinsicBounds(wifiDrawable, null, null, null);
        errorTV.setText(connectionServerError);
    }
}
