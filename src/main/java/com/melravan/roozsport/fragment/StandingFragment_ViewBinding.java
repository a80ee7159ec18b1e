/*
 * Fills a StandingFragment's five view fields from an inflated layout and clears them again on
 * unbind. The constructor finds each view by id inside source and writes it straight into the
 * fragment's fields. The fragment must not read those fields before the constructor runs or after
 * unbind. unbind nulls this.target before clearing the fields, so each binding can be unbound
 * once.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;
import com.melravan.roozsport.view.CustomTabLayout;

/**
 * Binds the standings screen's root, tabs, pager and league filter views.
 */
public class StandingFragment_ViewBinding implements Unbinder {
  private StandingFragment target;

  @UiThread
  public StandingFragment_ViewBinding(StandingFragment target, View source) {
    // The target is kept so that unbind can later clear the fields of this same fragment.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.leagueFilterBtn = Utils.findRequiredViewAsType(source, R.id.league_filter_btn, "field 'leagueFilterBtn'", TextView.class);
    target.tabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tabLayoutContainer, "field 'tabLayoutContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first also drops this binding's reference to the fragment.
    this.target = null;

    // After this the fragment holds no views, so any later read of these fields gets null.
    target.parentView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.leagueFilterBtn = null;
    target.tabLayoutContainer = null;
  }
}
