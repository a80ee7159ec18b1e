/*
 * Assigns and clears the four view fields of StandingPageFragment. The constructor looks up each
 * view by id in the given source view and stores it in the target, and unbind sets them to null.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StandingPageFragment_ViewBinding implements Unbinder {
  private StandingPageFragment target;

  @UiThread
  public StandingPageFragment_ViewBinding(StandingPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // description goes into the message.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view_one, "field 'parentView'", ViewGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.leagueLogoIV = Utils.findRequiredViewAsType(source, R.id.league_logo, "field 'leagueLogoIV'", CircleImageView.class);
    target.leagueTitleTV = Utils.findRequiredViewAsType(source, R.id.league_title, "field 'leagueTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingPageFragment target = this.target;
    // A second call to unbind throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.mRecyclerView = null;
    target.leagueLogoIV = null;
    target.leagueTitleTV = null;
  }
}
