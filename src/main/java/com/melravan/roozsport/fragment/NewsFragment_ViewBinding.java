/*
 * Fills NewsFragment's four view fields from its inflated layout and six more fields with colors,
 * a drawable and a string. Those six are read through the layout's own context. The resource
 * values are read once, at bind time, so they reflect the theme and configuration the layout had
 * at that moment. Building the binding and calling unbind must each happen once per instance.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

/**
 * Fills the annotated fields of NewsFragment from the inflated layout and its resources.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is what the repeat-call check tests.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);

    // The context is taken from the bound view, so colors and the drawable resolve against that
    // view's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    // holo_red_dark is a platform color, which is why it comes from android.R instead of the app's
    // R.
    target.colorRed = ContextCompat.getColor(context, android.R.color.holo_red_dark);
    target.wifiDrawable = ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_off_white_24dp);
    target.connectionServerError = res.getString(R.string.connection_server_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call stops at the check above.
    this.target = null;

    // Only view references are cleared; resource values stay.
    target.mRecyclerView = null;
    target.mFab = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
  }
}
