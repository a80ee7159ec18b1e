/*
 * Binds the seven view fields of a statistics row holder to views looked up by id in the row
 * layout, and clears them again on unbind. Construction fills every field in one pass, and unbind
 * nulls every field and may run only once for each binding.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class StatisticsAdapter$StatViewHolder_ViewBinding implements Unbinder {
  private StatisticsAdapter.StatViewHolder target;

  @UiThread
  public StatisticsAdapter$StatViewHolder_ViewBinding(StatisticsAdapter.StatViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not a
    // TextView, and the quoted field name appears in that error message.
    target.teamOneStat = Utils.findRequiredViewAsType(source, R.id.team_one_stat, "field 'teamOneStat'", TextView.class);
    target.teamTwoStat = Utils.findRequiredViewAsType(source, R.id.team_two_stat, "field 'teamTwoStat'", TextView.class);
    target.statTitle = Utils.findRequiredViewAsType(source, R.id.stat_title, "field 'statTitle'", TextView.class);
    // The two progress views are bound as plain View, so no type check is made, only a presence
    // check.
    target.teamOneProg = Utils.findRequiredView(source, R.id.team_one_progress, "field 'teamOneProg'");
    target.teamTwoProg = Utils.findRequiredView(source, R.id.team_two_progress, "field 'teamTwoProg'");
    target.teamOneContainer = Utils.findRequiredViewAsType(source, R.id.team_one_container, "field 'teamOneContainer'", LinearLayout.class);
    target.teamTwoContainer = Utils.findRequiredViewAsType(source, R.id.team_two_container, "field 'teamTwoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsAdapter.StatViewHolder target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamOneStat = null;
    target.teamTwoStat = null;
    target.statTitle = null;
    target.teamOneProg = null;
    target.teamTwoProg = null;
    target.teamOneContainer = null;
    target.teamTwoContainer = null;
  }
}
