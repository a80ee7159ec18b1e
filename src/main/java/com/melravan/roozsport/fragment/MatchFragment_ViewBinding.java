/*
 * Looks up six views of MatchFragment inside the layout root the fragment passes in and stores
 * them in its fields, and unbind sets them back to null. The fragment's layout must already be
 * inflated, since every lookup throws on a missing id or a wrong view type. Each instance can be
 * unbound only once.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;
import com.melravan.roozsport.view.CustomTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the match screen's tabs, pager, banner and league filter views.
 */
public class MatchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is what the check in unbind tests.
   */
  private MatchFragment target;

  @UiThread
  public MatchFragment_ViewBinding(MatchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", CustomTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tabLayoutContainer, "field 'tabLayoutContainer'", ViewGroup.class);
    target.matchBannerIV = Utils.findRequiredViewAsType(source, R.id.match_banner_image, "field 'matchBannerIV'", ImageView.class);
    target.leagueFilterTV = Utils.findRequiredViewAsType(source, R.id.league_filter_btn, "field 'leagueFilterTV'", TextView.class);
    // The view with this id must be a CircleImageView; a plain ImageView makes this lookup throw.
    target.leagueIconIV = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'leagueIconIV'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the check above.
    this.target = null;

    // Any later use of these fields in the fragment throws a NullPointerException.
    target.tabLayout = null;
    target.mViewPager = null;
    target.tabLayoutContainer = null;
    target.matchBannerIV = null;
    target.leagueFilterTV = null;
    target.leagueIconIV = null;
  }
}
