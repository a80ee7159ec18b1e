/*
 * Feeds a ViewPager one MatchPageFragment per league and titles each tab with the competition's
 * local name. Each page is built from the competition id, the current season id, the current round
 * id, the round's local name and the round stage. getItemPosition forces all pages to be rebuilt
 * from the list after each data change.
 */
package com.melravan.roozsport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melravan.roozsport.fragment.MatchPageFragment;
import com.melravan.roozsport.model.LeagueModel;

import java.util.List;

/**
 * Pager Adapter for the matches timeline.
 */
public class MatchPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference; getCount, getItem and getPageTitle all index into it at call time.
     */
    private List<LeagueModel> leagueModelList;
    private String league = null;

    public MatchPagerAdapter(FragmentManager fm, List<LeagueModel> leagueModelList) {
        super(fm);
        this.leagueModelList = leagueModelList;
    }

    public MatchPagerAdapter(FragmentManager fm, List<LeagueModel> leagueModelList, String league) {
        super(fm);
        this.leagueModelList = leagueModelList;
        this.league = league;
    }

    @Override
    public Fragment getItem(int position) {
        // Reads the current season and its current round at every position, so each league needs
        // both for its page to be built. The ids are turned into strings with String.valueOf
        // before they reach the fragment.
        return MatchPageFragment.newInstance(String.valueOf(leagueModelList.get(position).getCompetitionId()), String.valueOf(leagueModelList.get(position).getCurrentSeasonModel().getSeasonId()), String.valueOf(leagueModelList.get(position).getCurrentSeasonModel().getCurrentRoundModel().getId()), leagueModelList.get(position).getCurrentSeasonModel().getCurrentRoundModel().getLocalName(), leagueModelList.get(position).getCurrentSeasonModel() != null ? (leagueModelList.get(position).getCurrentSeasonModel().getCurrentRoundModel() != null ? leagueModelList.get(position).getCurrentSeasonModel().getCurrentRoundModel().getStage() : 0) : 0);
    }

    @Override
    public int getCount() {
        return leagueModelList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return leagueModelList.get(position).getCompetitionLocalName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged recreates every page from the list.
        return POSITION_NONE;
    }
}
