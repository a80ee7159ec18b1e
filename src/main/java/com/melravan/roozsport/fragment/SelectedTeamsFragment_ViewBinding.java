/*
 * Binds SelectedTeamsFragment's root, list and FAB from the given view. It also copies two colors
 * and a string from that view's resources into the fragment. These values are resolved once,
 * against the context of source, so they follow that context's configuration at bind time. unbind
 * clears the three view fields and leaves the copied values in place.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Binds the selected-teams views, two colors and the changes-applied message.
 */
public class SelectedTeamsFragment_ViewBinding implements Unbinder {
  private SelectedTeamsFragment target;

  @UiThread
  public SelectedTeamsFragment_ViewBinding(SelectedTeamsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);

    // The source view's context supplies the resources, so no separate Context argument is needed.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved color int, not a resource id, so the fragment can
    // apply it directly.
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.changesAppliedToTeams = res.getString(R.string.changes_applied_to_teams);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTeamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; resource values stay.
    target.rootView = null;
    target.mRecyclerView = null;
    target.fab = null;
  }
}
