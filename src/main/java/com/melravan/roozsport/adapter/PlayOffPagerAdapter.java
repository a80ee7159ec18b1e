/*
 * Supplies one PlayOffStandingPageFragment page per play-off round, in reverse order of the given
 * list, so page 0 shows its last entry. Each page receives the competition, stage and season ids
 * plus its round's id. The tab title is the round's local name.
 */
package com.melravan.roozsport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melravan.roozsport.fragment.PlayOffStandingPageFragment;
import com.melravan.roozsport.model.CurrentRoundModel;

import java.util.List;

public class PlayOffPagerAdapter extends FragmentStatePagerAdapter {

    private int competitionId;
    private int stageId;
    private int seasonId;
    private List<CurrentRoundModel> roundModelList;

    public PlayOffPagerAdapter(FragmentManager fm, int competitionId, int stageId, int seasonId, List<CurrentRoundModel> roundModelList) {
        super(fm);
        this.seasonId = seasonId;
        this.stageId = stageId;
        this.competitionId = competitionId;
        this.roundModelList = roundModelList;
    }

    @Override
    public Fragment getItem(int position) {
        // size - 1 - position reverses the order: with 4 rounds, page 0 uses entry 3 and page 3
        // uses entry 0. A null entry gives round id 0.
        return PlayOffStandingPageFragment.newInstance(competitionId, stageId, seasonId, roundModelList.get(roundModelList.size() - 1 - position) == null ? 0 : roundModelList.get(roundModelList.size() - 1 - position).getId());
    }

    @Override
    public int getCount() {
        return roundModelList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null entry gives an empty title, matching the round id 0 that getItem uses for it.
        return roundModelList.get(roundModelList.size() - 1 - position) == null ? "" : roundModelList.get(roundModelList.size() - 1 - position).getLocalName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page whenever notifyDataSetChanged
        // runs, rather than keeping stale fragments.
        return POSITION_NONE;
    }
}
