/*
 * Hosts a ViewPager of league standings, one page for each league, with a tab strip above it. When
 * RoozsportApplication.globalLeagueFilters is non-empty the leagues come from it; otherwise they
 * are fetched from the competitions endpoint through Retrofit. The same leagueModelList instance
 * backs StandingPagerAdapter, so each load clears and refills it, notifies the adapter and
 * re-attaches the tabs. A global layout listener, added again after a reload, moves to the last
 * page and reveals the tabs once the pager has laid out, then removes itself. onResume reloads
 * when filterChanged is set. The filter button opens SharedActivity.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.adapter.StandingPagerAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.ParentCompetitionModel;
import com.melravan.roozsport.model.ParentRoundModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.view.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StandingFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    // objects
    private ParentRoundModel seasonModelList;
    /**
     * Shared with standingPagerAdapter, so it is changed in place and never reassigned once
     * created.
     */
    private List<LeagueModel> leagueModelList;
    private Context mContext;
    private StandingPagerAdapter standingPagerAdapter;
    private ApiInterface apiInterface;
    private Call<ParentCompetitionModel> requestLeagues;

    //UI
    private int page = 1;
    private String competitionId = null;
    @BindView(R.id.root_view) CoordinatorLayout parentView;
    @BindView(R.id.tabs) CustomTabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.league_filter_btn) TextView leagueFilterBtn;
    @BindView(R.id.tabLayoutContainer) ViewGroup tabLayoutContainer;

    public static StandingFragment newInstance() {
        return new StandingFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =getActivity().getLayoutInflater().inflate(R.layout.fragment_standing, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initObjects() {
        mContext = getActivity();
        // Created only when absent, so together with the adapter it outlives a recreated view of
        // the same fragment instance.
        if (leagueModelList == null) leagueModelList = new ArrayList<>();
        seasonModelList = new ParentRoundModel();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The list and its adapter are created once per fragment instance, so a recreated view
        // reuses both.
        if (standingPagerAdapter == null) {
            // Uses the child fragment manager so that the pager's page fragments are nested under
            // this fragment.
            standingPagerAdapter = new StandingPagerAdapter(getChildFragmentManager(), leagueModelList);
        }
    }

    private void initViews() {
        initObjects();
        viewPager.setAdapter(standingPagerAdapter);
        // Leaves a 20dp gap between neighbouring pages, converted to pixels by dpToPx.
        viewPager.setPageMargin(dpToPx(20));
        // Keeps up to four pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(4);

        // Treats the tab layout's first child as the LinearLayout that holds the tabs, so dividers
        // can be drawn between them.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);

        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        // Gives a 2px-wide gray divider. setDividerPadding then insets it 15px at each end.
        drawable.setSize(2, 1);
        linearLayout.setDividerPadding(15);
        linearLayout.setDividerDrawable(drawable);

        setListeners();
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).showProgressBar(true);
        }
        // An empty filter list means all competitions are fetched from the server. Otherwise the
        // filters are shown directly, with no request.
        if (RoozsportApplication.globalLeagueFilters.isEmpty()) {
            getLeagues();
        } else {
            leagueModelList.clear();
            leagueModelList.addAll(RoozsportApplication.globalLeagueFilters);
            standingPagerAdapter.notifyDataSetChanged();
            // Called after notifyDataSetChanged so the tabs are rebuilt from the refreshed
            // adapter.
            tabLayout.setupWithViewPager(viewPager);
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showProgressBar(false);
            }
        }
    }

    private void setListeners() {
        // Registered for the first layout. onGlobalLayout removes it after one call.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        leagueFilterBtn.setOnClickListener(this);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Scales by the horizontal physical dpi over 160 in float arithmetic and rounds. Example:
        // 20dp with an xdpi of 320 gives round(20 * 2.0) = 40px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    private void getLeagues() {
        // page is never changed in this class, so the first page of competitions is always
        // requested.
        requestLeagues = apiInterface.requestCompetitions(page);
        requestLeagues.enqueue(new Callback<ParentCompetitionModel>() {
            @Override
            public void onResponse(Call<ParentCompetitionModel> call, Response<ParentCompetitionModel> response) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
                if (response.isSuccessful()) {
                    if (leagueModelList != null) leagueModelList.clear();
                    // On a successful response, the body's leagues replace the list contents. A
                    // failed or unsuccessful response only hides the progress bar and leaves the
                    // list as it was.
                    leagueModelList.addAll(response.body().getLeagueModelList());
                    standingPagerAdapter.notifyDataSetChanged();
                    // Registered again because the earlier listener removed itself. The next
                    // layout after this data change then selects the last page.
                    viewPager.getViewTreeObserver().addOnGlobalLayoutListener(StandingFragment.this);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }

            @Override
            public void onFailure(Call<ParentCompetitionModel> call, Throwable t) {
                if (mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showProgressBar(false);
                }
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16. Older versions need the deprecated
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            //noinspection deprecation
            viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // Opens on the last league with a smooth scroll. For example, with 5 leagues it selects
        // index 4.
        viewPager.setCurrentItem(standingPagerAdapter.getCount() - 1, true);
        // The tab container and tabs are made visible here, after the pager has laid out its
        // pages.
        tabLayoutContainer.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With filterChanged set, cleared filters trigger a fresh fetch and reset leagueSeason.
        // Non-empty filters that differ from the shown list, compared element by element in order
        // by List.equals, are copied in directly.
        if (RoozsportApplication.globalLeagueFilters.isEmpty() && RoozsportApplication.filterChanged) {
            RoozsportApplication.leagueSeason = null;
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showProgressBar(true);
            }
            getLeagues();
            // Reset so the next resume does not reload unless the filters change again.
            RoozsportApplication.filterChanged = false;
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else if (!leagueModelList.equals(RoozsportApplication.globalLeagueFilters) && RoozsportApplication.filterChanged) {
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showProgressBar(true);
            }
            leagueModelList.clear();
            leagueModelList.addAll(RoozsportApplication.globalLeagueFilters);
            standingPagerAdapter.notifyDataSetChanged();
            tabLayout.setupWithViewPager(viewPager);
            RoozsportApplication.filterChanged = false;
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).showProgressBar(false);
            }
        }

    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.league_filter_btn:
                Intent intent = new Intent(mContext, SharedActivity.class);
                intent.putExtra("PAGE TAG", "League Filter Fragment");
                startActivity(intent);
                ((MainActivity) mContext).overridePendingTransition(R.anim.slide_up_anim, 0);
                break;
        }
    }

}
