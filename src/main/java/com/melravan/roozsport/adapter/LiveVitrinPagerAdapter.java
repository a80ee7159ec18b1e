/*
 * Supplies a ViewPager with one MatchPageFragment per league in the list and uses the league's
 * local competition name as the tab title. Each page is built from the competition id, the round
 * string given at construction, and the stage of the league's current round.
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
public class LiveVitrinPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the page count and each page come from this list when they are
     * requested, and changes appear after notifyDataSetChanged.
     */
    private List<LeagueModel> leagueModelList;
    private String round = null;
    private String league = null;

    public LiveVitrinPagerAdapter(FragmentManager fm, List<LeagueModel> leagueModelList) {
        super(fm);
        this.leagueModelList = leagueModelList;
    }

    public LiveVitrinPagerAdapter(FragmentManager fm, List<LeagueModel> leagueModelList, String league, String round) {
        super(fm);
        this.leagueModelList = leagueModelList;
        this.round = round;
        this.league = league;
    }

    @Override
    public Fragment getItem(int position) {
        // The stage falls back to 0 when the league has no current season or that season has no
        // current round. The second argument is always null here.
        return MatchPageFragment.newInstance(String.valueOf(leagueModelList.get(position).getCompetitionId()), null, round, true, leagueModelList.get(position).getCurrentSeasonModel() != null ? (leagueModelList.get(position).getCurrentSeasonModel().getCurrentRoundModel() != null ? leagueModelList.get(position).getCurrentSeasonModel().getCurrentRoundModel().getStage() : 0) : 0);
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
        // Returning POSITION_NONE makes the ViewPager drop every existing page on
        // notifyDataSetChanged and rebuild each one through getItem.
        return POSITION_NONE;
    }
}
