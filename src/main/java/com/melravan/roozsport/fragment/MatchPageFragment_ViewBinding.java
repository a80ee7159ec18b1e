/*
 * Fills MatchPageFragment's list, filter button and empty-list image from the root view passed in,
 * and sets them to null on unbind. Both methods are marked @UiThread and belong on the main
 * thread, and unbind can succeed once per binding.
 */
package com.melravan.roozsport.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Binds the match list, the round filter button and the empty-list image.
 */
public class MatchPageFragment_ViewBinding implements Unbinder {
  private MatchPageFragment target;

  @UiThread
  public MatchPageFragment_ViewBinding(MatchPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The season_filter_btn view is what roundFilterBtn holds, so the id and the field name
    // differ.
    target.roundFilterBtn = Utils.findRequiredViewAsType(source, R.id.season_filter_btn, "field 'roundFilterBtn'", TextView.class);
    target.contentNotFoundIV = Utils.findRequiredViewAsType(source, R.id.no_content_found_iv, "field 'contentNotFoundIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the fields can still be cleared after the binding's own
    // reference is reset.
    MatchPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.roundFilterBtn = null;
    target.contentNotFoundIV = null;
  }
}
