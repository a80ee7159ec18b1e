/*
 * Binds the views, colors, drawable and strings that CompetitionFragment marks with annotations,
 * looking each up in the inflated layout and its resources. The constructor runs when the fragment
 * calls ButterKnife.bind, and unbind clears only the view references.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melravan.roozsport.R;

public class CompetitionFragment_ViewBinding implements Unbinder {
  private CompetitionFragment target;

  @UiThread
  public CompetitionFragment_ViewBinding(CompetitionFragment target, View source) {
    // The target is kept so unbind can clear its fields and detect a second call.
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view has a different type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitBtn'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Colors, the drawable and the strings are resolved once, at bind time, from the view's
    // context.
    target.white = ContextCompat.getColor(source.getContext(), R.color.white);
    target.colorAccent = ContextCompat.getColor(source.getContext(), R.color.colorAccent);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorRed = ContextCompat.getColor(context, android.R.color.holo_red_dark);
    target.colorPrimaryDark = ContextCompat.getColor(source.getContext(), R.color.colorPrimaryDark);
    target.wifiDrawable = ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_off_white_24dp);
    target.teamsAddedMessage = res.getString(R.string.teams_added);
    target.connectionServerError = res.getString(R.string.connection_server_error);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled; the resource values stay on the fragment.
    target.rootView = null;
    target.recyclerView = null;
    target.submitBtn = null;
    target.swipeRefreshLayout = null;
  }
}
