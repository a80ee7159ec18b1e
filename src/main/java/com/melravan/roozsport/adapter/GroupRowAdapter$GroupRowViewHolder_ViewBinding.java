/*
 * Wires a GroupRowViewHolder's view fields to the children of one standings row view, and later
 * clears them. The constructor looks up each child by its resource id in the source view and
 * assigns it to the matching field on the holder. unbind nulls those same fields and drops the
 * holder reference, so it can run only once per binding.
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

public class GroupRowAdapter$GroupRowViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private GroupRowAdapter.GroupRowViewHolder target;

  @UiThread
  public GroupRowAdapter$GroupRowViewHolder_ViewBinding(GroupRowAdapter.GroupRowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from source or the view has another type, the
    // Butter Knife helper throws an error that names the quoted field.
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
    GroupRowAdapter.GroupRowViewHolder target = this.target;
    // A second call finds target already null and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the holder with no references to the row's views after
    // unbinding.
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
