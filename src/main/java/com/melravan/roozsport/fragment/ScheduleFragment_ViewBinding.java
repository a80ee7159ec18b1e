/*
 * Fills ScheduleFragment's progress card, empty-list image and list from a root view, and clears
 * them on unbind. The three lookups run in the order written, so the first missing id stops the
 * constructor and leaves the later fields unset.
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
 * Binds the schedule's progress card, empty-list image and list.
 */
public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  @UiThread
  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'progressBarContainer'", CardView.class);
    target.contentNotFoundIV = Utils.findRequiredViewAsType(source, R.id.no_content_found_iv, "field 'contentNotFoundIV'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // A null target means unbind already ran; a second call throws rather than quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarContainer = null;
    target.contentNotFoundIV = null;
    // From here on, the fragment's three view fields stay null until a new binding is made.
    target.mRecyclerView = null;
  }
}
