/*
 * Pages through the groups of one stage in reverse list order. Each page is a GroupPageFragment
 * built from the group index and stage id, titled with that group's local name. A null group list
 * yields zero pages.
 */
package com.melravan.roozsport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melravan.roozsport.fragment.GroupPageFragment;
import com.melravan.roozsport.model.ParentGroupModel;

public class GroupPagerAdapter extends FragmentStatePagerAdapter {
    private int stageId = 0;
    private ParentGroupModel parentGroupModel;

    public GroupPagerAdapter(FragmentManager fm, ParentGroupModel parentGroupModel, int stageId) {
        super(fm);
        this.stageId = stageId;
        this.parentGroupModel = parentGroupModel;
    }
    @Override
    public Fragment getItem(int position) {
        // Position is mirrored: with 4 groups, page 0 shows index 3 and page 3 shows index 0;
        // getPageTitle uses the same mapping so titles match pages.
        return GroupPageFragment.newInstance(parentGroupModel.getGroupModelList().size()-1 - position, stageId);
    }

    @Override
    public int getCount() {
        return parentGroupModel.getGroupModelList() == null ? 0 : parentGroupModel.getGroupModelList().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return parentGroupModel.getGroupModelList() == null ? "" : parentGroupModel.getGroupModelList().get(parentGroupModel.getGroupModelList().size()-1 - position).getLocalName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so new
        // group data appears.
        return POSITION_NONE;
    }
}
