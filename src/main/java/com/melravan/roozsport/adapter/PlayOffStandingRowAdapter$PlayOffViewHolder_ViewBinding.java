/*
 * Connects the six views of a play-off match card, a logo, a name and a result for each side, to a
 * PlayOffViewHolder, and releases them again. The constructor finds each view by id in the
 * inflated card and stores it in the holder's field of the same name. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has another type. unbind nulls every field so the
 * holder stops referring to the card's views.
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

public class PlayOffStandingRowAdapter$PlayOffViewHolder_ViewBinding implements Unbinder {
  private PlayOffStandingRowAdapter.PlayOffViewHolder target;

  @UiThread
  public PlayOffStandingRowAdapter$PlayOffViewHolder_ViewBinding(PlayOffStandingRowAdapter.PlayOffViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the exception message when the lookup fails.
    target.awayTeamLogoIV = Utils.findRequiredViewAsType(source, R.id.away_team_logo, "field 'awayTeamLogoIV'", ImageView.class);
    target.awayTeamNameTV = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'awayTeamNameTV'", TextView.class);
    target.awayTeamResultTV = Utils.findRequiredViewAsType(source, R.id.away_team_result, "field 'awayTeamResultTV'", TextView.class);
    target.homeTeamLogoIV = Utils.findRequiredViewAsType(source, R.id.home_team_logo, "field 'homeTeamLogoIV'", ImageView.class);
    target.homeTeamNameTV = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'homeTeamNameTV'", TextView.class);
    target.homeTeamResultTV = Utils.findRequiredViewAsType(source, R.id.home_team_result, "field 'homeTeamResultTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayOffStandingRowAdapter.PlayOffViewHolder target = this.target;
    // The first unbind nulls target, so calling it a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are cleared, matching the six assigned in the constructor.
    target.awayTeamLogoIV = null;
    target.awayTeamNameTV = null;
    target.awayTeamResultTV = null;
    target.homeTeamLogoIV = null;
    target.homeTeamNameTV = null;
    target.homeTeamResultTV = null;
  }
}
