/*
 * Connects the twelve views of a standings row to the fields of
 * StandingRowAdapter.StandingViewHolder and releases them again. The constructor finds each view
 * by id inside the row's view and casts it to the field's type, the root as a ViewGroup. unbind
 * nulls the same twelve fields and succeeds only once per instance.
 */
package com.melravan.roozsport.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class StandingRowAdapter$StandingViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already released.
   */
  private StandingRowAdapter.StandingViewHolder target;

  @UiThread
  public StandingRowAdapter$StandingViewHolder_ViewBinding(
      StandingRowAdapter.StandingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing under source, so the row
    // layout must contain all twelve ids.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.teamLogoIV = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'teamLogoIV'", ImageView.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.score_text_view, "field 'scoreTV'", TextView.class);
    target.diffTV = Utils.findRequiredViewAsType(source, R.id.diff_text_view, "field 'diffTV'", TextView.class);
    target.rowNoTV = Utils.findRequiredViewAsType(source, R.id.row_no_text_view, "field 'rowNoTV'", TextView.class);
    target.matchesTV = Utils.findRequiredViewAsType(source, R.id.matches_count_text_view, "field 'matchesTV'", TextView.class);
    target.winTV = Utils.findRequiredViewAsType(source, R.id.win_count_text_view, "field 'winTV'", TextView.class);
    target.loss_TV = Utils.findRequiredViewAsType(source, R.id.lose_count_text_view, "field 'loss_TV'", TextView.class);
    target.evenTV = Utils.findRequiredViewAsType(source, R.id.even_count_text_view, "field 'evenTV'", TextView.class);
    target.goalTV = Utils.findRequiredViewAsType(source, R.id.goal_count_text_view, "field 'goalTV'", TextView.class);
    target.goalTakenTV = Utils.findRequiredViewAsType(source, R.id.goal_taken_count_text_view, "field 'goalTakenTV'", TextView.class);
    target.teamNameTV = Utils.findRequiredViewAsType(source, R.id.team_name_text_view, "field 'teamNameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandingRowAdapter.StandingViewHolder target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.parentView = null;
    target.teamLogoIV = null;
    target.scoreTV = null;
    target.diffTV = null;
    target.rowNoTV = null;
    target.matchesTV = null;
    target.winTV = null;
    target.loss_TV = null;
    target.evenTV = null;
    target.goalTV = null;
    target.goalTakenTV = null;
    target.teamNameTV = null;
  }
}
