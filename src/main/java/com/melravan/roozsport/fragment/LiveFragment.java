/*
 * Hosts a tabbed ViewPager for one match and hands it the match id, status, result, left team id
 * and both teams' names and logos, all read from the fragment's arguments, through a
 * LivePagerAdapter. onCreate copies the arguments into fields. onCreateView then binds the views
 * and builds the adapter from those fields, so onCreate must run first for the adapter to get the
 * match data. A one-shot global layout listener on the pager then jumps to the last page and makes
 * the tabs visible.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melravan.roozsport.R;
import com.melravan.roozsport.adapter.LivePagerAdapter;
import com.melravan.roozsport.view.CustomTabLayout;

public class LiveFragment extends Fragment implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Bundle key for the match id; the other argument keys are inline literals that newInstance
     * and onCreate must spell the same way.
     */
    public static final String MATCH_KEY = "MATCH";
    private Context mContext;

    private int matchId;
    private String matchStatus = "";
    private String matchResult = "";
    private String teamOneName = "";
    private String teamTwoName = "";
    private String teamOneLogo = "";
    private String teamTwoLogo = "";
    private int leftTeamId;

    private LivePagerAdapter livePagerAdapter;

    @BindView(R.id.tabs)
    CustomTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public LiveFragment() {
    }

    /**
     * Only the match id is set, so onCreate reads every missing string key as null, which replaces
     * the "" defaults, and reads LEFT_TEAM_ID as 0.
     */
    public static LiveFragment newInstance(int matchId) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt(MATCH_KEY, matchId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Home values go under the TEAM_ONE keys and away values under the TEAM_TWO keys, so the home
     * team reaches the adapter as team one.
     */
    public static LiveFragment newInstance(int matchId, String status, String result, int leftTeamId, String homeName, String awayName, String homeLogo, String awayLogo) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putInt(MATCH_KEY, matchId);
        args.putString("MATCH_STATUS", status);
        args.putString("MATCH_RESULT", result);
        args.putInt("LEFT_TEAM_ID", leftTeamId);
        args.putString("TEAM_ONE_NAME", homeName);
        args.putString("TEAM_ONE_LOGO", homeLogo);
        args.putString("TEAM_TWO_NAME", awayName);
        args.putString("TEAM_TWO_LOGO", awayLogo);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its initial value: id 0, left team 0 and strings "".
        if (getArguments() != null) {
            matchId = getArguments().getInt(MATCH_KEY);
            matchStatus = getArguments().getString("MATCH_STATUS");
            matchResult = getArguments().getString("MATCH_RESULT");
            leftTeamId = getArguments().getInt("LEFT_TEAM_ID");
            teamOneName = getArguments().getString("TEAM_ONE_NAME");
            teamOneLogo = getArguments().getString("TEAM_ONE_LOGO");
            teamTwoName = getArguments().getString("TEAM_TWO_NAME");
            teamTwoLogo = getArguments().getString("TEAM_TWO_LOGO");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = getActivity().getLayoutInflater().inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, viewRoot);
        initViews();
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * getActivity() is non-null only while the fragment is attached; that holds here because
     * initViews runs from onCreateView.
     */
    private void initObjects() {
        mContext = getActivity();
        livePagerAdapter = new LivePagerAdapter(getChildFragmentManager(), mContext, matchId, matchStatus, matchResult, leftTeamId, teamOneName, teamTwoName, teamOneLogo, teamTwoLogo);
    }

    private void initViews() {
        initObjects();
        mViewPager.setAdapter(livePagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Up to two pages on each side of the current one stay created, so with three pages none
        // is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);

        // The cast expects the tab layout's first child to be the LinearLayout that holds the
        // tabs. It gets a gray divider of 2 by 1 px between tabs, inset 15 px at its ends.
        LinearLayout linearLayout = ((LinearLayout) mTabLayout.getChildAt(0));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setSize(2, 1);
        linearLayout.setDividerPadding(15);
        linearLayout.setDividerDrawable(drawable);
        // The gap between pages is 40 dp, converted to pixels by dpToPx.
        mViewPager.setPageMargin(dpToPx(40));
        setListeners();
    }

    private void setListeners() {
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Scales by the screen's horizontal dpi over DENSITY_DEFAULT (160) and rounds; with xdpi 320,
     * 40 dp gives round(40 * 2.0) = 80 px. The fragment must be attached.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself on its first call so the page jump runs only once. API 16
        // and later use removeOnGlobalLayoutListener, older releases removeGlobalOnLayoutListener.
        // With 3 pages the pager then scrolls to index 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // Show the last page once the pager has been laid out
        mViewPager.setCurrentItem(livePagerAdapter.getCount() - 1, true);
        mTabLayout.setVisibility(View.VISIBLE);
    }
}
