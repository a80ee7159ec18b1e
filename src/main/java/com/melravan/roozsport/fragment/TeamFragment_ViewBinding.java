/*
 * Binds TeamFragment's list, FAB, search view and root from a root view, then copies one string
 * and two colors from that view's context into the fragment. The lookups come first, so a missing
 * or mistyped view throws before any resource is read. unbind sets only the four view references
 * to null. The message and colors stay until the fragment itself is gone, and a second unbind
 * throws.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Binds the team list, FAB, search view and root, plus a message and two colors.
 */
public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  @UiThread
  public TeamFragment_ViewBinding(TeamFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // This is the support library's SearchView, so a framework SearchView under this id fails the
    // type check.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    // Bound as a plain ViewGroup, so any layout type under root_view is accepted.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.teamsAddedMessage = res.getString(R.string.teams_added);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.white = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; resource values stay.
    target.recyclerView = null;
    target.fab = null;
    target.searchView = null;
    target.rootView = null;
  }
}
