/*
 * Fills LeagueFilterFragment's progress card, list and submit button fields from a root view, and
 * clears them again on unbind. The fragment's fields are written directly, so they cannot be
 * private. After unbind they are null, so code that touches them must run between binding and
 * unbinding.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Binds the league filter's progress card, list and submit button.
 */
public class LeagueFilterFragment_ViewBinding implements Unbinder {
  private LeagueFilterFragment target;

  @UiThread
  public LeagueFilterFragment_ViewBinding(LeagueFilterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'progressBarContainer'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second unbind hits the check above and throws
    // instead of running twice.
    this.target = null;

    target.progressBarContainer = null;
    target.recyclerView = null;
    target.submitBtn = null;
  }
}
