/*
 * Shows one pager page per competition, with matching tabs, and switches the league logo and
 * banner as pages are selected. The competition list comes either from the application-wide filter
 * list in RoozsportApplication or, when that is empty, from page 1 of the competitions endpoint.
 * leagueModelList is the adapter's own list, so it is refilled with clear and addAll followed by
 * notifyDataSetChanged. A one-shot global layout listener jumps to the last page and reveals the
 * tabs once the pager has been laid out, and it is registered again after each reload. onResume
 * reloads when another screen has set filterChanged, resetting the shared season and round values.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melravan.roozsport.R;
import com.melravan.roozsport.activity.MainActivity;
import com.melravan.roozsport.activity.SharedActivity;
import com.melravan.roozsport.adapter.MatchPagerAdapter;
import com.melravan.roozsport.application.RoozsportApplication;
import com.melravan.roozsport.model.LeagueModel;
import com.melravan.roozsport.model.ParentCompetitionModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;
import com.melravan.roozsport.view.CustomTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    /**
     * Bound in onCreateView; initViews relies on these fields already being set.
     */
    @BindView(R.id.tabs)
    CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayoutContainer)
    ViewGroup tabLayoutContainer;
    @BindView(R.id.match_banner_image)
    ImageView matchBannerIV;
    @BindView(R.id.league_filter_btn)
    TextView leagueFilterTV;
    @BindView(R.id.league_icon)
    CircleImageView leagueIconIV;

    private Context mContext;
    /**
     * Shared by reference with the adapter and never reassigned after initObjects, so every change
     * to it must be followed by notifyDataSetChanged.
     */
    private List<LeagueModel> leagueModelList;
    private MatchPagerAdapter matchPagerAdapter;
    private ApiInterface apiInterface;
    /**
     * Latest competitions call, kept so onDestroyView can cancel it.
     */
    private Call<ParentCompetitionModel> requestLeagues;
    /**
     * Sent as the page parameter; nothing in this class changes it from 1.
     */
    private int page = 1;
    /**
     * Set to the selected page's competition id in onPageSelected.
     */
    private String competitionId = null;
    private String competitionSeasonId = null;
    private FragmentManager fragmentManager;

    public static MatchFragment newInstance(){
        MatchFragment fragment = new MatchFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_match, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initObjects(){
        mContext = getActivity();

        leagueModelList = new ArrayList<>();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The unchecked cast means the fragment must be hosted by MainActivity, or a
        // ClassCastException is thrown here.
        fragmentManager = ((MainActivity) mContext).getSupportFragmentManager();
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        matchPagerAdapter =  new MatchPagerAdapter(getChildFragmentManager(),leagueModelList);


    }

    private void initViews(){
        initObjects();
        mViewPager.setAdapter(matchPagerAdapter);
        // 40 dp is converted with the screen density, so a screen of density 2 gives an 80 px gap
        // between pages.
        mViewPager.setPageMargin(dpToPx(40));
        // Keeps up to ten pages on each side of the current one alive, so swiping back does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(10);
        // The first child of the tab layout is the strip holding the tabs; a gray 2 by 1 px
        // drawable is drawn between tabs with 15 px padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setSize(2, 1);
        linearLayout.setDividerPadding(15);
        linearLayout.setDividerDrawable(drawable);

        setListeners();

        // The progress bar shown here is hidden right away in the cached branch, or later by the
        // request callback.
        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).showProgressBar(true);

        // A non-empty global filter list is used as is and no request is made.
        if (RoozsportApplication.globalLeagueFilters.isEmpty()) {
            getLeagues();
        } else {
            leagueModelList.addAll(RoozsportApplication.globalLeagueFilters);
            matchPagerAdapter.notifyDataSetChanged();
            // Tabs are built after the data change so they match the adapter's current pages.
            tabLayout.setupWithViewPager(mViewPager);
            if (mContext instanceof MainActivity)
                ((MainActivity) mContext).showProgressBar(false);
        }

    }

    private void setListeners(){
        // Registered once here; onGlobalLayout removes itself, so it fires only for the next
        // layout pass.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        leagueFilterTV.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection can happen while the list is empty, and null entries are skipped.
                if (!leagueModelList.isEmpty() && leagueModelList.get(position) != null) {
                    competitionId = String.valueOf(leagueModelList.get(position).getCompetitionId());
                    // A new league invalidates the shared round choice.
                    RoozsportApplication.leagueRound = null;

                    Glide.with(mContext).load("http://sportsite.example" + leagueModelList.get(position).getCompetitionLogo()).into(leagueIconIV);
                    // The banner is changed only when the competition has an area model.
                    if (leagueModelList.get(position).getAreaModel() != null) {
                        // Prefer the handheld poster, fall back to the regular poster when it is empty
                        Glide.with(mContext).load("http://sportsite.example" + (leagueModelList.get(position).getHandheldPoster().equalsIgnoreCase("") ? leagueModelList.get(position).getPoster() : leagueModelList.get(position).getHandheldPoster())).
                                placeholder(R.drawable.banner_placeholder).
                                error(R.drawable.banner_placeholder).
                                into(matchBannerIV);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getLeagues() {
        // Always requests the page held in page, which stays 1.
        requestLeagues = apiInterface.requestCompetitions(page);
        requestLeagues.enqueue(new Callback<ParentCompetitionModel>() {
            @Override
            public void onResponse(Call<ParentCompetitionModel> call, Response<ParentCompetitionModel> response) {

                // The progress bar is hidden for both successful and refused answers.
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);

                if (response.isSuccessful()) {

                    // Clearing and refilling instead of replacing the list keeps the adapter's
                    // reference valid.
                    if (leagueModelList != null)
                        leagueModelList.clear();

                    leagueModelList.addAll(response.body().getLeagueModelList());
                    matchPagerAdapter.notifyDataSetChanged();
                    // Re-registered so that after the new pages are laid out, onGlobalLayout moves
                    // to the last one.
                    mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(MatchFragment.this);




                    tabLayout.setupWithViewPager(mViewPager);

                }

            }

            @Override
            public void onFailure(Call<ParentCompetitionModel> call, Throwable t) {
                // On failure the current list and pages are left unchanged.
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).showProgressBar(false);
            }
        });
    }

    /**
     * Example: 10 dp at density 1.5 (240 dpi) is round(10 * 1.5) = 15 px.
     */
    public int dpToPx(int dp) {
        // Needs the fragment to be attached, since it reads the activity's resources.
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16; older devices use the earlier method
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // Moves to the last page: with 5 competitions it selects index 4, and with no pages
        // ViewPager ignores the call.
        mViewPager.setCurrentItem(matchPagerAdapter.getCount() - 1, true);

        // The tabs stay hidden until a layout pass has completed.
        tabLayout.setVisibility(View.VISIBLE);
        tabLayoutContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.league_filter_btn:
                // The "PAGE TAG" extra names the page SharedActivity shows; the slide-up animation
                // is for entering, and 0 means no exit animation.
                startActivity(new Intent(mContext, SharedActivity.class).putExtra("PAGE TAG", "League Filter Fragment"));
                ((MainActivity) mContext).overridePendingTransition(R.anim.slide_up_anim, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A leagues answer must not reach the pager and tabs of a view that is gone.
        if (requestLeagues != null)
            requestLeagues.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both reload paths need filterChanged; if the lists are already equal, nothing reloads
        // and the flag stays set.
        if (RoozsportApplication.globalLeagueFilters.isEmpty() && RoozsportApplication.filterChanged) {
            // An empty filter list means a fresh fetch, so the shared season and round values are
            // cleared.
            RoozsportApplication.leagueSeason = null;
            RoozsportApplication.leagueRound = null;
            if (mContext instanceof MainActivity)
                ((MainActivity) mContext).showProgressBar(true);
            getLeagues();
            // Cleared so a later resume without a new filter change does not reload again.
            RoozsportApplication.filterChanged = false;
            // Re-registered so the pager jumps to the last page once the new data is laid out.
            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else if (!leagueModelList.equals(RoozsportApplication.globalLeagueFilters) && RoozsportApplication.filterChanged) {
            if (mContext instanceof MainActivity)
                ((MainActivity) mContext).showProgressBar(true);
            RoozsportApplication.leagueRound = null;
            // The global list is copied in rather than adopted, keeping the adapter's list
            // instance.
            leagueModelList.clear();
            leagueModelList.addAll(RoozsportApplication.globalLeagueFilters);
            matchPagerAdapter.notifyDataSetChanged();
            tabLayout.setupWithViewPager(mViewPager);
            RoozsportApplication.filterChanged = false;
            mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
            if (mContext instanceof MainActivity)
                ((MainActivity) mContext).showProgressBar(false);
        }

    }

}
