/*
 * Supplies one standings page per league to a ViewPager, with the league's local name as the tab
 * title. getItem chooses the fragment by league type: "country_league", matched ignoring case,
 * gives a StandingPageFragment. Every other type gives a GroupTreeStandingFragment, which also
 * receives the competition id.
 */
package com.melravan.roozsport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melravan.roozsport.fragment.GroupTreeStandingFragment;
import com.melravan.roozsport.fragment.StandingPageFragment;
import com.melravan.roozsport.model.LeagueModel;

import java.util.List;

public class StandingPagerAdapter extends FragmentStatePagerAdapter {
    private List<LeagueModel> leagueModelList;

    /**
     * This constructor leaves the list null, so getItem, getCount and getPageTitle depend on the
     * other constructor.
     */
    public StandingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public StandingPagerAdapter(FragmentManager fm, List<LeagueModel> leagueModelList) {
        super(fm);
        this.leagueModelList = leagueModelList;
    }

    @Override
    public Fragment getItem(int position) {
        // When a league has no current season, season id 0 is passed in either branch.
        return leagueModelList.get(position).getLeagueType().equalsIgnoreCase("country_league") ?
                StandingPageFragment.newInstance(leagueModelList.get(position).getCurrentSeasonModel() != null ? leagueModelList.get(position).getCurrentSeasonModel().getSeasonId() : 0, leagueModelList.get(position).getCompetitionLocalName(), leagueModelList.get(position).getCompetitionLogo()) :
                GroupTreeStandingFragment.newInstance(leagueModelList.get(position).getCompetitionId(), leagueModelList.get(position).getCurrentSeasonModel() != null ? leagueModelList.get(position).getCurrentSeasonModel().getSeasonId() : 0, leagueModelList.get(position).getCompetitionLocalName(), leagueModelList.get(position).getCompetitionLogo());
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
        // Returning POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }
}
