/*
 * Connects a LineupDetailViewHolder's fields to the views in one lineup card, and undoes that on
 * unbind, which fails if it is called a second time.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class LineupAdapter$LineupDetailViewHolder_ViewBinding implements Unbinder {
  private LineupAdapter.LineupDetailViewHolder target;

  @UiThread
  public LineupAdapter$LineupDetailViewHolder_ViewBinding(LineupAdapter.LineupDetailViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in source with the stated view type, or the lookup throws an error
    // that names the quoted field.
    target.teamOneNameTV = Utils.findRequiredViewAsType(source, R.id.team_one_name, "field 'teamOneNameTV'", TextView.class);
    target.teamTwoNameTV = Utils.findRequiredViewAsType(source, R.id.team_two_name, "field 'teamTwoNameTV'", TextView.class);
    target.teamOneLogoIV = Utils.findRequiredViewAsType(source, R.id.team_one_logo, "field 'teamOneLogoIV'", ImageView.class);
    target.teamTwoLogoIV = Utils.findRequiredViewAsType(source, R.id.team_two_logo, "field 'teamTwoLogoIV'", ImageView.class);
    target.teamOneNumberTV = Utils.findRequiredViewAsType(source, R.id.team_one_number, "field 'teamOneNumberTV'", TextView.class);
    target.teamTwoNumberTV = Utils.findRequiredViewAsType(source, R.id.team_two_number, "field 'teamTwoNumberTV'", TextView.class);
    target.headerTV = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'headerTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineupAdapter.LineupDetailViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same set of fields bound in the constructor is nulled, so the holder keeps no references
    // to the card's views.
    target.teamOneNameTV = null;
    target.teamTwoNameTV = null;
    target.teamOneLogoIV = null;
    target.teamTwoLogoIV = null;
    target.teamOneNumberTV = null;
    target.teamTwoNumberTV = null;
    target.headerTV = null;
  }
}
