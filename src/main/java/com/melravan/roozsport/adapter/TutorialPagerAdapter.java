/*
 * Supplies a ViewPager with one TutorialBannerFragment per drawable id in BANNERS, in array order.
 */
package com.melravan.roozsport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melravan.roozsport.R;
import com.melravan.roozsport.fragment.TutorialBannerFragment;

/**
 * The tutorial pages, one TutorialBannerFragment per banner image.
 */
public class TutorialPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Array order is page order, and getCount follows the length, so adding a drawable adds a
     * page.
     */
    private static final int[] BANNERS = {R.drawable.tutorial_banner_one, R.drawable.tutorial_banner_two, R.drawable.tutorial_banner_three};

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions 0 to getCount() - 1, so the index stays inside
        // BANNERS.
        return TutorialBannerFragment.newInstance(BANNERS[position]);
    }

    @Override
    public int getCount() {
        return BANNERS.length;
    }
}
