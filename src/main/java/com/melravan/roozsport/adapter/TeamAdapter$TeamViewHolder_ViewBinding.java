/*
 * Binds the four view fields of a team row holder by id and clears them on unbind. A missing or
 * wrongly typed view fails when the binding is constructed, and calling unbind a second time
 * throws.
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

public class TeamAdapter$TeamViewHolder_ViewBinding implements Unbinder {
  private TeamAdapter.TeamViewHolder target;

  @UiThread
  public TeamAdapter$TeamViewHolder_ViewBinding(TeamAdapter.TeamViewHolder target, View source) {
    this.target = target;

    // The root view must be bound first, because TeamViewHolder sets its click listener on this
    // field right after binding.
    target.parentView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'parentView'", ViewGroup.class);
    target.teamNameTV = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamNameTV'", TextView.class);
    target.teamIconIV = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'teamIconIV'", ImageView.class);
    target.teamSelectionIV = Utils.findRequiredViewAsType(source, R.id.team_selection_icon, "field 'teamSelectionIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamAdapter.TeamViewHolder target = this.target;
    // target is nulled after the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
    target.teamNameTV = null;
    target.teamIconIV = null;
    target.teamSelectionIV = null;
  }
}
