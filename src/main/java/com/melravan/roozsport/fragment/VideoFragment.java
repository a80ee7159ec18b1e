/*
 * Shows a paged, endlessly scrolling list of videos loaded through the REST client, plus a
 * floating button that scales in once the user has scrolled far enough and jumps back to the top
 * when tapped. A single static instance is kept and exposed through getInstance. Each view
 * creation resets the list and cursor and fetches the first page. Later pages are fetched when the
 * last item scrolls into view; requestFree limits scroll-triggered loads to one at a time, and the
 * server's cursor marks where the next page starts. changeViewType swaps the item layout while
 * keeping what has already been loaded.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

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

public class VideoFragment extends Fragment implements View.OnClickListener {

    /**
     * Replaced by each instance in onCreate and cleared in onDestroy.
     */
    private static VideoFragment videoFragment;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    private LinearLayoutManager mLayoutManager;

    private List<NewsModel> newsModelList;
    private NewsAdapter videoAdapter;
    private ApiInterface apiInterface;
    private Call<ParentNewsModel> requestVideos;
    private Context mContext;


    /**
     * False only while a scroll-triggered request is running; both the response and failure
     * callbacks set it back to true.
     */
    private boolean requestFree = true;
    /**
     * Null asks for the first page; an empty string returned by the server stops further scroll
     * loads.
     */
    private String cursor = null;
    /**
     * Zero means the FAB threshold has not been read yet; checkFabVisibilityState fills it in on
     * the first scroll.
     */
    private int fabCondition = 0;


    /**
     * Returns the shared instance until onDestroy clears it; each view creation starts again from
     * the first page.
     */
    public static VideoFragment newInstance() {

        if (videoFragment == null)
            videoFragment = new VideoFragment();
        return videoFragment;
    }

    /**
     * Returns null until newInstance has been called at least once, and after onDestroy.
     */
    public static VideoFragment getInstance() {
        return videoFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also covers instances the system creates itself, so getInstance returns whichever
        // instance was created last.
        videoFragment = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets go of the instance, and with it the activity it was shown in.
        videoFragment = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        // initViews also builds a fresh list, adapter and API client and starts the first load.
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initObjects() {
        cursor = null;
        mContext = getActivity();
        newsModelList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        // The adapter holds newsModelList itself, so loadVideos appends to the list and only
        // notifies the adapter of the inserted range.
        videoAdapter = new NewsAdapter(mContext, newsModelList, RoozsportApplication.view_type, true);
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }


    private void initViews() {
        initObjects();

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        setListeners();


        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).showProgressBar(true);

        loadVideos();
    }


    private void setListeners() {
        mFab.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkFabVisibilityState();
                // Fires when the last loaded item is visible; scrolling while on it calls this
                // repeatedly, and requestFree turns that into a single request.
                if (mLayoutManager.findLastVisibleItemPosition() == newsModelList.size() - 1) {
                    // A null cursor passes this check, so paging continues until the server
                    // returns an empty string.
                    if (!"".equals(cursor) && requestFree) {

                        if (mContext instanceof MainActivity)
                            ((MainActivity) mContext).showProgressBar(true);

                        requestFree = false;
                        loadVideos();
                    }
                }
            }
        });
    }


    private void loadVideos() {
        requestVideos = apiInterface.requestVideos(cursor, null, null);
        requestVideos.enqueue(new Callback<ParentNewsModel>() {
            @Override
            public void onResponse(Call<ParentNewsModel> call, Response<ParentNewsModel> response) {

                // The progress bar is hidden and requestFree set back to true on every outcome.
                // Only a successful response stores the new cursor and appends items.
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);

                if (response.isSuccessful()) {
                    // A failed response keeps the old cursor, so the next scroll to the end asks
                    // for the same page again.
                    VideoFragment.this.cursor = response.body().getCursor();
                    int previousSize = VideoFragment.this.newsModelList.size();
                    VideoFragment.this.newsModelList.addAll(response.body().getNewsModelList());
                    // For a list of 20 and a page of 10, positions 20 to 29 are reported as
                    // inserted, leaving the existing rows untouched.
                    videoAdapter.notifyItemRangeInserted(previousSize, response.body().getNewsModelList().size());
                }
                requestFree = true;
            }

            @Override
            public void onFailure(Call<ParentNewsModel> call, Throwable t) {
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);
                requestFree = true;
            }
        });
    }


    /**
     * Rebuilds the adapter over the same list with a new layout type, keeping the loaded items and
     * returning to the first fully visible position. Requires initViews to have run, since the
     * layout manager and list are created there.
     */
    public void changeViewType(int viewType) {
        int scrollBarPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        mRecyclerView.setAdapter(null);
        mRecyclerView.setLayoutManager(null);
        videoAdapter = null;
        videoAdapter = new NewsAdapter(mContext, newsModelList, viewType, true);
        mRecyclerView.setAdapter(videoAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.scrollToPosition(scrollBarPosition);
    }


    private void checkFabVisibilityState() {
        // Computed once: a threshold of 12 items on tablets and 9 otherwise.
        if (fabCondition == 0)
            fabCondition = mContext.getResources().getBoolean(R.bool.isTablet) ? 12 : 9;

        // On a phone, a last visible position of 9 or more shows the button and 8 or less hides
        // it; the getAnimation checks stop a running scale from being restarted on every scroll
        // event.
        if (mLayoutManager.findLastVisibleItemPosition() >= fabCondition) {
            if ((mFab.getVisibility() == View.GONE && mFab.getAnimation() == null)) {
                animateFab(true);
            }
        } else if ((mFab.getVisibility() == View.VISIBLE && mFab.getAnimation() == null)) {
            animateFab(false);
        }
    }


    private void animateFab(boolean shouldBeVisible) {
        if (shouldBeVisible) {
            ScaleAnimation scaleUpAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnimation.setDuration(200);
            scaleUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start so the growth from zero size can be seen.
                    mFab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing lets getAnimation return null again, which checkFabVisibilityState
                    // needs before it will animate the button again.
                    mFab.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mFab.startAnimation(scaleUpAnimation);
        } else {
            ScaleAnimation scaleDownAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleDownAnimation.setDuration(200);
            scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only at the end so the shrink can be seen.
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


    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.fab:
                mRecyclerView.stopScroll();
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }
}
