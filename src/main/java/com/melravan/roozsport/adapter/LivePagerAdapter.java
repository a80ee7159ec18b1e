/*
 * Supplies a three-page pager for one match: page 0 lineups, page 1 statistics, page 2 live
 * events. The constructor stores the match and team data, getItem builds a fresh fragment from
 * that data for each requested page, and getPageTitle reads each label from string resources
 * through the stored context. getCount fixes the count at 3, which keeps positions inside the
 * cases getItem and getPageTitle handle.
 */
package com.melravan.roozsport.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melravan.roozsport.R;
import com.melravan.roozsport.fragment.LineupTabFragment;
import com.melravan.roozsport.fragment.LiveConnectionTabFragment;
import com.melravan.roozsport.fragment.StatisticTabFragment;

public class LivePagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    /**
     * These empty defaults are always overwritten by the constructor, so a null argument is stored
     * as null.
     */
    private String matchStatus = "";
    private String matchResult = "";
    private int matchId;
    private int leftTeamId;
    private String teamOneName = "";
    private String teamTwoName = "";
    private String teamOneLogo = "";
    private String teamTwoLogo = "";


    public LivePagerAdapter(final FragmentManager fm, Context context, int matchId,
                            String matchStatus, String matchResult,
                            int leftTeamId, String teamOneName, String teamTwoName,
                            String teamOneLogo, String teamTwoLogo) {
        super(fm);
        this.matchId = matchId;
        this.mContext = context;
        this.matchStatus = matchStatus;
        this.leftTeamId = leftTeamId;
        this.matchResult = matchResult;
        this.teamOneLogo = teamOneLogo;
        this.teamOneName = teamOneName;
        this.teamTwoLogo = teamTwoLogo;
        this.teamTwoName = teamTwoName;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = LineupTabFragment.newInstance(matchId, matchStatus, matchResult,
                        teamOneName, teamTwoName, teamOneLogo, teamTwoLogo);
                return fragment;
            case 1:
                fragment = StatisticTabFragment.newInstance(matchId, matchStatus, matchResult);
                return fragment;
            case 2:
                // Unlike the lineup factory, this one takes the logos before the team names, so
                // argument order differs between the two calls.
                fragment = LiveConnectionTabFragment.newInstance(matchId, leftTeamId,
                        matchStatus, matchResult, teamOneLogo, teamTwoLogo, teamOneName, teamTwoName);
                return fragment;
        }
        // Positions other than 0, 1 or 2 fall through and return null.
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {

            case 0:
                title = mContext.getResources().getString(R.string.lineups);
                break;
            case 1:
                title = mContext.getResources().getString(R.string.statistics);
                break;
            case 2:
                title = mContext.getResources().getString(R.string.live_events);
                break;
        }
        // Returns an empty title for any position outside the three cases.
        return title;
    }
}
